/*
 * Implements HostnameVerifier by handing every check to the platform default verifier from
 * HttpsURLConnection and returning its answer.
 */
package com.torbelor.model.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class NoOpHostnameVerifier implements HostnameVerifier {
  @Override
  public boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
