/*
 * Holds two nested types, a hostname verifier and an X509 trust manager, and both hand their
 * checks to the platform defaults. The verifier delegates to HttpsURLConnection's default
 * verifier. The trust manager delegates to the first X509TrustManager of a default
 * TrustManagerFactory and lets CertificateException propagate unchanged.
 */
package com.torbelor.model.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class RxUtils {
  /**
   * Looks up the default-algorithm TrustManagerFactory, initialised with a null KeyStore so the
   * platform trust store is used, and returns its first X509TrustManager. A factory failure, or no
   * X509 manager, raises IllegalStateException.
   */
  private static X509TrustManager platformTrustManager() {
    try {
      TrustManagerFactory factory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      for (TrustManager trustManager : factory.getTrustManagers()) {
        if (trustManager instanceof X509TrustManager) {
          return (X509TrustManager) trustManager;
        }
      }
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
    throw new IllegalStateException("No X509TrustManager available");
  }

  public static class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String s, SSLSession sslSession) {
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
  }

  public static class TrustAllManager implements X509TrustManager {
    /**
     * Resolved once per TrustAllManager instance; if the lookup fails, construction fails with
     * IllegalStateException.
     */
    private final X509TrustManager delegate = platformTrustManager();

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
      throws CertificateException {
      delegate.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
      throws CertificateException {
      delegate.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return delegate.getAcceptedIssuers();
    }
  }
}
