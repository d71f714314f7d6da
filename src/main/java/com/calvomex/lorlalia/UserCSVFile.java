/*
 * Caches one DataFile per car name, named carName plus .csv, in a Hashtable so repeated
 * getInstance calls share an instance. A null car name throws, because Hashtable rejects null
 * keys.
 */
package com.calvomex.lorlalia;

import java.util.Hashtable;

public class UserCSVFile extends DataFile{
	private static final long serialVersionUID = -8287758749759312573L;
	private static final String _TAG = "UserCSVFile";

	public UserCSVFile(String carName) {
		super(carName + ".csv");
	}

	private static Hashtable<String, UserCSVFile> mFiles = new Hashtable<String, UserCSVFile>();

	public static synchronized UserCSVFile getInstance(String carName) {
		UserCSVFile _instance = mFiles.get(carName);
		if (_instance == null) {
			_instance = new UserCSVFile(carName);
			mFiles.put(carName, _instance);
		}
		return _instance;
	}
}
