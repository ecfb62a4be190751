/*
 * An X509TrustManager that looks up the platform's default trust manager once in its constructor
 * and forwards every client and server check to it. If no X509 manager can be found, every check
 * throws CertificateException and no issuers are reported.
 */
package com.dorlalio.im.http;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates to the platform default trust manager, so certificates are checked as usual (like
 * {@link TrustAllHostnameVerifier}).
 */
public class TrustAllCerts implements X509TrustManager {

    private final X509TrustManager mDefault;

    public TrustAllCerts() {
        X509TrustManager manager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default trust
            // store.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    manager = (X509TrustManager) tm;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when the factory fails or returns no X509TrustManager; the methods below test
        // for that case.
        mDefault = manager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // With no delegate the check fails instead of passing silently.
        if (mDefault == null) throw new CertificateException("no trust manager");
        mDefault.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (mDefault == null) throw new CertificateException("no trust manager");
        mDefault.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when there is no delegate.
        return mDefault != null ? mDefault.getAcceptedIssuers() : new X509Certificate[0];
    }
}
