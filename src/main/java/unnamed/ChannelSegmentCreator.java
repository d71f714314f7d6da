/*
 * Acts as a two-argument function reference to BufferedChannelKt.createSegment. The shared
 * INSTANCE builds each next channel segment from a numeric id and the previous segment, and reuses
 * that segment's channel.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.ChannelSegment;

public final class ChannelSegmentCreator extends FunctionReferenceImpl implements Function2 {
    public static final ChannelSegmentCreator INSTANCE = new ChannelSegmentCreator(2, BufferedChannelKt.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1);

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed, and any Number is read as a long. A non-Number id, or a previous
        // value that is not a ChannelSegment, fails with ClassCastException.
        long longValue = ((Number) id).longValue();
        ChannelSegment prev = (ChannelSegment) previous;
        // prev.getChannel() must be set; requireNonNull throws NullPointerException otherwise.
        return new ChannelSegment(longValue, prev, Objects.requireNonNull(prev.getChannel()), 0);
    }

    public ChannelSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
