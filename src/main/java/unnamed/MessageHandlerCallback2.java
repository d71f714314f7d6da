/*
 * A Handler callback whose type code picks one of two behaviours. Type 0 logs messages whose what
 * is 0 or 1 and never claims any message. Any other type recycles the DecodeResult carried by a
 * what-1 message and claims it, leaving all other messages to the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback2 implements Handler.Callback {

    public final byte type;

    public MessageHandlerCallback2(byte b) {
        this.type = b;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (type) {
            case 0 -> {
                switch (message.what) {
                    default -> {}
                    case 0 -> {
                        // Reading obj first means a message with a null obj throws before anything
                        // is logged.
                        message.obj.getClass();
                        Logger2.logUnhandled();
                    }
                    case 1 -> {
                        message.obj.getClass();
                        Logger2.logUnhandled();
                    }
                }
                // Returning false lets the Handler's own handleMessage process the message as
                // well.
                return false;
            }
            default -> {
                switch (message.what) {
                    case 1 -> {
                        var decodeResult = (DecodeResult)message.obj;
                        decodeResult.recycle();
                        // Returning true tells the Handler the message is consumed, so its own
                        // handleMessage is skipped.
                        return true;
                    }
                    default -> {
                        return false;
                    }
                }
            }
        }
    }
}
