/*
 * Receives Umeng push messages and hands each one to the base handler, touching both arguments
 * first so that a null fails fast with a NullPointerException.
 */
package unnamed;

import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public final class DefaultPushMessageHandler extends UmengMessageHandler {

    @Override public final void handleMessage(Context context, UMessage msg) {
        context.getClass();
        msg.getClass();
        super.handleMessage(context, msg);
    }
}
