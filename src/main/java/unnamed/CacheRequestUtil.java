/*
 * Turns a request that has a cache URL override and a GET, QUERY or POST method into a GET for
 * that URL with the override cleared; every other request is returned as is.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class CacheRequestUtil {

  public static final Request stripCacheUrlOverride(Request request) {
    HttpUrl overrideUrl = request.cacheUrlOverride();
    if (overrideUrl != null) {
      String method = request.method();
      method.getClass();
      if (method.equals("GET")
              || method.equals("QUERY")
              || ObjectUtils.areEqual(request.method(), "POST")) {
        return request
                .newBuilder()
                .get()
                .url(overrideUrl)
                .cacheUrlOverride(null)
                .build();
      }
    }
    return request;
  }

}
