/*
 * Contract pairing a support test for an SSLSocket with a lookup that returns an okhttp
 * SocketAdapter for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

public interface TlsSocketAdapter {
    boolean isSupported(SSLSocket socket);

    SocketAdapter getPlatformCertificate(SSLSocket socket) throws NoSuchMethodException;
}
