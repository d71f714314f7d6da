/*
 * Handles the outcome of one queued POST for one item, which is identified by its timestamp key.
 * On success the item is removed, sending is released and the next send is scheduled. On an error
 * while connected, the item's retry count is raised and written back, and a
 * SendAndForgetManagerRetryTask is scheduled one second later. On an error while offline, sending
 * is released and the item stays at the head of the queue.
 */
package com.selrotor.core.network;

import com.selrotor.core.io.ObjRequestItem;

import java.util.Map;
import java.util.concurrent.TimeUnit;

final class SendAndForgetManagerRequestCallback implements NetworkCallback {
    private static char[] charTable = {};

    /**
     * Timestamp string used to find this item in the manager's disk queue.
     */
    private String key;
    private ObjRequestItem item;
    private SendAndForgetManager manager;

    SendAndForgetManagerRequestCallback(SendAndForgetManager sendAndForgetManager, String key, ObjRequestItem item){
        manager = sendAndForgetManager;
        this.key = key;
        this.item = item;
    }

    // Decodes a string from the packed character table using the given mask and parameters
    private static String decode(String mask, int[] params, boolean reverse) {
        try {
            // Each mask byte picks whether a char decodes as (c << 1) + 1 - previous or (c << 1) -
            // previous; for chars [3, 4] with mask [1, 0] the results are 6 + 1 - 0 = 7 and then 8
            // - 7 = 1.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(charTable, start, chars, 0, length);
            if (maskBytes != null) {
                char[] unmasked = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (maskBytes[i] == 1) {
                        unmasked[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        unmasked[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = unmasked[i];
                }
                chars = unmasked;
            }
            // The steps run in order: unmask, rotate left by rotation, optionally reverse, then
            // subtract shift from every char.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= shift;
                }
            }
            return new String(chars);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Response headers are not used.
     */
    @Override
    public void onHeaders(Map map) {
    }

    @Override // com.selrotor.core.network.NetworkCallback
    public void onError(Object obj) {
        BaseNetworkError baseNetworkError = (BaseNetworkError) obj;
        decode("", new int[]{}, true).intern();
        baseNetworkError.toString();
        try {
            // sending is left set while the retry waits, so no other sendNext can start a request
            // during the one-second gap; the retry task clears it.
            if (manager.connected.get()) {
                SendAndForgetManager.retryItem(manager, key, item);
                manager.scheduler.schedule(new SendAndForgetManagerRetryTask(manager), 1, TimeUnit.SECONDS);
                return;
            }
            // While offline, sending is released so that the next connected event can send this
            // item again, since it is still at the head of the queue.
            manager.sending.set(false);
        } catch (Throwable e) {
            decode("", new int[]{}, false).intern();
        }
    }

    @Override // com.selrotor.core.network.NetworkCallback
    public void onFinished(Object obj) {
        decode("", new int[]{}, false).intern();
        // The key is removed from the disk queue before sending is cleared, so the next sendNext
        // cannot peek this item again.
        manager.requestQueue.remove(key);
        manager.sending.set(false);
        SendAndForgetManager.sendNextWrapper(manager);
    }
}
