/*
 * Static accessors for backup settings, kept in the private SharedPreferences file named by
 * R.string.shared_preference_name under SAEConstants keys. Writers use commit(), which writes at
 * once and returns whether it succeeded. With a null context, writers return false and readers
 * return false or null. With a missing key, the dirty and auto flags read true, the name and code
 * read "", and the prompt counters read 0. The prompt-counter methods do no null check, so their
 * ctx must be non-null.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.EmailAddressValidator;

public class SAESettingManager {

	/**
	 * && short-circuits, so if the sys flag commit fails, the JSON flag is never written. The
	 * result is true only when both commits succeed.
	 */
	public static boolean markLocalDataDirty(Context context, boolean dirty) {
		return markLocalSysDirty(context, dirty) && markLocalJsonDirty(context, dirty);
	}
	public static boolean markLocalSysDirty(Context context, boolean dirty) {
		boolean result = false;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);
			
			result = sharedPref.edit()
						.putBoolean(SAEConstants.REF_KEY_AEBACKUP_DATA_DIRTY, dirty)
						.commit();
		}
		
		return result;
	}
	public static boolean markLocalJsonDirty(Context context, boolean dirty) {
		boolean result = false;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);
			
			result = sharedPref.edit()
						.putBoolean(SAEConstants.REF_KEY_AEBACKUP_JSON_DIRTY, dirty)
						.commit();
		}
		
		return result;
	}
	public static boolean isLocalSysDirty(Context context) {
		// Two defaults differ: a null context reads as clean (false), while a key that was never
		// written reads as dirty (true).
		boolean result = false;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);

			result = sharedPref.getBoolean(SAEConstants.REF_KEY_AEBACKUP_DATA_DIRTY, true);
		}
		return result;
	}
	public static boolean isLocalJsonDirty(Context context) {
		boolean result = false;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);

			result = sharedPref.getBoolean(SAEConstants.REF_KEY_AEBACKUP_JSON_DIRTY, true);
		}
		return result;
	}

	public static boolean setBackupNameAndCode(Context context, String backupName, String backupCode, boolean autoBackup) {
		boolean result = false;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);

			result = sharedPref.edit()
						.putString(SAEConstants.REF_KEY_AEBACKUP_NAME, backupName.trim())
						.putString(SAEConstants.REF_KEY_AEBACKUP_CODE, backupCode.trim())
						.putBoolean(SAEConstants.REF_KEY_AEBACKUP_AUTO, autoBackup)
						.commit();
		}
		return result;
	}
	public static String getBackupName(Context context) {
		// Returns null only for a null context and "" when nothing is stored.
		String backupName = null;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);

			backupName = sharedPref.getString(SAEConstants.REF_KEY_AEBACKUP_NAME, "");
		}
		return backupName;
	}
	public static String getBackupCode(Context context) {
		String backupCode = null;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);

			backupCode = sharedPref.getString(SAEConstants.REF_KEY_AEBACKUP_CODE, "");
		}
		return backupCode;
	}
	public static boolean isAutoBackup(Context context) {
		boolean result = false;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences(
	        		context.getString(R.string.shared_preference_name), 
	        		Context.MODE_PRIVATE);

			// Auto backup counts as on until a value is stored.
			result = sharedPref.getBoolean(SAEConstants.REF_KEY_AEBACKUP_AUTO, true);
		}
		return result;
	}
	
	public static boolean isBackupNameValidEmailAddress(Context context) {
		// The name read back is already trimmed, and it is "" when unset.
		String backupName = getBackupName(context);
		return EmailAddressValidator.validate(backupName);
	}
	
	public static int getPromptTimesOfSetBackupName(Context ctx) {
		SharedPreferences sharedPref = ctx.getSharedPreferences(
        		ctx.getString(R.string.shared_preference_name), 
        		Context.MODE_PRIVATE);
		
		// Counts how many times the user has been prompted to set a backup name; 0 until first
		// stored.
		return sharedPref.getInt(SAEConstants.REF_KEY_AEBACKUP_PROMPT_TIMES_OF_SET_BACKUP_NAME, 0);
	}
	public static void setPromptTimesOfSetBackupName(Context ctx, int times) {
		SharedPreferences sharedPref = ctx.getSharedPreferences(
        		ctx.getString(R.string.shared_preference_name), 
        		Context.MODE_PRIVATE);
		
		// The commit result is dropped, so a failed write goes unnoticed.
		sharedPref
			.edit()
			.putInt(SAEConstants.REF_KEY_AEBACKUP_PROMPT_TIMES_OF_SET_BACKUP_NAME, times)
			.commit();
	}
	
	public static int getPromptTimesOfChangeBackupName(Context ctx) {
		SharedPreferences sharedPref = ctx.getSharedPreferences(
        		ctx.getString(R.string.shared_preference_name), 
        		Context.MODE_PRIVATE);
		
		return sharedPref.getInt(SAEConstants.REF_KEY_AEBACKUP_PROMPT_TIMES_OF_CHANGE_BACKUP_NAME, 0);
	}
	public static void setPromptTimesOfChangeBackupName(Context ctx, int times) {
		SharedPreferences sharedPref = ctx.getSharedPreferences(
        		ctx.getString(R.string.shared_preference_name), 
        		Context.MODE_PRIVATE);
		
		// As above, a failed commit is not reported.
		sharedPref
			.edit()
			.putInt(SAEConstants.REF_KEY_AEBACKUP_PROMPT_TIMES_OF_CHANGE_BACKUP_NAME, times)
			.commit();
	}
}
