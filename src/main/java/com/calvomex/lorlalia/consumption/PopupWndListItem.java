/*
 * A popup-menu row that shows its pressed, normal and disabled states by swapping background
 * drawables. Touch handling switches between pressed and normal while the row is enabled.
 * setEnabled picks the normal or disabled background and passes the enabled flag to every child,
 * so the children's look matches the row.
 */
package com.calvomex.lorlalia.consumption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.calvomex.lorlalia.R;

public class PopupWndListItem extends LinearLayout {

	public PopupWndListItem(Context context) {
		super(context);
		this.setBackgroundResource(R.drawable.popup_menu_item_normal);
	}

	public PopupWndListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(R.drawable.popup_menu_item_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The superclass still sees every event, including click handling, before the background
		// logic runs.
		super.onTouchEvent(event);
		
		// A disabled row reports the event as not consumed and leaves its disabled background in
		// place.
		if (false == this.isEnabled()) return false;

		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			this.setBackgroundResource(R.drawable.popup_menu_item_pressed);
			break;
		case MotionEvent.ACTION_UP:
			this.setBackgroundResource(R.drawable.popup_menu_item_normal);
			break;
		default:
			break;
		}
		
		// Consuming the event while enabled keeps the row receiving the gesture, so the ACTION_UP
		// that restores the normal background arrives.
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		this.setBackgroundResource(enabled? R.drawable.popup_menu_item_normal : R.drawable.popup_menu_item_disabled);
		
		for (int i = 0; i < this.getChildCount(); ++i)
			this.getChildAt(i).setEnabled(enabled);
	}


}
