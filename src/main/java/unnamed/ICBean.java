/*
 * Holds a named item with two extra text fields and counts how often it was recorded recently.
 * countWithinDays reads a "#"-joined list of timestamps stored under a key built from the trimmed
 * name, keeps the entries that parse as numbers, and counts those newer than a cutoff taken from
 * the current clock. equals and hashCode both use all three fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ICBean implements Serializable {
    public final String name;
    public final String dist;
    public final String info;

    public ICBean(String name, String dist, String info) {
        this.name = name;
        this.dist = dist;
        this.info = info;
    }

    // counts the stored "#"-separated timestamps that lie within the last given number of days
    public final int countWithinDays(int days) {
        // A missing key yields null and is treated as an empty string, which ends with a count of
        // 0; names that differ only in outer spaces share one key.
        String stored = KeyValueUtils.getString("key_info_collect_type_" + kotlin.text.StringsKt.trim((CharSequence) this.name).toString(), null);
        if (stored == null) {
            stored = "";
        }
        // Cutoff in milliseconds: days = 7 gives now minus 604,800,000.
        long since = System.currentTimeMillis() - days * 86400 * 1000L;
        Iterable<String> parts = (Iterable<String>) kotlin.text.StringsKt.split(stored, new String[]{"#"}, false, 0);
        ArrayList<Long> times = new ArrayList<>();
        for (String part : parts) {
            // Each part is trimmed and dropped unless it parses as a long, so "100#x# 200" yields
            // 100 and 200.
            Long time = kotlin.text.StringsKt.toLongOrNull(kotlin.text.StringsKt.trim((CharSequence) part).toString());
            if (time != null) {
                times.add(time);
            }
        }
        if (times.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (Long time : times) {
            // Only times strictly after the cutoff count; the check throws ArithmeticException if
            // the counter wraps negative.
            if (time.longValue() > since && ++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        return count;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ICBean) && this.name.equals(((ICBean) obj).name) && this.dist.equals(((ICBean) obj).dist) && this.info.equals(((ICBean) obj).info));
    }

    @Override
    public final int hashCode() {
        // Hash is (name * 31 + dist) * 31 + info, consistent with equals over the same three
        // fields.
        int hashCode = (this.name.hashCode() * 31 + this.dist.hashCode()) * 31;
        return this.info.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "ICBean(name=" + this.name + ", dist=" + this.dist + ", info=" + this.info + ")";
    }
}
