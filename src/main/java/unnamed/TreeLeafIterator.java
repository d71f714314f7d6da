/*
 * Walks the leaves of a binary tree of byte chunks from left to right. The constructor pushes
 * every RopeNode on the path to the leftmost leaf. next returns the buffered leaf, then finds the
 * one after it by popping the nearest pending node and descending the left spine of that node's
 * right subtree. Leaves with no bytes are skipped, except the first leaf, which is returned even
 * when empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.Stack;

public final class TreeLeafIterator implements Iterator {
    /**
     * Holds the RopeNodes whose right subtrees are not yet visited, nearest on top.
     */
    public final Stack nodeStack = new Stack();
    public LeafChunk nextLeaf;

    public TreeLeafIterator(ByteChunk node) {
        while (node instanceof RopeNode) {
            RopeNode rope = (RopeNode) node;
            this.nodeStack.push(rope);
            node = rope.left;
        }
        this.nextLeaf = (LeafChunk) node;
    }

    @Override // java.util.Iterator
    public final LeafChunk next() {
        LeafChunk following = null;
        LeafChunk current = this.nextLeaf;
        if (current == null) {
            // Past the end, onNoElement is called, and null is returned if it returns.
            IteratorSupport.onNoElement();
            return null;
        }
        // Descends the right subtrees until a non-empty leaf is found.
        while (true) {
            Stack stack = this.nodeStack;
            if (!stack.isEmpty()) {
                ByteChunk node = ((RopeNode) stack.pop()).right;
                while (node instanceof RopeNode) {
                    RopeNode rope = (RopeNode) node;
                    stack.push(rope);
                    node = rope.left;
                }
                LeafChunk leaf = (LeafChunk) node;
                // An empty leaf is skipped, and the loop continues with the next pending node.
                if (leaf.data.length != 0) {
                    following = leaf;
                    break;
                }
            } else {
                // An empty stack leaves following null, which makes hasNext false and ends the
                // iteration.
                break;
            }
        }
        this.nextLeaf = following;
        return current;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextLeaf != null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
