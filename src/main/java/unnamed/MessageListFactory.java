/*
 * Lazy factory for the message list screen. Kind 0 inflates the screen's view binding from the
 * activity's layout inflater, and any other kind builds a message adapter for the activity. Each
 * call creates a new object, so the caller must cache the result if one instance is needed.
 */
package unnamed;

import com.calvomex.lorlalia.app.user.MessageListActivity;
import com.calvomex.lorlalia.databinding.ActivityMessageListBinding;

import kotlin.jvm.functions.Function0;

public final class MessageListFactory implements Function0 {
    public final int kind;
    public final MessageListActivity activity;

    public MessageListFactory(MessageListActivity messageListActivity, int i) {
        this.kind = i;
        this.activity = messageListActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;

        MessageListActivity messageListActivity = this.activity;
        switch (kind) {

            case 0:
                int i = MessageListActivity.INITIAL_VALUE;
                return ActivityMessageListBinding.inflate(messageListActivity.getLayoutInflater());
            default:
                int i2 = MessageListActivity.INITIAL_VALUE;
                return new MessageAdapter(messageListActivity);
        }


    }
}
