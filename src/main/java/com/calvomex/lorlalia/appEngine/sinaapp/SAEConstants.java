/*
 * SharedPreferences keys for backup settings: name, code, auto flag, prompt counters and dirty
 * flags, all used by SAESettingManager.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

public class SAEConstants {
	public static final String REF_KEY_AEBACKUP_NAME = "ref.aeBackup.name";
	public static final String REF_KEY_AEBACKUP_CODE = "ref.aeBackup.code";
	public static final String REF_KEY_AEBACKUP_AUTO = "ref.aeBackup.auto";

	public static final String REF_KEY_AEBACKUP_PROMPT_TIMES_OF_SET_BACKUP_NAME = "ref.aeBackup.promptTimes.set.backup.name";
	public static final String REF_KEY_AEBACKUP_PROMPT_TIMES_OF_CHANGE_BACKUP_NAME = "ref.aeBackup.promptTimes.change.backup.name";
		
	/**
	 * SAESettingManager reads both dirty flags as true while the key is unset.
	 */
	public static final String REF_KEY_AEBACKUP_DATA_DIRTY = "ref.aeBackup.data.dirty";
	public static final String REF_KEY_AEBACKUP_JSON_DIRTY = "ref.aeBackup.json.dirty";
}
