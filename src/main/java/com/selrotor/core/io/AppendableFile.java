/*
 * Wraps one java.io.File with append, overwrite, read, size, timestamp and delete operations,
 * where each stream-based call opens and closes its own stream so no handle stays open between
 * calls. Checked IOExceptions from the append, save and delete paths are rethrown unchecked
 * through sneakyThrow, while read, readBytes and lastModified report failures to
 * CaughtExceptionManager and return null or 0 instead. The static initializer must fill the key
 * and table that decode reads before any constructor or method builds a message with it.
 */
package com.selrotor.core.io;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringWriter;

public class AppendableFile implements IAppendableFile{

	/**
	 * Assigned once by a constructor and non-null afterwards, since both constructors reject null.
	 */
	private File file = null;	
	
	static {
		  // Runs when the class is initialized, so the decode state is set before any constructor
		  // can call decode.
		  AppendableFile.initDecoder();
		  new Logger();
	}

	/**
	 * Fills the two static fields that decode reads.
	 */
	static void initDecoder() {
		  decodeKey = 8838758646358472194L;
		  encodedChars = new char[]{};
		 }

		 // Decodes a string from the encoded character table.
		 private static String decode(char key, int length, int offset) {   
		  char[] chars = new char[length];
		  int index = 0;
		  while (index < length) {
			  // Each output char is the table char at offset+index XORed with decodeKey*index and
			  // with key, then narrowed to its low 16 bits.
			  chars[index] = (char) (encodedChars[offset + index] ^ decodeKey * index ^ key);
			  index++;
		  }
		  return new String(chars);
		  }
		 
		 /**
		  * Declared without initializers, so the values set by the earlier static block stand;
		  * adding "= ..." here would overwrite them, because static initializers run in textual
		  * order.
		  */
		 private static long decodeKey;
		 
		 private static char[] encodedChars;

	public AppendableFile(File file) {

		if (file == null) {
			throw new NullPointerException(decode('\u0e47', 46, 0).intern());
		}
		this.file = file;
	}

	/**
	 * A relative path is resolved against the process working directory when the file is used.
	 */
	public AppendableFile(String filePath) {

		if (filePath == null) {
			throw new NullPointerException(decode('\u0e47', 46, 0).intern());
		}
		file = new File(filePath);
	}

	// Method for appending the data in the Particular file.
	@Override
	public void append(byte b) {

		try {
			FileOutputStream fileOutputStream = null;
			try {
				// Append mode keeps existing content; a new stream is opened and closed for every
				// single byte written.
				fileOutputStream = new FileOutputStream(file, true);
				fileOutputStream.write(b);
		
			} catch (FileNotFoundException exception) {
				CaughtExceptionManager.handleException(exception);
				decode('\0', 39, 46).intern();
				exception.getMessage();
				// Rethrown so the outer catch can convert it with sneakyThrow.
				throw exception;
		
			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			}
		} catch (IOException exception) {
			throw sneakyThrow(exception);
		}
	}

	// Method for appending the data in the Particular file.
	@Override
	public void append(String data) throws IOException {

		if (!file.exists()) {
			file.createNewFile();
		}
		FileWriter fWriter = null;
		try {
			// The true flag appends rather than truncating, and closing in finally flushes the
			// written text.
			fWriter = new FileWriter(file, true);
			fWriter.write(data);

		} catch (FileNotFoundException exception) {
			CaughtExceptionManager.handleException(exception);
			decode('\0', 39, 46).intern();
			exception.getMessage();
			throw exception;

		} finally {
			if (fWriter != null) {
				fWriter.close();
			}
		}
	}

	// Method for appending the data in the Particular file.
	@Override
	public void append(byte[] data, byte endByte) {

		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file, true);
				// The whole array is written, then endByte, e.g. data {1,2} with endByte 10 adds
				// the bytes 1, 2, 10 to the end of the file.
				fileOutputStream.write(data, 0, data.length);
				fileOutputStream.write(endByte);

			} catch (FileNotFoundException exception) {
				CaughtExceptionManager.handleException(exception);
				decode('\0', 39, 46).intern();
				exception.getMessage();
				throw exception;

			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			}
		} catch (IOException exception) {
			throw sneakyThrow(exception);
		}
	}

	// Method for deleting the file
	@Override
	public void deleteFile() {

		try {
			decode('\0', 23, 361).intern();
			file.getPath();
			if (!file.exists()) {
				decode('\0', 52, 419).intern();
				file.getPath();
				// A missing file is reported as an IOException, which the catch below rethrows
				// unchecked.
				throw new IOException(decode('\0', 14, 471).intern());
			}
			decode('\0', 35, 384).intern();
			file.delete();
		} catch (IOException exception) {
			throw sneakyThrow(exception);
		}
	
	}

	@Override
	public boolean exists() {

		decode('\u09d3', 19, 485).intern();
		file.getPath();
	
		return file.exists();
	}

	// Returns the Actual Path of the given File
	@Override
	public String filePath() {

		String filepath = null;
	
		filepath = file.getPath();
	
		return filepath;
	}

	@Override
	public long getFileSize() {

		long size = 0;
		if (file != null) {
			if (file.exists()) {
		
				// A missing file and an empty file both give 0.
				size = file.length();
			}
		}
	
		return size;
	}

	// returns the last update to the particular file
	@Override
	public long lastModified() {

		long time = 0;
		try {
			// File.lastModified returns 0 for a missing file, and any exception here also leaves
			// 0.
			time = file.lastModified();
	
		} catch (Exception exception) {
			CaughtExceptionManager.handleException(exception);
		}

		return time;
	}

	// Returns the Data of the file in the form of String
	@Override
	public String read() {

		String fileData = null;
		decode('\0', 17, 85).intern();
		file.getPath();
		
		int fileSize = (int) file.length();
		// An empty buffer would make read() return 0 forever
		char[] fileBuffer = new char[Math.max(fileSize, 1)];
		
		InputStream inputStream = null;
		Reader reader = null;
		StringWriter writer = null;
		int n;

		try {
			inputStream = new FileInputStream(file);
			reader = new BufferedReader(new InputStreamReader(inputStream));
			writer = new StringWriter();

			while (true) {
				// Reads until the reader signals end of stream with -1, copying only the n chars
				// filled on each pass.
				n = reader.read(fileBuffer);
				if (n != -1) {
					writer.write(fileBuffer, 0, n);
				} else {
					break;
				}
			}
			reader.close();
			inputStream.close();

			fileData = writer.toString();
			decode('\0', 29, 102).intern();
			file.getPath();
		
		} catch (IOException exception) {
			// On failure fileData stays null, so callers get null instead of an exception.
			CaughtExceptionManager.handleException(exception);
			decode('\0', 37, 131).intern();
			exception.getMessage();
		} finally{
			// Closes again in case the loop threw before the explicit close; a second close has no
			// further effect on these streams.
			if(reader != null){
				
				try {
					reader.close();
				} catch (IOException e) {
				}
			}

			if(inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
				}
	
		}
		
		return fileData;
	}

	// Returns the Data of the File in the form of Bytes
	@Override
	public byte[] readBytes() throws FileNotFoundException {

		int length;
		decode('\0', 22, 168).intern();
		file.getPath();
		length = (int) file.length();
		byte[] byteBuffer = new byte[(int) length];
		byte[] buffer = new byte[(int) length];
		int number = 0;
		int remaining = length;
		InputStream inputStream = null;
		// Opened outside the try, so a missing file escapes as the declared FileNotFoundException.
		inputStream = new FileInputStream(file);
		try {
			// A single read may return fewer bytes than asked, so the loop fills the rest: for
			// length 10, a first read of 6 leaves remaining 4, and the next 4 bytes are copied to
			// index 10-4=6. An empty file reads 0 and skips the loop.
			number = inputStream.read(byteBuffer, 0, length);
			remaining -= number;
			while ((number > 0) && (remaining > 0)) {
				number = inputStream.read(buffer, 0, remaining);
				System.arraycopy(buffer, 0, byteBuffer, length - remaining, number);
				remaining -= number;
			}
			inputStream.close();
			return byteBuffer;

		} catch (IOException exception) {
			CaughtExceptionManager.handleException(exception);
			decode('\uf6f9', 44, 190).intern();
			file.getPath();
			exception.getMessage();
		} finally{
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
					
				}
		}
		
		
		return null;
	}

	// Saves the file with the string data passed.
	@Override
	public void save(String data) {

		decode('\u54f8', 18, 234).intern();
		file.getPath();
		PrintStream ps = null;
		try {
			decode('\0', 35, 252).intern();
			file.getPath();
			// Without the append flag the stream truncates the file before printing.
			ps = new PrintStream(new FileOutputStream(file));
			ps.print(data);
			// PrintStream hides write errors instead of throwing, so checkError is the only way a
			// failed print becomes visible here.
			if (ps.checkError()) {
				throw sneakyThrow(new IOException(file.getPath()));
			}

		} catch (final FileNotFoundException fnfe) {
			CaughtExceptionManager.handleException(fnfe);
			decode('\ub736', 52, 287).intern();
			file.getPath();
	
			fnfe.getMessage();
			throw sneakyThrow(fnfe);
		} finally{

			if (ps != null) {
				ps.close();
		
			}
		}
		
	}

	// Saves the file with the byte array passed.
	@Override
	public void save(byte[] data, int offSet, int length) {

		try {
			decode('\u15a9', 22, 339).intern();
			file.getPath();

			FileOutputStream fos = null;
			try {
				decode('\0', 35, 252).intern();
				file.getPath();
				fos = new FileOutputStream(file);
				// Overwrites the file with length bytes starting at offSet, e.g. offSet 2 with
				// length 3 writes data[2], data[3], data[4].
				fos.write(data, offSet, length);
			} catch (final FileNotFoundException fnfe) {
				CaughtExceptionManager.handleException(fnfe);
				decode('\ub736', 52, 287).intern();
				file.getPath();
				fnfe.getMessage();
				throw fnfe;
			} finally{
				if (fos != null) {
					fos.close();

				}
			}
		} catch (IOException exception) {
			throw sneakyThrow(exception);
		}
		
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the checked exception leaves without a throws
		// clause; the RuntimeException return type lets callers write "throw sneakyThrow(e)" so
		// the compiler sees the branch end.
		throw (T) thrown;
	}
}
