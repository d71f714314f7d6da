/*
 * Sends HTTP requests through OkHttp and returns the response body as a String, or null. get and
 * postForm share one flow: check an optional HttpCacheEntry, add a reqcode to the parameters, send
 * with no-cache, read the body on success, and store the result. If the request fails, they fall
 * back to the cached value. Each request builds a fresh client with 30-second connect, read and
 * write timeouts and retry on connection failure. Exceptions are printed and never thrown to the
 * caller.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class HttpClientUtil
{
    /**
     * The URL must be non-null. A null or empty map returns the URL unchanged.
     */
    public static final String appendQuery(final String s, final HashMap hashMap) {
        s.getClass();
        String format = s;
        if (hashMap != null) {
            if (hashMap.size() <= 0) {
                format = s;
            }
            else {
                final StringBuilder sb = new StringBuilder();
                int n = 0;
                int n2;
                // Pairs follow the HashMap's iteration order. Keys are added as they are and only
                // values are URL-encoded. For example, "/p" with {a: "x y"} gives "/p?a=x+y", and
                // "/p?b=1" with the same map gives "/p?b=1&a=x+y".
                for (final Object next : hashMap.keySet()) {
                    n2 = n + 1;
                    final String s2 = (String)next;
                    s2.getClass();
                    if (n > 0) {
                        sb.append("&");
                    }
                    final String s3 = (String)hashMap.get(s2);
                    String string = s3;
                    // Empty or null values skip encoding. A null value is written as "a=null". If
                    // encoding throws, the raw value is kept.
                    if (!TextUtils.isEmpty((CharSequence)s3)) {
                        try {
                            string = URLEncoder.encode(s3, "UTF-8");
                        }
                        catch (Exception ex) {}
                    }
                    sb.append(String.format("%s=%s", Arrays.copyOf(new Object[] { s2, string }, 2)));
                    n = n2;
                }
                if (kotlin.text.StringsKt.contains(s, "?", false)) {
                    format = String.format("%s&%s", Arrays.copyOf(new Object[] { s, sb.toString() }, 2));
                }
                else {
                    format = String.format("%s?%s", Arrays.copyOf(new Object[] { s, sb.toString() }, 2));
                }
            }
        }
        return format;
    }
    
    public static void putRequestCode(final HashMap hashMap) {
        // An existing reqcode is kept, so a caller can supply its own.
        if (hashMap != null && hashMap.containsKey("reqcode")) {
            return;
        }
        // The code is the first 12 characters of the hash of "time_clientId", with the time down
        // to the second. A null map still computes it, which can create the client id, but stores
        // nothing.
        final String time = ViewUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        final StringBuilder sb = new StringBuilder(time);
        final String clientId = getClientId();
        sb.append("_");
        sb.append(clientId);
        String reqCode = ViewUtils.hash(sb.toString());
        reqCode = kotlin.text.StringsKt.take(reqCode, 12);
        if (hashMap != null) {
            hashMap.put("reqcode", reqCode);
        }
    }
    
    /** This installation's client id: a random UUID made on first use and kept in the key-value store. */
    public static synchronized String getClientId() {
        String clientId = KeyValueUtils.readKeyValue("CLIENT_ID_KEY", null);
        // An empty stored id is treated the same as a missing one and is replaced.
        if (clientId == null || clientId.isEmpty()) {
            clientId = java.util.UUID.randomUUID().toString();
            KeyValueUtils.writeKeyValue("CLIENT_ID_KEY", clientId);
        }
        return clientId;
    }

    public static OkHttpClient buildClient() {
        // A new client is built on every call, so no connection pool or cache is shared between
        // requests.
        return new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
    }
    
    public static final String get(final String url, final HashMap hm, final HttpCacheEntry httpCacheEntry) {
        if (httpCacheEntry != null) {
            // The map reaches buildCacheKey before putRequestCode can add reqcode. A fresh,
            // non-null cached value returns without any network call.
            httpCacheEntry.buildCacheKey(url, hm);
            final boolean expired = httpCacheEntry.expired;
            if (!expired) {
                final String cachedValue = httpCacheEntry.getCachedValue();
                if (cachedValue != null) {
                    return cachedValue;
                }
            }
        }
        putRequestCode(hm);
        String string = null;
        if (url != null) {
            // The query string is built from the map with reqcode already in it. The no-cache
            // header asks servers and proxies not to answer from their caches.
            final Request build = new Request.Builder().url(appendQuery(url, hm)).cacheControl(new CacheControl.Builder().noCache().build()).build();
            Response execute = null;
            try {
                execute = buildClient().newCall(build).execute();
                // A non-2xx status leaves the result null, just as an exception does.
                if (execute.isSuccessful()) {
                    final ResponseBody body = execute.body();
                    if (body != null) {
                        string = body.string();
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                // The response is closed in finally, which releases the connection even after
                // body.string() throws.
                if (execute != null) {
                    execute.close();
                }
            }
            // A successful body is stored in the cache entry. A failed request falls back to the
            // cached value, even one found expired above.
            if (httpCacheEntry != null) {
                if (string != null) {
                    httpCacheEntry.storeValue(string);
                }
                else {
                    string = httpCacheEntry.getCachedValue();
                }
            }
            return string;
        }
        // A null URL returns null, but only after reqcode has been added to the map.
        return null;
    }
    
    // Bit 8 of the mask drops the cache entry
    public static String getWithDefaults(final String url, final HashMap hm, final HttpCacheEntry httpCacheEntry, final int mask) {
        return get(url, hm, (mask & 8) != 0 ? null : httpCacheEntry);
    }
    
    /**
     * The app's usual request: a form POST (postForm). The mask is the Kotlin default-argument
     * mask of the four-argument form: bit 8 leaves out the cache entry.
     */
    public static String request(final String url, final HashMap hm, final HttpCacheEntry httpCacheEntry, final int mask) {
        return postForm(url, hm, (mask & 8) != 0 ? null : httpCacheEntry);
    }

    public static String request(final String url, final HashMap hm, final HttpCacheEntry httpCacheEntry) {
        // The three-argument request and post both equal postForm with the given cache entry. The
        // two-argument request uses no cache.
        return postForm(url, hm, httpCacheEntry);
    }

    public static String request(final String url, final HashMap hm) {
        return postForm(url, hm, null);
    }

    public static String post(final String url, final HashMap hm, final HttpCacheEntry httpCacheEntry) {
        return postForm(url, hm, httpCacheEntry);
    }

    /**
     * Has the same cache and fallback flow as get, but sends the map as a form body and leaves the
     * URL untouched. The map must be non-null, because its size is read after putRequestCode.
     */
    public static final String postForm(final String str, final HashMap hashMap, final HttpCacheEntry httpCacheEntry) {
        if (httpCacheEntry != null) {
            httpCacheEntry.buildCacheKey(str, hashMap);
            final boolean expired = httpCacheEntry.expired;
            if (!expired) {
                final String cachedValue = httpCacheEntry.getCachedValue();
                if (cachedValue != null) {
                    return cachedValue;
                }
            }
        }
        putRequestCode(hashMap);
        String string = null;
        final FormBody.Builder builder = new FormBody.Builder();
        if (hashMap.size() > 0) {
            for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                final StringBuilder sb = new StringBuilder();
                sb.append("");
                // Every value is cast to String, so a non-String value throws ClassCastException.
                // A null value is sent as the text "null".
                sb.append((String)entry.getValue());
                builder.add((String)entry.getKey(), sb.toString());
            }
        }
        final Request build = new Request.Builder().url(str).cacheControl(new CacheControl.Builder().noCache().build()).post(builder.build()).build();
        Response execute = null;
        try {
            execute = buildClient().newCall(build).execute();
            final boolean successful = execute.isSuccessful();
            if (successful) {
                final ResponseBody body = execute.body();
                if (body != null) {
                    string = body.string();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (execute != null) {
                execute.close();
            }
        }
        if (httpCacheEntry != null) {
            if (string != null) {
                httpCacheEntry.storeValue(string);
            }
            else {
                string = httpCacheEntry.getCachedValue();
            }
        }
        return string;
    }
    
    /**
     * Sends a multipart form with no cache and no reqcode. Unlike get and postForm, it returns the
     * body whatever the HTTP status. A null map or any exception yields null.
     */
    public static final String postMultipart(final String str, final HashMap hashMap) {
        Response execute = null;
        try {
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (final Object next : hashMap.keySet()) {
                next.getClass();
                final String key = (String)next;
                final Object value = hashMap.get(key);
                // File values become file parts named after the file, with no media type. Every
                // other value is sent as String.valueOf, so null becomes "null".
                if (value instanceof File) {
                    builder.addFormDataPart(key, ((File)value).getName(), RequestBody.Companion.create((File)value, null));
                }
                else {
                    builder.addFormDataPart(key, String.valueOf(value));
                }
            }
            final Request request = new Request.Builder().url(str).cacheControl(new CacheControl.Builder().noCache().build()).post(builder.build()).build();
            execute = buildClient().newCall(request).execute();
            final ResponseBody body = execute.body();
            String string = null;
            if (body != null) {
                string = body.string();
            }
            return string;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        finally {
            if (execute != null) {
                execute.close();
            }
        }
    }
}
