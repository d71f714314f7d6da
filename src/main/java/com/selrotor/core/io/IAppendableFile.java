package com.selrotor.core.io;

import java.io.IOException;

/**
 * Interface inherits basic IFile operations with added form of appending mechanism.
 */
public interface IAppendableFile extends IFile {

	/**
	 * Appends to file content byte array.
	 *
	 * @param data file byte content
	 * @param len  data length
	 */
	void append(byte[] data, byte len);

	void append(byte data) ;

	/**
	 * Appends string to file.
	 * @param data string to be appended to file
	 * @throws IOException if IOException occurs
	 */
	void append(String data) throws IOException;

	/**
	 * Returns file size.
	 *
	 * @return size of the file in bytes
	 */
	long getFileSize();
}
