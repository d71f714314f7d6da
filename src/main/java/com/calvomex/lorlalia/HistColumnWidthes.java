/*
 * Hands ColumnWidthes a parent width, read from a view or given directly, with six fixed shared
 * column weights.
 */
package com.calvomex.lorlalia;

import android.view.View;

public class HistColumnWidthes extends ColumnWidthes {
	
	private static float [] weights = {8, 6, 6, 5, 4, 0.5f};
	
	public HistColumnWidthes(View parentView) {
		super(parentView.getWidth(), weights);
	}
	
	public HistColumnWidthes(int _parentWidth) {
		super(_parentWidth, weights);
	}

}
