package com.selrotor.core.io;

import java.io.FileNotFoundException;

/**
 * Interface meant for handling file like content. Provides basic reading-writing templated operations.
 */
public interface IFile {

	/**
	 * Deletes file if it exists.
	 */
	void deleteFile();

	/**
	 * Checks if file exists.
	 * @return true if exists, false if not
	 */
	boolean exists();

	/**
	 * Returns file path.
	 */
	String filePath();

	/**
	 * Returns last modified time for given file.
	 */
	long lastModified();

	/**
	 * Reads content from file. File can describe either binary or character stream.
	 */
	String read();

	/**
	 * Reads content from file as a byte array.
	 */
	byte[] readBytes() throws FileNotFoundException;
	/**
	 * Writes content to the file.
	 *
	 * @param data string to write into the file
	 */
	void save(String data);

	void save(byte[] data, int offset, int length);

}
