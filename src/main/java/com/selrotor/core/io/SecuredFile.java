/*
 * Reads and writes one file whose content always passes through an ISecureUtility built from the
 * constructor's salt: both save methods encrypt before writing, and read and readBytes decrypt
 * what they load. The path is fixed at construction, and each method opens a new File on it, so no
 * stream stays open between calls. Failures are either handed to CaughtExceptionManager and turned
 * into a null or 0 result, or rethrown through sneakyThrow. In the second case callers can receive
 * checked IOExceptions that no throws clause declares.
 */
package com.selrotor.core.io;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.log.Logger;
import com.selrotor.core.security.ISecureUtility;
import com.selrotor.core.security.SecureUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;

/**
 * This class represents an implementation of {@link IFile} which protects (encrypt) the data.
 */
public class SecuredFile implements IFile {
    /** Encoded character table of the obfuscated strings. */
    private static char[] encoded;

    /** Mask applied when decoding the obfuscated strings. */
    private static long mask;

    /** The path. */
    private final String path;

    /** The secure utility. */
    private ISecureUtility crypto;

    static {
        initDecoder();
        new Logger();
    }

    /**
     * Instantiates a new secured file.
     *
     * @param path
     *            the path
     * @param salt
     *            the salt
     */
    public SecuredFile (final String path, final String salt) {
        // Rejecting null here means every later new File(path) gets a non-null path.
        if (path == null) {
            throw new NullPointerException (decode('\0', 43, 0).intern());
        }
        this.path = path;
        // Each instance builds its own crypto helper from the salt, so two files with different
        // salts do not share state.
        crypto = new SecureUtility(salt);
    }

    static void initDecoder () {
        // Fills the static mask and table that decode reads; this runs once, from the static
        // initializer, before any instance exists.
        mask = 6797911013318367835L;
        encoded = new char[]{};
    }

    /** Decodes the obfuscated string of the given length starting at the given offset of the table. */
    private static String decode (char key, int length, int offset) {
        // Each output char is the table entry at offset+i, XORed with i*mask and with the key,
        // then cut to a char, so offset+length must stay within the table.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ i * mask ^ key);
        }
        return new String(chars);
    }

    @Override
    public void deleteFile () {
        decode('\u886b', 23, 319).intern();
        File file = new File(this.path);
        // Only an existing file is deleted; otherwise an IOException is thrown through sneakyThrow
        // even though the method declares none.
        if (file.exists()) {
            decode('\0', 35, 342).intern();
            file.delete();
        } else {
            decode('\0', 52, 377).intern();
            throw sneakyThrow(new IOException(decode('\0', 14, 429).intern()));
        }
    }

    @Override
    public boolean exists () {
        decode('\0', 19, 443).intern();
        return new File(this.path).exists();
    }

    @Override
    public String filePath () {
        return this.path;
    }

    @Override
    public long lastModified () {
        try {
            // File.lastModified yields 0 for a missing file, so a missing file and the catch path
            // give the same result.
            return new File (this.path).lastModified ();
        } catch (Exception ex) {
            CaughtExceptionManager.handleException (ex);
            return 0;
        }
    }

    @Override
    public String read () {
        decode('\u2225', 17, 43).intern();
        File file = new File (this.path);

        // At least one slot, so that reading an empty file reaches the end of the stream
        char [] fc = new char [Math.max (1, (int) file.length ())];

        InputStream fis = null;
        try {
            fis = new FileInputStream (file);
            Reader reader = null;
            try {
                reader = new BufferedReader (new InputStreamReader (fis));
                Writer writer = new StringWriter ();
                int n;
                // Each pass appends only the n chars actually read; read returns -1 only once the
                // stream is exhausted, which is why the buffer needs at least one slot.
                while ((n = reader.read (fc)) != -1) {
                    writer.write (fc, 0, n);
                }
                // The finally block closes both streams again, and any IOException from that
                // second close is ignored.
                reader.close ();
                fis.close ();
                // The whole text is decrypted at once, only after the file has been fully read.
                String content = this.crypto.decrypt (writer.toString ());
                decode('\u90d2', 29, 60).intern();
                return (content);
            } catch (IOException ex) {
                CaughtExceptionManager.handleException (ex);
                decode('\uf76b', 37, 89).intern();
                ex.getMessage();
            } finally {
                if (reader != null) {
                    try {
                        reader.close ();
                    } catch (IOException e) {
                    }
                }
                if (fis != null) {
                    try {
                        fis.close ();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (IOException e) {
            CaughtExceptionManager.handleException (e);
            decode('\uf76b', 37, 89).intern();
            e.getMessage();
        }
        // Reached only when opening or reading failed; callers get null instead of an exception.
        return (null);
    }

    @Override
    public byte [] readBytes () throws java.io.FileNotFoundException {
        decode('\u9722', 22, 126).intern();
        File file = new File (this.path);

        byte [] bytes = new byte [(int) file.length ()];
        byte [] buffer = new byte [bytes.length];
        InputStream fis = new FileInputStream (file);
        try {
            int remaining = bytes.length;
            int offset = 0;
            // The first read goes straight into bytes, and later reads are copied in at offset.
            // For example, a 100-byte file read as 60 then 40 leaves offset 60 and remaining 40,
            // then copies 40 bytes into bytes[60..99].
            int size = fis.read (bytes, offset, remaining);
            remaining -= size;
            offset += size;
            // Reading continues only while the last read returned data and bytes remain; an empty
            // file gives remaining 0 and skips the loop.
            while (size > 0 && remaining > 0) {
                size = fis.read (buffer, 0, remaining);
                System.arraycopy (buffer, 0, bytes, offset, size);
                offset += size;
                remaining -= size;
            }
            fis.close ();
        } catch (IOException e) {
            CaughtExceptionManager.handleException (e);
            decode('\u6b87', 44, 148).intern();
            e.getMessage();
            return null;
        } finally {
            try {
                fis.close ();
            } catch (IOException e) {
            }
        }
        // An IOException while reading returns null above, so decryption only ever sees a fully
        // collected array.
        return this.crypto.decrypt(bytes);
    }

    @Override
    public void save (final String content) {
        decode('\udac4', 18, 192).intern();
        final File file = new File (path);

        PrintStream ps = null;
        try {
            decode('\ub53f', 35, 210).intern();
            ps = new PrintStream (new FileOutputStream (file));
            // FileOutputStream truncates the file first. PrintStream does not throw on write
            // errors, so checkError is the only way such a failure surfaces here.
            ps.print (crypto.encrypt(content));
            if (ps.checkError ()) {
                throw sneakyThrow (new IOException (path));
            }
        } catch (final FileNotFoundException e) {
            CaughtExceptionManager.handleException (e);
            decode('\0', 52, 245).intern();
            e.getMessage();
            // The exception is rethrown after handling, so the caller sees a FileNotFoundException
            // even though save declares none.
            throw sneakyThrow (e);
        } finally {
            if (ps != null) {
                ps.close ();
            }
        }
    }

    @Override
    public void save (final byte [] buffer, final int offset, final int length) {
        decode('\udb55', 22, 297).intern();
        final File file = new File (path);
        OutputStream fos = null;
        try {
            try {
                decode('\ub53f', 35, 210).intern();
                fos = new FileOutputStream (file);
                // Only the slice from offset to offset+length is encrypted; for example, offset 4
                // and length 8 copy buffer[4..11].
                final byte[] encrypted = crypto.encrypt(Arrays.copyOfRange(buffer, offset, offset + length));
                fos.write (encrypted, 0, encrypted.length);
            } catch (final FileNotFoundException e) {
                CaughtExceptionManager.handleException (e);
                decode('\0', 52, 245).intern();
                e.getMessage();
                throw e;
            } finally {
                if (fos != null) {
                    // Closing runs even when the write failed; an IOException from close, like one
                    // from write, reaches the outer catch and leaves unchecked.
                    fos.close ();
                }
            }
        } catch (final IOException e) {
            // Write and close failures propagate unchecked
            throw sneakyThrow (e);
        }
    }

    /** Rethrows the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
