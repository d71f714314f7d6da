/*
 * Wraps a compiled java.util.regex Pattern, built from a pattern string and an optional set of
 * flags. It supports matching a whole string or matching a prefix that starts at a given index.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternMatcher implements Serializable {
    public final Pattern nativePattern;

    public PatternMatcher(String pattern) {
        Pattern compile = Pattern.compile(pattern);
        compile.getClass();
        this.nativePattern = compile;
    }

    public PatternMatcher(String str, Set<? extends PatternFlag> options) {
        Iterator<? extends PatternFlag> it = options.iterator();
        int i = 0;
        while (it.hasNext()) {
            // Flags are OR-ed together, so duplicates are harmless and an empty set compiles with
            // no flags.
            i |= it.next().value;
        }
        // Case-insensitive matching (2) also turns on Unicode case folding (64)
        Pattern compile = Pattern.compile(str, (i & 2) != 0 ? i | 64 : i);
        compile.getClass();
        this.nativePattern = compile;
    }

    public final boolean matches2(String str) {
        str.getClass();
        // The whole string must match, unlike matchAt; a null string throws at getClass.
        return this.nativePattern.matcher(str).matches();
    }

    public final DuplexStream matchAt(int i, String str) {
        // With anchoring bounds off, ^ does not match at the region start i, and transparent
        // bounds let lookarounds see the text before i.
        Matcher useAnchoringBounds = this.nativePattern.matcher(str).useAnchoringBounds(false);
        Matcher useTransparentBounds = useAnchoringBounds.useTransparentBounds(true);
        Matcher region = useTransparentBounds.region(i, str.length());
        // lookingAt anchors at i but need not reach the end: the pattern "\d+" on "ab12c" matches
        // "12" from i 2 and returns null from i 0.
        if (region.lookingAt()) {
            return new DuplexStream(region, str);
        }
        return null;
    }

    @Override
    public final String toString() {
        String pattern = this.nativePattern.toString();
        pattern.getClass();
        return pattern;
    }
}
