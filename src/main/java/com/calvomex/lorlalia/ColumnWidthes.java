/*
 * Splits a parent width among columns in proportion to their weights; getWidth returns one
 * column's share, or -1 for an index past the last weight.
 */
package com.calvomex.lorlalia;

abstract public class ColumnWidthes {
	private int parentWidth; //每列的宽度是该列所占比例*父容器宽度
	private float[] weights;
	private float weightSum = 0;

	public ColumnWidthes(int _parentWidth, float[] _weights) {
		parentWidth = _parentWidth;
		weights = _weights;
		for (int idx=0; idx < weights.length; ++idx)
			weightSum += weights[idx];
	}
	
	public int getWidth(int colIdx) {
		if (colIdx >= weights.length)
			return -1;
		//按权重比例分配父容器宽度,减0.5后取整
		Float f = new Float(parentWidth *(1.0f * weights[colIdx]/weightSum) - 0.5);
		return f.intValue();
	}
}
