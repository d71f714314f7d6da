/*
 * Collection view over the capture groups of the Matcher held in a DuplexStream, indexed like
 * Matcher groups, with 0 as the whole match.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class RegexGroups extends BaseCollection {
    public final DuplexStream matchResult;

    public RegexGroups(DuplexStream duplexStream) {
        this.matchResult = duplexStream;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj == null ? false : !(obj instanceof GroupMatch)) {
            return false;
        }
        return super.contains((GroupMatch) obj);
    }

    public final GroupMatch getGroup(int i) {
        Matcher matcher = (Matcher) this.matchResult.matcher;
        // For a group that took no part in the match, Matcher.start returns -1, so the result is
        // null; for example, pattern (a)|(b) matched against b gives null for group 1.
        IndexRange range = Ranges.until(matcher.start(i), matcher.end(i));
        if (range.start >= 0) {
            return new GroupMatch(Objects.requireNonNull(matcher.group(i)), range);
        }
        return null;
    }

    @Override
    public final int getSize() {
        return ((Matcher) this.matchResult.matcher).groupCount() + 1;
    }

    @Override
    public final boolean isEmpty() {
        // Group 0 always exists, so the size is at least 1.
        return false;
    }

    @Override
    public final Iterator iterator() {
        IndexRange indices = Indexing.indices(this);
        return new MatchIterator(SequenceBuilders.generateSequence(new IndexRangeLambda(indices, (byte) 1), new MatchGroupLambda(this, (byte) 23)));
    }
}
