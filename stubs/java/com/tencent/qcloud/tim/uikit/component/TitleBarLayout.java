// Stand-in for the Tencent IM TUIKit (not served): the title bar of its chat and conversation
// layouts, a back icon group on the left, a title and an icon on the right.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftGroup = new LinearLayout(context);
        leftIcon = new ImageView(context);
        leftGroup.addView(leftIcon);
        middleTitle = new TextView(context);
        rightIcon = new ImageView(context);
        addView(leftGroup);
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightIcon);
    }

    public LinearLayout getLeftGroup() { return leftGroup; }
    public ImageView getLeftIcon() { return leftIcon; }
    public TextView getMiddleTitle() { return middleTitle; }
    public ImageView getRightIcon() { return rightIcon; }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }
}
