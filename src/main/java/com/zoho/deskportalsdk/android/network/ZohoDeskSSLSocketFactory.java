/*
 * Wraps the platform's default TLS socket factory so that every socket it creates has only TLSv1.1
 * and TLSv1.2 enabled. Each createSocket overload delegates to the inner factory and passes the
 * result through enableTLSOnSocket, while cipher suite queries are delegated unchanged. The
 * constructor also builds the default X509 trust manager from the system trust store and keeps it
 * for getTrustManagerFactory, so a caller can pair the factory with a matching trust manager.
 */
package com.zoho.deskportalsdk.android.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ZohoDeskSSLSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory internalSSLSocketFactory;
    private X509TrustManager trustManager;

    public ZohoDeskSSLSocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments make init use the default key managers, trust managers and random source.
        context.init(null, null, null);

        this.internalSSLSocketFactory = context.getSocketFactory();

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The KeyStore cast selects that overload; null selects the system default trust store.
        factory.init((KeyStore) null);

        // Uses the first of the returned trust managers as the X509 one.
        this.trustManager = (X509TrustManager) factory.getTrustManagers()[0];
    }

    private Socket enableTLSOnSocket(Socket socket) {
        // Null sockets and sockets that are not TLS pass through unchanged. setEnabledProtocols
        // throws IllegalArgumentException if the platform lacks one of these names. Sockets from
        // the no-argument overload are still unconnected, so the restriction is in place before
        // any handshake.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; autoClose decides whether closing the TLS socket
        // also closes the underlying one.
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.internalSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.internalSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException{
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException{
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(this.internalSSLSocketFactory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Returns the trust manager built in the constructor.
     */
    public X509TrustManager getTrustManagerFactory() {
        return trustManager;
    }
}
