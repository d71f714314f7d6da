// Stand-in for the Tencent IM TUIKit (not served): the conversation screen, a title bar over the
// conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

/**
 * initDefault has an empty body in this stub, unlike TUIKit, where it sets up the title bar and
 * loads the conversation list.
 */
public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        conversationList = new ConversationListLayout(context);
        addView(titleBar);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void initDefault() {
    }

    public TitleBarLayout getTitleBar() { return titleBar; }
    public ConversationListLayout getConversationList() { return conversationList; }
}
