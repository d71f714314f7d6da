/*
 * Clears the manager's connected flag when a NotConnected network event arrives, so that sendNext
 * stops taking items from the queue.
 */
package com.selrotor.core.network;

import com.selrotor.core.async.SuccessCallback;

final class SendAndForgetManagerDisconnectedCallback extends SuccessCallback {

    /**
     * The manager whose connected flag this callback clears.
     */
    private SendAndForgetManager manager;
    private static short[] shortTable;
    private static int indexOffset = -1967157553;
    private static int charOffset = 1901924005;
    private static int lengthOffset = 83;
    private static byte[] byteTable = {};

    SendAndForgetManagerDisconnectedCallback(SendAndForgetManager sendAndForgetManager) {
        manager = sendAndForgetManager;
    }

    @Override
    public void onFinished(Object obj) {
        decodeString(-84, (byte) -78, -1901923895, 1967157553, (short) 0).intern();
        manager.connected.set(false);
    }

    // Decodes a string by walking the packed table backwards from the given index
    private static String decodeString(int length, byte key, int first, int index, short delta) {
        StringBuilder builder = new StringBuilder();
        // A count of -1 means the length is read from the table at indexOffset + index, and the
        // walk then starts one slot later.
        int count = length + lengthOffset;
        boolean fromTable = count == -1;
        if (fromTable) {
            if (byteTable != null) {
                count = (byte) (byteTable[indexOffset + index] + lengthOffset);
            } else {
                count = (short) (shortTable[indexOffset + index] + lengthOffset);
            }
        }
        if (count > 0) {
            // The first char is first + charOffset, and each later char adds (table value + delta)
            // XOR key to the previous one while position moves down the table.
            int position = index + count - 2 + indexOffset + (fromTable ? 1 : 0);
            char c = (char) (first + charOffset);
            builder.append(c);
            for (int i = 1; i < count; i++) {
                short step;
                if (byteTable == null) {
                    step = (short) (shortTable[position] + delta);
                } else {
                    step = (byte) (byteTable[position] + delta);
                }
                position--;
                c += step ^ key;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
