/*
 * Holds two bytes of cache state, with bits of flags read by isCacheable and isNoStore. It also
 * computes an absolute expiry time in milliseconds for an HTTP response from its headers.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CacheControl2 {
    public final byte bitsA;
    public final byte flags;

    public CacheControl2(int i, int i2) {
        this.bitsA = (byte) i;
        this.flags = (byte) i2;
    }

    public final boolean isCacheable() {
        // Cacheable while bit 4 is clear.
        return (this.flags & 4) == 0;
    }

    public final boolean isNoStore() {
        return (this.flags & 8) != 0;
    }

    /**
     * Returns the expiry time in millis: max-age from Cache-Control if present, else the Expires
     * date, else one week after {@code j}.
     */
    public static long computeExpiration(HttpURLConnection httpURLConnection, long j) {
        String headerField = httpURLConnection.getHeaderField("Expires");
        String headerField2 = httpURLConnection.getHeaderField("Cache-Control");
        Long valueOf = null;
        // Only a directive that starts exactly with max-age= counts, and directives must be split
        // by comma-space. A non-numeric value throws out of the whole loop, leaving valueOf null,
        // so Expires is tried.
        if (headerField2 != null && headerField2.length() > 0) {
            try {
                for (String str2 : headerField2.split(", ")) {
                    if (str2.indexOf("max-age=") == 0) {
                        valueOf = Long.valueOf(str2.substring(8));
                        break;
                    }
                }
            } catch (Exception unused) {
            }
        }
        long longValue;
        if (valueOf != null) {
            // Seconds become milliseconds added to j; e.g. max-age=60 with j=1000 gives 61000.
            longValue = (valueOf.longValue() * 1000L) + j;
        } else {
            Long l = null;
            if (headerField != null && headerField.length() > 0) {
                try {
                    // Parsed as an HTTP date in the US locale; a missing or unparsable header
                    // falls back to one week.
                    l = Long.valueOf(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(headerField).getTime());
                } catch (Exception unused2) {
                }
            }
            // 604800000 ms is seven days.
            longValue = l != null ? l.longValue() : 604800000L + j;
        }
        return longValue;
    }
}
