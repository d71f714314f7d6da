/*
 * Iterates lazily in one of two modes fixed by the constructor: kind 0 generates values from a
 * SequenceSource's initial and step functions, and kind 1 pulls from an ItemSequence's iterator.
 * In both modes state -2 means not started, -1 means no value is computed yet, 1 means current
 * holds a ready value, and 0 means exhausted. Because values are computed only on demand, repeated
 * hasNext calls never advance, and remove always throws.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SequenceIterator implements Iterator, ArrayIteratorBase {
    public Object current;
    public final byte kind;
    public final Object source;
    public int state;

    public SequenceIterator(SourceHolder holder) {
        this.kind = (byte) 1;
        this.source = ((ItemSequence) holder.source).iterator();
        this.state = -1;
    }

    public void computeNextLazy() {
        int state = this.state;
        SequenceSource source = (SequenceSource) this.source;
        Object next;
        // Only the first computation calls initial; later ones feed the previous value to step.
        // For example, initial returning 1 with a step that returns x+1 below 3 and null otherwise
        // yields 1, 2, 3.
        if (state == -2) {
            next = ((Function0) source.initial).invoke();
        } else {
            Function1 step = (Function1) source.step;
            next = step.invoke(this.current);
        }
        this.current = next;
        // A null value ends the sequence, so null is never yielded as an element.
        this.state = next == null ? 0 : 1;
    }

    public void computeNextFromSource() {
        Iterator iterator = (Iterator) this.source;
        if (iterator.hasNext()) {
            Object item = iterator.next();
            // The first item that is not a ClassContentItem ends iteration rather than being
            // skipped.
            if (item instanceof ClassContentItem) {
                this.state = 1;
                this.current = item;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.state < 0) {
                    computeNextLazy();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    computeNextFromSource();
                }
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        byte kind = this.kind;
        Object result = null;
        switch (kind) {
            case 0:
                if (this.state < 0) {
                    computeNextLazy();
                }
                if (this.state != 0) {
                    result = this.current;
                    // current is kept because the next step call needs it as input.
                    this.state = -1;
                } else {
                    ErrorLogger.throwNoSuchElement();
                }
                return result;
            default:
                if (this.state == -1) {
                    computeNextFromSource();
                }
                if (this.state != 0) {
                    result = this.current;
                    // Cleared so the iterator keeps no reference to a returned item.
                    this.current = null;
                    this.state = -1;
                } else {
                    ErrorLogger.throwNoSuchElement();
                }
                return result;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public SequenceIterator(SequenceSource source) {
        this.kind = (byte) 0;
        this.source = source;
        this.state = -2;
    }
}
