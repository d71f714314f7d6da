/*
 * Lays out a header row whose children get minimum widths from HistColumnWidthes, computed from
 * the width the parent gives.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ListHeaderLayout extends LinearLayout {

	public ListHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListHeaderLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		View childView;
		// Widths are applied only when the parent fixes the width exactly; otherwise children keep
		// their own minimums. Child i gets colWidthes.getWidth(i).
		if (MeasureSpec.EXACTLY == specMode) {
			HistColumnWidthes colWidthes = new HistColumnWidthes(specSize);
			for (int i = 0; i < this.getChildCount(); i++) {
				childView = this.getChildAt(i);
				if (childView != null) {
					childView.setMinimumWidth(colWidthes.getWidth(i));
				}
			}
		}
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
