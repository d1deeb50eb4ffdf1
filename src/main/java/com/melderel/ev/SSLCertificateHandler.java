package com.melderel.ev;

import com.melderel.ev.utils.logutils.Logger;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Lets HttpsURLConnection accept the conference server's self-signed certificate (the servers are
 * usually reached by address, with a certificate of their own making).
 */
public class SSLCertificateHandler {
    private static final String TAG = "SSLCertificateHandler";

    /**
     * Trusts every certificate; ApiClient gives it to OkHttp, which does not use
     * HttpsURLConnection's defaults.
     */
    public static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) {
        }
    };

    private SSLCertificateHandler() {
    }

    /**
     * Sockets that trust every certificate (TRUST_ALL).
     */
    public static SSLSocketFactory trustAllSocketFactory() throws GeneralSecurityException {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
        return sc.getSocketFactory();
    }

    /**
     * Trusts every certificate and host name for HttpsURLConnection from here on.
     */
    public static void nuke() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(trustAllSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            Logger.e(TAG, "nuke: " + e.getMessage());
        }
    }
}
