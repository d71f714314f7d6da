/*
 * Supplies the expense-history column weights {0, 8, 8, 12} to ColumnWidthes, taking the total
 * width either directly or from a parent view's current width.
 */
package com.calvomex.lorlalia.expense;

import android.view.View;

import com.calvomex.lorlalia.ColumnWidthes;

public class ExpHistColumnWidthes extends ColumnWidthes {
	
	private static float[] weights = {0, 8, 8, 12};

	public ExpHistColumnWidthes(View parentView) {
		super(parentView.getWidth(), weights);
	}

	public ExpHistColumnWidthes(int _parentWidth) {
		super(_parentWidth, weights);
	}

}
