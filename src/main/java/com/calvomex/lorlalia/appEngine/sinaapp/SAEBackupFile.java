/*
 * DataFile subtype for backup files, constructible only within this package.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import com.calvomex.lorlalia.DataFile;

public class SAEBackupFile extends DataFile {
	private static final long serialVersionUID = 4507031132694671043L;

	SAEBackupFile(String fileName) {
		super(fileName);
	}
}
