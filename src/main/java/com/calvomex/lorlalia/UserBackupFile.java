/*
 * Provides a shared, lazily created DataFile for lorlalia.dat through the synchronized
 * getInstance. The constructor is public, so other code can still create separate instances.
 */
package com.calvomex.lorlalia;

public class UserBackupFile extends DataFile {
  private static final long serialVersionUID = -6873283129915813651L;
  private static final String _TAG = "UserBackupFile";
  private static final String FILE_NAME = "lorlalia.dat";

  public UserBackupFile() {
    super(FILE_NAME);
  }
  
  private static UserBackupFile _instance = null;
  public static synchronized UserBackupFile getInstance() {
    if (_instance == null) {
      _instance = new UserBackupFile();
    }
    return _instance;
  }
}
