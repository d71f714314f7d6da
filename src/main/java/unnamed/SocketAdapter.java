/*
 * Contract for a TLS helper that reports whether it is supported and whether it applies to a
 * socket. It also configures TLS on a socket from a string and a protocol list, and reads back the
 * selected protocol. Factory matching and trust-manager lookup default to false and null.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface SocketAdapter {
    boolean isSupported();
    String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException;
    boolean matchesSocket(SSLSocket sSLSocket);

    void configureTls(SSLSocket sSLSocket, String str, List list) throws IOException, NoSuchMethodException;

    default boolean matchesSocketFactory(SSLSocketFactory factory) {
        return false;
    }

    default X509TrustManager getTrustManager(SSLSocketFactory factory) throws IllegalAccessException {
        return null;
    }
}
