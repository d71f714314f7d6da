/*
 * A context node that carries a NodeSource; changing context builds a new node sharing that
 * source.
 */
package unnamed;

import java.util.Objects;

public final class ForwardingNode extends ContextNode {
    public final NodeSource source;

    public ForwardingNode(NodeContext context, NodeSource src) {
        super(context);
        // Fails with NullPointerException at construction rather than later in getSource.
        source = Objects.requireNonNull(src);
    }

    @Override
    public final Node withContext(NodeContext newContext) {
        // Leaves this node untouched and hands back a copy under the new context.
        return new ForwardingNode(newContext, source);
    }

    @Override
    public final NodeSource getSource() {
        return source;
    }
}
