/*
 * Hands out message objects, reusing instances from the shared static pool before allocating new
 * ones. obtain resets target, payload and next, so no stale link survives reuse. Access to pool is
 * synchronized on the list itself.
 */
package unnamed;

import java.util.ArrayList;

public final class RecycledMessage {

    public final static ArrayList pool = new ArrayList();
    public MessageTarget target;
    public Object payload;
    public RecycledMessage next;

    public static RecycledMessage obtain(MessageTarget target, Object payload) {
        synchronized (pool) {
            int n = pool.size();
            if (n > 0) {
                RecycledMessage msg = (RecycledMessage) pool.remove(n - 1);
                msg.payload = payload;
                msg.target = target;
                msg.next = null;
                return msg;
            }
        }
        // A freshly allocated instance already has next set to null.
        RecycledMessage msg = new RecycledMessage();
        msg.payload = payload;
        msg.target = target;
        return msg;
    }
}
