/*
 * Holds one integer oil type id, fixed once created through the factories; both the default and
 * the field start value are 93.
 */
package com.calvomex.lorlalia;

public class OilType
{
	private int mType = 93;
	private OilType(int type)
	{
		mType = type;
	}
	
	public static OilType create(int type)
	{
		return new OilType(type);
	}
	
	public int toInt()
	{
		return mType;
	}
	
	public static OilType createDefault()
	{
		return new OilType(93);
	}
}
