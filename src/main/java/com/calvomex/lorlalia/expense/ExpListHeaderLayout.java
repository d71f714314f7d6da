/*
 * A header row whose children get minimum widths from ExpHistColumnWidthes, so that the header
 * columns line up with the expense-history columns. The widths are applied only when the parent
 * gives an exact width.
 */
package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpListHeaderLayout extends LinearLayout {

	public ExpListHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpListHeaderLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// Only an EXACTLY spec carries a final width; for AT_MOST or UNSPECIFIED the children keep
		// their own sizing.
		if (MeasureSpec.EXACTLY == modeWidth) {
			ExpHistColumnWidthes colWidthes = new ExpHistColumnWidthes(widthSize);
			for (int childIdx = 0; childIdx < this.getChildCount(); ++childIdx){
				View view = getChildAt(childIdx);
				if (null != view) {
					// Child i takes column i+1, which skips column 0 because its weight is 0.
					view.setMinimumWidth(colWidthes.getWidth(childIdx+1)); 
				}
			}
		}
		
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
