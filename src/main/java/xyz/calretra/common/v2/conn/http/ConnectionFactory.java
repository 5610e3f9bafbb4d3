/*
 * Opens an HttpURLConnection for an IRequest and sets TLS, timeouts, method and headers on it
 * without connecting; the caller connects and sends.
 */
package xyz.calretra.common.v2.conn.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionFactory {
    /**
     * Both timeouts are 10,000 ms: 10 seconds to connect and 10 seconds between reads.
     */
    private static final int REQ_CONNECTED_TIMEOUT = 10000;
    private static final int REQ_READ_TIMEOUT = 10000;
    private ConnectionFactory(){}

    public static HttpURLConnection createNewConnection(IRequest request) throws IOException {
        URL url = new URL(request.getRequestURL());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection){
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            // The shared factory and verifier come from SSLHolder, whose static fields are created
            // on its first use, so plain HTTP use never builds them.
            httpsConnection.setSSLSocketFactory(SSLHolder.SSL_SOCKET_FACTORY);
            httpsConnection.setHostnameVerifier(SSLHolder.HOSTNAME_VERIFIER);
        }
        connection.setConnectTimeout(REQ_CONNECTED_TIMEOUT);
        connection.setReadTimeout(REQ_READ_TIMEOUT);
        String methodName = request.getRequestMethod().getMethodName();
        // A request of the DOWNLOAD kind goes on the wire as GET; other method names are passed
        // through unchanged.
        connection.setRequestMethod(methodName.equalsIgnoreCase(RequestMethod.DOWNLOAD.getMethodName()) ? RequestMethod.GET.getMethodName() : methodName);
        // The connection itself never follows redirects, whatever the request's isAutoRedirected
        // flag says.
        connection.setInstanceFollowRedirects(false);

        CommonHeader header = request.getHeader();
        if (!header.isEmpty()){
            Set<Map.Entry<String, String>> entries = header.entrySet();
            for (Map.Entry<String, String> entry: entries){
                // addRequestProperty adds to any value already present for that key instead of
                // replacing it.
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        return connection;
    }

    public static class SSLHolder{
        public static final SSLSocketFactory SSL_SOCKET_FACTORY = new CommonTLSFactory();
        public static final HostnameVerifier HOSTNAME_VERIFIER = new CommonHostVerifier();
        private SSLHolder(){}
    }
}
