/*
 * Supplies a header map; defaultHeaders is built once from HeaderDefaults.VALUES when the
 * interface initializes.
 */
package unnamed;

import java.util.Map;

public interface HeaderProvider {
    HeaderMap defaultHeaders = createDefaultHeaders();

    static HeaderMap createDefaultHeaders() {
        Object obj = HeaderDefaults.VALUES;
        return new HeaderMap(HeaderDefaults.VALUES);
    }

    Map getHeaders();
}
