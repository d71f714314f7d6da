/*
 * Presents the capture groups of the matcher in matcherHolder as a read-only list of strings,
 * reading the matcher anew on every call.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatcherGroupList extends ReadOnlyList {
	public final DuplexStream matcherHolder;

	public MatcherGroupList(DuplexStream matcherHolder) {
		super(0);
		this.matcherHolder = matcherHolder;
	}

	@Override
	public final boolean contains(Object element) {
		// Non-string elements are rejected here without scanning; strings fall through to the
		// inherited search.
		if (!(element instanceof String)) {
			return false;
		}
		return super.contains((String) element);
	}

	@Override
	public final Object get(int index) {
		String group = ((Matcher) this.matcherHolder.matcher).group(index);
		String empty = "";
		// A group that did not take part in the match reads as an empty string instead of null.
		if (group == null) {
			group = empty;
		}
		return group;
	}

	@Override
	public final int getSize() {
		// Group 0 is the whole match, so a pattern with two groups gives a size of 3.
		return ((Matcher) this.matcherHolder.matcher).groupCount() + 1;
	}

	@Override
	public final int indexOf(Object element) {
		if (!(element instanceof String)) {
			return -1;
		}
		return super.indexOf((String) element);
	}

	@Override
	public final int lastIndexOf(Object element) {
		if (!(element instanceof String)) {
			return -1;
		}
		return super.lastIndexOf((String) element);
	}
}
