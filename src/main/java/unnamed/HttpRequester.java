/*
 * Declares three HTTP request overloads (by URL with parameter and header maps, by URL with JSON
 * text, or by JSON text with headers) plus a progress callback.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public interface HttpRequester  {
    HttpResponse request(String url, HashMap<String, String> parameters, HashMap<String, String> headers) throws IOException;

    HttpResponse request(String url, String jsonString) throws IOException;

    HttpResponse request(String jsonString, Map<String, String> headers) throws IOException;

    void onProgress(long progress, long max);
}
