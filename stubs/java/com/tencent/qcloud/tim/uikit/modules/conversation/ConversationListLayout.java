// Stand-in for the Tencent IM TUIKit (not served): the conversation list; with no IM service it
// holds no conversations.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationListLayout extends FrameLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo info);
    }

    private OnItemClickListener onItemClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
