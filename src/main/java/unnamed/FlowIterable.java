/*
 * A sequence with two flavours chosen by the constructor. Mode 0 pairs a CharSequence with a
 * two-argument function and iterates with SourceIterator. Mode 1 pairs a provider function with a
 * one-argument transform and iterates with TransformIterator. Each iterator call returns a new
 * iterator over this object.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlowIterable implements ElementSequence {
    public final Object source;
    public final Callback transform;
    public final int mode;

    public FlowIterable(CharSequence input, Function2 transform) {
        input.getClass();
        this.mode = 0;
        this.source = input;
        this.transform = transform;
    }

    public FlowIterable(Function0 lineProvider, Function1 lineTransformer) {
        this.mode = 1;
        lineTransformer.getClass();
        this.source = lineProvider;
        this.transform = lineTransformer;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0: return new SourceIterator(this);
            default: return new TransformIterator(this);
        }
    }
}
