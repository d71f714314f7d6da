/*
 * Presents only the entries of a wrapped annotation set whose qualified name passes a predicate.
 * Lookups by name ask the predicate first and only then delegate to the source. Emptiness checks
 * and iteration walk the source and apply the same test to each entry's name.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredSource implements Annotations {
	public final Annotations source;
	public final Function1 predicate;

	public FilteredSource(Annotations source, Function1 predicate) {
		this.source = source;
		this.predicate = predicate;
	}

	@Override
	public final boolean hasAnnotation(FqName key) {
		// A rejected name yields false without consulting the source, so a name the predicate
		// refuses reads as absent even if the source holds it.
		if ((Boolean) this.predicate.invoke(key)) {
			return this.source.hasAnnotation(key);
		}
		return false;
	}

	@Override
	public final AnnotationDescriptor findAnnotation(FqName key) {
		if ((Boolean) this.predicate.invoke(key)) {
			return this.source.findAnnotation(key);
		}
		return null;
	}

	// True when no entry has a key that passes the predicate
	@Override
	public final boolean isEmpty() {
		Iterable source = this.source;
		boolean isCollection = source instanceof Collection;
		boolean result = true;
		// An empty Collection returns true without creating an iterator. Entries with a null key
		// never count.
		if (!isCollection || !((Collection) source).isEmpty()) {
			Iterator iterator = source.iterator();
			FqName key;
			// The loop exits on the first entry whose name passes, which sets false; running out
			// of entries returns true.
			do {
				if (!iterator.hasNext()) {
					return result;
				}
				key = ((AnnotationDescriptor) iterator.next()).getFqName();
			} while (key == null || !(Boolean) this.predicate.invoke(key));
			result = false;
		}
		return result;
	}

	@Override
	public final Iterator iterator() {
		// Matches are copied into a new list on each call, so the returned iterator reflects which
		// entries passed at the moment it was made.
		ArrayList matching = new ArrayList<>();
		Iterator iterator = this.source.iterator();
		while (iterator.hasNext()) {
			Object element = iterator.next();
			FqName key = ((AnnotationDescriptor) element).getFqName();
			if (key != null && (Boolean) this.predicate.invoke(key)) {
				matching.add(element);
			}
		}
		return matching.iterator();
	}
}
