// Stand-in for the Tencent IM TUIKit (not served): the chat screen, a title bar, the message list
// and the input row; with no IM service no message is loaded or sent.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final FrameLayout messageLayout;
    private final LinearLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new FrameLayout(context);
        inputLayout = new LinearLayout(context);
        addView(titleBar);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputLayout);
    }

    public void initDefault() {
    }

    public TitleBarLayout getTitleBar() { return titleBar; }
    public FrameLayout getMessageLayout() { return messageLayout; }
    public LinearLayout getInputLayout() { return inputLayout; }

    /** Shows the chat's name in the title bar. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
    }
}
