package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A view of source limited to keys that pass predicate. The predicate runs first, so source is
 * never queried for a rejected key.
 */
public final class FilteredSource implements SetLike {
	public final SetLike source;
	public final DispatchFunction predicate;

	public FilteredSource(SetLike source, DispatchFunction predicate) {
		this.source = source;
		this.predicate = predicate;
	}

	@Override
	public final boolean matches(ElementKey key) {
		if ((Boolean) this.predicate.invoke(key)) {
			return this.source.matches(key);
		}
		return false;
	}

	@Override
	public final OptionalValue find(ElementKey key) {
		if ((Boolean) this.predicate.invoke(key)) {
			return this.source.find(key);
		}
		// A rejected key gives null, not an empty value.
		return null;
	}

	// True when at least one entry has a key that passes the predicate
	@Override
	public final boolean isEmpty() {
		Iterable source = this.source;
		boolean isCollection = source instanceof Collection;
		boolean result = false;
		// An empty Collection returns false without creating an iterator. Entries with a null key
		// never count.
		if (!isCollection || !((Collection) source).isEmpty()) {
			Iterator iterator = source.iterator();
			ElementKey key;
			do {
				if (!iterator.hasNext()) {
					return result;
				}
				key = ((OptionalValue) iterator.next()).getKey();
			} while (key == null || !(Boolean) this.predicate.invoke(key));
			result = true;
		}
		return result;
	}

	@Override
	public final Iterator iterator() {
		// Builds a snapshot of the matches, so later changes to source do not appear in an
		// iterator already returned.
		ArrayList matching = new ArrayList<>();
		Iterator iterator = this.source.iterator();
		while (iterator.hasNext()) {
			Object element = iterator.next();
			ElementKey key = ((OptionalValue) element).getKey();
			if (key != null && (Boolean) this.predicate.invoke(key)) {
				matching.add(element);
			}
		}
		return matching.iterator();
	}
}
