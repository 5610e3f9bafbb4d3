/*
 * Delegates each socket and cipher-suite call to the socket factory of SSLContext.getDefault(),
 * which the constructor fetches once, and adds no settings of its own.
 */
package xyz.calretra.common.v2.conn.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Makes TLS sockets from the platform's default TLS context.
 */
public class CommonTLSFactory extends SSLSocketFactory {

    private final SSLSocketFactory mDelegate;

    public CommonTLSFactory() {
        try {
            // The shared default context is used. A missing algorithm becomes an unchecked
            // IllegalStateException, so the constructor needs no throws clause.
            mDelegate = SSLContext.getDefault().getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket that the caller connects later.
        return mDelegate.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return mDelegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return mDelegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return mDelegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return mDelegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return mDelegate.createSocket(address, port, localAddress, localPort);
    }
}
