package com.selrotor.core.io;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.log.ILogger;
import com.selrotor.core.log.Logger;
import com.selrotor.core.storage.IPersistence;
import com.selrotor.core.storage.SecuredFilePersistence;
import com.selrotor.core.util.SerializeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is a class which manages a folder with a constraint (size limit).
 * The folder is managed by a queue of items.
 * 
 * @param <T>
 *            The type of the stored items.
 */
public class BaseRestrictedFolder<T extends IRestrictedFolderItem> implements
		IRestrictedFolder<T>
{

	private final File folder;
	private final long maxSize;
	private long currentSize;
	private final Object lock = new Object();
	public static final long CAPACITY_100B = 100;
	public static final long CAPACITY_1KB = 1024;
	public static final long CAPACITY_10KB = 10240;
	public static final long CAPACITY_100KB = 102400;
	public static final long CAPACITY_1MB = 1048576;
	public static final long CAPACITY_10MB = 10485760;
	public static final long CAPACITY_100MB = 104857600;
	public static final long CAPACITY_1GB = 1073741824;
	private static char[] encryptedChars;
	private static long stringSeed;

	static
	{
		initStrings();
	}

	protected static final ILogger logger = new Logger();

	/**
	 * 
	 * @param folder
	 *            This folder will hold the whole items.
	 * @param maxSize
	 *            This is the maximum size of the folder. The minimum is the
	 *            CAPACITY_100B. The maximum is the CAPACITY_1GB.
	 */
	public BaseRestrictedFolder(File folder, long maxSize)
	{
		decryptString('\u8c32', 46, 0).intern();
		this.maxSize = Math.min(Math.max(maxSize, CAPACITY_100B), CAPACITY_1GB);
		this.folder = folder;

		decryptString('\u9570', 24, 46).intern();
		decryptString('\u8981', 26, 70).intern();

		if (!this.folder.exists())
		{
			if (!this.folder.mkdirs())
			{
				throw sneakyThrow(new IOException(
						decryptString('\ua390', 61, 96).intern()));
			}
		}
		else if (!this.folder.isDirectory())
		{
			// taken by others, and it is not a required folder
			throw new IllegalArgumentException(decryptString('\0', 37, 157).intern());
		}
		this.currentSize = computeFolderSize(this.folder);
	}

	/**
	 * 
	 * @param path
	 *            This folder will hold the whole items.
	 * @param maxSize
	 *            This is the maximum size of the folder. The minimum is the
	 *            CAPACITY_100B. The maximum is the CAPACITY_1GB.
	 */
	public BaseRestrictedFolder(String path, long maxSize)
	{
		this(new File(path), maxSize);
	}

	/**
	 * Used to store an item under a file.
	 */
	private boolean storeItem(T item, File file)
	{
		decryptString('\ueb2e', 60, 421).intern();
		if (!item.isValid())
		{
			decryptString('\u15d4', 53, 481).intern();
			return false;
		}

		IPersistence<T> persistence = getPersistence(file.getAbsolutePath());
		try
		{
			persistence.save(item);
			currentSize += file.length();

			// Did we overflow ? Let's make sure it is
			// not the case !
			if (currentSize > maxSize)
			{
				decryptString('\u7896', 61, 534).intern();
				decryptString('\udecc', 25, 1017).intern();
				// It seems that we overflowed.
				// Can we remove items to free space ?
				File files[] = folder.listFiles();
				if (files != null && files.length != 0)
				{
					// We can remove some files. Let's remove the ones
					// with the oldest timestamps first.
					List<File> fileList = new ArrayList<File>(Arrays.asList(files));
					Collections.sort(fileList, new Comparator<File>() {
						@Override
						public int compare(File f1, File f2)
						{
							// Removes the older file first
							return Long.valueOf(f1.getName()).compareTo(
									Long.valueOf(f2.getName()));
						}
					});

					for (int i = 0; i < fileList.size(); i++) 
					{
						if (currentSize <= maxSize)
						{
							// We have free space to store the current item.
							return file.exists();
						}
						decryptString('\u710e', 59, 1042).intern();
						File toRemove = fileList.get(i);
						long removedItemSize = toRemove.length();
						if (toRemove.delete())
						{
							// We only decrement the current item size
							// only if we can actually remove it
							currentSize -= removedItemSize;
							decryptString('\0', 56, 1101).intern();
						}
					}
				}
				return file.exists();
			} // end of overflow test
			return file.exists();
		}
		catch (IOException e)
		{
			CaughtExceptionManager.handleException(e);
			decryptString('\u3947', 29, 595).intern();
			return false;
		}
		catch (SerializeException e)
		{
			CaughtExceptionManager.handleException(e);
			decryptString('\u3a2b', 36, 624).intern();
			return false;
		}
	}

	private T readItem(File file)
	{
		decryptString('\u4147', 10, 1174).intern();
		T item;
		IPersistence<T> persistence = getPersistence(file.getAbsolutePath());
		try
		{
			// Loads the item
			item = persistence.read();
		}
		catch (FileNotFoundException e1)
		{
			// The file is missing.
			CaughtExceptionManager.handleException(e1);
			decryptString('\u4147', 10, 1174).intern();
			item = null;
		}
		return item;
	}

	/**
	 * This method loads the file. You can delete the file just after reading it.
	 */
	private T loadItem(File file, boolean deleteAfterRead)
	{
		decryptString('\0', 5, 969).intern();
		if (file == null)
		{
			return null;
		}
		T item = readItem(file);
		if (item == null)
		{
			return null;
		}

		if (deleteAfterRead)
		{
			currentSize -= file.length();
			file.delete();
		}
		return item;
	}

	/**
	 * Fills the encoded string table used by {@link #decryptString}.
	 */
	static void initStrings()
	{
		try
		{
			stringSeed = 364882521883507595L;
			char[] chars = new char[1184];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1184);
			encryptedChars = chars;
		}
		catch (UnsupportedEncodingException e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Used to compute the sum of files in a folder.
	 * 
	 * @param folder
	 *            The folder to compute size of.
	 * @return The sum of all the files, in bytes.
	 */
	private static long computeFolderSize(File folder)
	{
		decryptString('\0', 23, 194).intern();
		long partialSize = 0;
		File[] files = folder.listFiles();
		if (files == null)
		{
			decryptString('\u19b3', 28, 271).intern();
			return partialSize;
		}
		for (File f : files)
		{
			if (f.isFile())
			{
				partialSize += f.length();
			}
			else
			{
				// Sub-folders are skipped.
				decryptString('\0', 54, 217).intern();
			}
		}
		decryptString('\u19b3', 28, 271).intern();
		return partialSize;
	}

	/**
	 * This method iterates in the files of this folder, and returns the oldest
	 * one based on its filename.
	 */
	private File findOldestFile()
	{
		decryptString('\u71d8', 17, 1157).intern();
		List<File> files = listItemFiles();
		if (files.size() == 0)
		{
			return null;
		}
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2)
			{
				// Removes the older file first
				return Long.valueOf(f1.getName()).compareTo(
						Long.valueOf(f2.getName()));
			}
		});
		// first one will be oldest
		return files.get(0);
	}

	/**
	 * This method lists all the items in this folder
	 */
	private List<File> listItemFiles()
	{
		File files[] = folder.listFiles();
		if (files == null || files.length == 0)
		{
			return new ArrayList<File>();
		}
		return new ArrayList<File>(Arrays.asList(files));
	}

	/**
	 * Base deletion method that prevents concurrent deletion of multiple items.
	 */
	private void deleteFile(String name)
	{
		decryptString('\u919e', 18, 688).intern();
		synchronized (lock)
		{
			// It will return false if the file does not exist,
			// and that's ok (if deletion fails).
			try
			{
				File file = new File(folder, name);
				long removedItemSize = file.length();
				if (file.delete())
				{
					currentSize -= removedItemSize;
				}
			}
			catch (Throwable e)
			{
				// We don't care if we could not remove the file.
				decryptString('\0', 36, 821).intern();
			}
		}
	}

	/**
	 * Decodes a string from the encoded table. Most callers discard the result.
	 */
	private static String decryptString(char key, int length, int offset)
	{
		char[] chars = new char[length];
		for (int i = 0; i < length; i++)
		{
			chars[i] = (char) (encryptedChars[offset + i] ^ i * stringSeed ^ key);
		}
		return new String(chars);
	}

	@Override
	public boolean contains(T item)
	{
		decryptString('\ube21', 10, 899).intern();
		return contains(String
				.valueOf(item.getItemTimestamp()));
	}

	@Override
	public boolean contains(String key)
	{
		decryptString('\ud329', 20, 879).intern();
		File current = new File(folder, key);
		return current.exists();
	}

	@Override
	public String getOldestKey()
	{
		decryptString('\ua684', 14, 909).intern();
		File file = findOldestFile();
		if (file != null)
		{
			return file.getName();
		}
		decryptString('\0', 24, 923).intern();
		return null;
	}

	@Override
	public String getOldestValidKey()
	{
		decryptString('\ua684', 14, 909).intern();
		File oldestFile = findOldestFile();
		T item = loadItem(oldestFile, false);
		
		while(oldestFile != null && item != null && !item.isValid()) 
		{
			// Remove the invalid item, then look at the next oldest file.
			loadItem(oldestFile, true);
			oldestFile = findOldestFile();
			item = loadItem(oldestFile, false);
		} 
		if(oldestFile == null)
		{
			decryptString('\0', 24, 923).intern();
			return null;
		}
		
		return oldestFile.getName();
	}

	@SuppressWarnings("unchecked")
	protected IPersistence<T> getPersistence(String absolutePath)
	{
		return new SecuredFilePersistence<T>(
				absolutePath,
				decryptString('\ueefc', 43, 974).intern());
	}

	@Override
	public Set<String> keysSet()
	{
		List<File> files = listItemFiles();
		Set<String> keysSet = new HashSet<String>();
		for (File f : files)
		{
			if (f.isFile())
			{
				keysSet.add(f.getName());
			}
		}
		return keysSet;
	}

	@Override
	public T peek()
	{
		decryptString('\ud729', 6, 963).intern();

		String oldestKey = getOldestKey();
		T item = null;
		if (oldestKey == null)
		{
			return null;
		}
		else
		{
			item = peek(oldestKey);
		}

		while (item != null && !item.isValid())
		{
			// the key stored is not valid anymore.
			// We remove the key and its associated file.
			deleteFile(oldestKey);
			oldestKey = getOldestKey();
			if (oldestKey == null)
			{
				item = null;
				break;
			}
			else
			{
				item = peek(oldestKey);
			}
		}
		return item;
	}

	@Override
	public T peek(String key)
	{
		decryptString('\0', 16, 947).intern();
		synchronized (lock)
		{
			File file = new File(folder, key);
			T item = loadItem(file, false);
			return item;
		}
	}

	@Override
	public String put(T item)
	{
		decryptString('\u74d3', 5, 299).intern();
		synchronized (lock)
		{
			if (!item.isValid())
			{
				decryptString('\0', 24, 304).intern();
				return null;
			}

			String key = String.valueOf(item.getItemTimestamp());
			File target = new File(folder, key);

			if (target.exists())
			{
				decryptString('\0', 40, 328).intern();

				// The existing file is overwritten, so its size no longer counts.
				currentSize -= target.length();
			}

			if (storeItem(item, target))
			{
				decryptString('\u75af', 25, 368).intern();
				return key;
			}
			else
			{
				decryptString('\u9e4d', 28, 393).intern();
				return null;
			}
		}
	}

	@Override
	public T remove()
	{
		decryptString('\u383d', 8, 857).intern();
		String k = getOldestKey();
		if (k == null)
		{
			return null;
		}
		T item = remove(k);
		while (item != null && !item.isValid())
		{
			k = getOldestKey();
			if (k == null)
			{
				return null;
			}
			item = remove(k);
		}
		return item;
	}

	@Override
	public T remove(T item)
	{
		decryptString('\u383d', 8, 857).intern();
		return remove(String
				.valueOf(item.getItemTimestamp()));
	}

	@Override
	public T remove(String key)
	{
		decryptString('\u919e', 18, 688).intern();
		synchronized (lock)
		{
			File file = new File(folder, key);
			// If reading fails, the name is removed.
			try
			{
				return loadItem(file, true);
			}
			catch (SerializeException e)
			{
				decryptString('\u0bd0', 48, 706).intern();
				deleteFile(key);
				return null;
			}
			catch (NullPointerException e)
			{
				decryptString('\uc5c4', 67, 754).intern();
				deleteFile(key);
				return null;
			}
		}
	}

	@Override
	public String replace(T item)
	{
		decryptString('\0', 9, 679).intern();
		return replace(item, String
				.valueOf(item.getItemTimestamp()));
	}

	@Override
	public String replace(T item, String in)
	{
		decryptString('\0', 19, 660).intern();
		synchronized (lock)
		{
			File target = new File(folder, in);
			if (!target.exists())
			{
				throw sneakyThrow(new FileNotFoundException());
			}
			long toRemove = target.length();
			currentSize -= toRemove;

			if (storeItem(item, target))
			{
				return in;
			}
			else
			{
				// Removing the non valid item.
				remove(in);
				return null;
			}
		}
	}

	@Override
	public void silentRemove()
	{
		decryptString('\0', 14, 865).intern();
		String oldestKey = getOldestKey();
		if (oldestKey == null)
		{
			return;
		}
		silentRemove(oldestKey);
	}

	@Override
	public void silentRemove(T item)
	{
		decryptString('\0', 14, 865).intern();
		silentRemove(String.valueOf(item.getItemTimestamp()));
	}

	@Override
	public void silentRemove(String key)
	{
		decryptString('\0', 14, 865).intern();
		deleteFile(key);
	}

	@Override
	public Set<String> validKeysSet()
	{
		List<File> files = listItemFiles();
		Set<String> keysSet = new HashSet<String>();
		for (File current : files)
		{
			if (current.isFile())
			{
				try
				{
					T item = readItem(current);
					if (item != null && !item.isValid())
					{
						// If the item stored is invalid, we remove it here
						// without adding it to the keysSet.
						currentSize -= current.length();
						current.delete();
						continue;
					}
				}
				catch (SerializeException e)
				{
					CaughtExceptionManager.handleException(e);
				}
				keysSet.add(current.getName());
			}
		}
		return keysSet;
	}

	/**
	 * Throws a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E
	{
		throw (E) thrown;
	}
}
