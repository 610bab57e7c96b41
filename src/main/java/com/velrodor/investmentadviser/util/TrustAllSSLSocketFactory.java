/*
 * Adapts a JSSE socket factory to the Apache HttpClient SSLSocketFactory type. The constructor
 * builds a TLS SSLContext with null key managers, trust managers and random source, so the
 * platform defaults apply. It keeps that context's socket factory as the delegate, which both
 * createSocket overrides use and getDelegate hands out.
 */
package com.velrodor.investmentadviser.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用系统默认TrustManager的SSLSocketFactory
 *
 */
public class TrustAllSSLSocketFactory extends SSLSocketFactory {
    private javax.net.ssl.SSLSocketFactory delegate;

    public TrustAllSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException,
            UnrecoverableKeyException {
        // A null KeyStore goes to the parent constructor; the sockets actually used come from
        // delegate.
        super((KeyStore) null);
        // Any failure here is swallowed and leaves delegate null, in which case createSocket
        // throws NullPointerException and getDelegate returns null.
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            delegate = context.getSocketFactory();
            setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (Exception e) {
        }
    }

    public static SSLSocketFactory create() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException,
            UnrecoverableKeyException {
        return new TrustAllSSLSocketFactory();
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(socket, host, port, autoClose);
    }

    public javax.net.ssl.SSLSocketFactory getDelegate() {
        return delegate;
    }
}
