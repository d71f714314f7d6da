/*
 * Provides a single, lazily created DataFile named lorlalia.sys. The private constructor forces
 * callers through the synchronized getInstance, so concurrent first calls still create only one.
 */
package com.calvomex.lorlalia;

public class SysBackupFile extends DataFile{
	private static final long serialVersionUID = -1309327179431967379L;
	private static final String _TAG = "SysBackupFile";
	private static final String FILE_NAME = "lorlalia.sys";

	private SysBackupFile() {
		super(FILE_NAME);
	}

	private static SysBackupFile _instance = null;

	public static synchronized SysBackupFile getInstance() {
		if (_instance == null) {
			_instance = new SysBackupFile();
		}
		return _instance;
	}
}
