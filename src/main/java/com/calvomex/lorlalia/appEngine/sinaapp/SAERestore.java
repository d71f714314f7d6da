/*
 * Restore-only BackupRestore over an SAEBackupFile. backup() does nothing and always returns
 * false.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;

import com.calvomex.lorlalia.BackupRestore;

public class SAERestore extends BackupRestore {

	public SAERestore(Context context, String fileName) {
		super(context, 
				new SAEBackupFile(fileName));
	}
	
	@Override
	public synchronized boolean backup() {
		return false;
	}
}
