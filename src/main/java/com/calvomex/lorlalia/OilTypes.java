/*
 * Maps between oil type names, integer ids, list positions and icons using two parallel resource
 * arrays cached in static fields. A position indexes both arrays, so the id at position i belongs
 * to the name at position i. Each lookup loads the arrays on first use; icons come from IMG_IDS by
 * the position of the id.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.util.Log;

public class OilTypes
{
	private static final String _TAG = "OilTypes";
	private static String[] mNames = null;
	private static int[] mIds = null;
	private static int ID_UNKNOWN = -1;
	
	// we can not use oil type id as the index; icons follow the order of the ids
	private static int[] IMG_IDS = {
		  R.drawable.gas90, R.drawable.gas92, R.drawable.gas93, R.drawable.gas95, R.drawable.gas97, R.drawable.gas98, 
		  R.drawable.gas193, R.drawable.gas195, R.drawable.gas197, R.drawable.gas0, R.drawable.gas_unknown, R.drawable.gas_unknown,
		  R.drawable.gas_unknown, R.drawable.gas201};
	
	/**
	 * Loads only while either cache is null. Returns false when an array is empty or the two
	 * lengths differ, but whatever was already assigned stays set.
	 */
	private static boolean load(Context ctx)
	{
		if(mNames == null || mIds == null)
		{
			mNames = ctx.getResources().getStringArray(R.array.oil_type_strings);
			if(mNames.length <= 0)
			{
				Log.e(_TAG, "could not load oil type names");
				return false;
			}
			mIds =  ctx.getResources().getIntArray(R.array.oil_type_integers);
			if(mIds.length <= 0)
			{
				Log.e(_TAG, "could not load oil ids");
				return false;
			}
			if(mIds.length != mNames.length)
			{
				Log.e(_TAG, "Oil type names mismatch with ids");
				return false;
			}
		}
		return true;
	}
	
	public static String[] getNames(Context ctx)
	{
		if(mNames == null)
		{
			load(ctx);
		}
		return mNames;
	}
	
	public static int getIdByPosition(Context ctx, int position)
	{
		int id = ID_UNKNOWN;
		if(mIds == null)
		{
			load(ctx);
		}
		// Out-of-range positions log an error and return ID_UNKNOWN, which is -1.
		if(position >= 0 && position < mIds.length)
		{
			id = mIds[position];
		}
		else
		{
			Log.e(_TAG, "the position is not valid: " + position);
		}
		return id;
	}
	
	public static int getIconById(Context ctx, int id)
	{
		int resId = R.drawable.gas_unknown;
		if(mIds == null)
		{
			load(ctx);
		}
		
		// Bounded by both tables; e.g. an id found at position 2 gives IMG_IDS[2]. When no
		// position matches, the default icon is returned.
		for(int i=0; i<mIds.length && i<IMG_IDS.length; i++)
		{
			if(id == mIds[i])
			{
				resId = IMG_IDS[i];
				return resId;
			}
		}
		
		Log.e(_TAG, "could not find the id: " + id + ". used the default icon.");
		return resId;
	}

    // return value is -1 when the position can not be found
	public static int getPositionById(Context ctx, int id)
	{
		if(mIds == null)
		{
			load(ctx);
		}
		int position;
		for(position = 0; position<mIds.length; position++)
		{
			if(id == mIds[position])
			{
				return position;
			}
		}
		return -1;
	}

    // return value is -1 when the name can not be found
	public static int getIdByName(Context ctx, String name)
	{
		if(mIds == null)
		{
			load(ctx);
		}
		int position;
		// Names are compared with equals, and the id at the same position is returned.
		for(position = 0; position<mNames.length; position++)
		{
			if(mNames[position].equals(name))
			{
				return mIds[position];
			}
		}
		return ID_UNKNOWN;
	}
}
