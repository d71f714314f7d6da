/*
 * Sends one form-encoded POST with HttpURLConnection and returns the whole reply as a UTF-8
 * string. request builds the body from the map, opens the connection with 15-second timeouts and
 * writes the body. It throws an IOException for a status outside 2xx and disconnects in the
 * finally block whether or not it succeeds.
 */
package com.calvomex.lorlalia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Blocking HTTP for the older code (NotificationBiz): posts form fields and returns the body.
 * Call it off the main thread.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /** POSTs params (null values are left out) form-encoded to url; throws on a non-2xx answer. */
    public static String request(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) continue;
            // The separator goes before every field after the first, so {a=1, b=2} becomes
            // a=1&b=2, in the map's iteration order.
            if (form.length() > 0) form.append('&');
            // Name and value are both URL-encoded, so a space becomes + and an & or = inside a
            // value cannot split fields.
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each fail with an exception after 15 seconds.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Checked before reading the body; a 404, for example, becomes an IOException naming
            // the code and the url.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // The loop ends when read reports the end of the stream, and the whole body is
                // held in memory.
                int n;
                while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
                // Decoded as UTF-8 whatever charset the response declares.
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
