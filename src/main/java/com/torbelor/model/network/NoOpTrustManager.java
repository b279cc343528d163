/*
 * Implements X509TrustManager by forwarding every check to the platform's default X509 trust
 * manager. That manager is looked up once per instance, when the delegate field is initialised.
 * Certificate failures from the delegate are rethrown as unchecked IllegalArgumentException, so
 * callers never see a checked CertificateException.
 */
package com.torbelor.model.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class NoOpTrustManager implements X509TrustManager {
  private final X509TrustManager delegate = platformTrustManager();

  /**
   * Builds a TrustManagerFactory for the default algorithm and initialises it with a null
   * KeyStore, so it uses the platform's default trust store. It returns the first X509TrustManager
   * the factory offers. If the factory fails or offers no X509 manager, it throws
   * IllegalStateException, and construction of the instance aborts.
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

  @Override
  public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
    // The wrap is needed because this override declares no throws clause.
    try {
      delegate.checkClientTrusted(x509Certificates, s);
    } catch (CertificateException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
    try {
      delegate.checkServerTrusted(x509Certificates, s);
    } catch (CertificateException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return delegate.getAcceptedIssuers();
  }
}
