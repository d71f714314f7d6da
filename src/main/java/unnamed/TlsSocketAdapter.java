package unnamed;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    boolean isSupported(SSLSocket socket);

    /**
     * The lookup may throw NoSuchMethodException.
     */
    SSLSocketFactory2 getPlatformCertificate(SSLSocket socket) throws NoSuchMethodException;
}
