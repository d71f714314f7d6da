/*
 * Wraps Android SharedPreferences so that every value is stored as encrypted text, and keys are
 * optionally encrypted too, through one ISecureUtility. Writes take one of three paths: applyValue
 * writes one value with apply, the commit methods write one value at once through storeEncrypted,
 * and the put methods collect values in the shared pendingEditor through queueEncrypted until
 * applyAllValues or commitAllValues flushes it and resets it to null. Reads encrypt the key the
 * same way, check that an entry exists, decrypt the stored text and parse it back into the
 * requested type, and report failures to CaughtExceptionManager. A stored entry is found only if
 * encrypting the same key gives the same text each time. A static block fills the character table
 * that decodeString reads before any method can run.
 */
package com.selrotor.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.Exceptions.SecurePreferencesException;
import com.selrotor.core.log.Logger;
import com.selrotor.core.security.ISecureUtility;
import com.selrotor.core.security.SecureUtility;

import java.nio.ByteBuffer;

/**
 * This SharedPreferences implementation encrypts the values, and optionally the keys,
 * to produce a generic key/value store.
 * <p/>
 * Note:
 * Clearing the application data or uninstalling the application will
 * cause you to lose any saved data.
 */
public class SecuredPreferences implements ISharedPreferences {
    /**
     * The same utility encrypts on write and decrypts on read, so data written with one utility
     * can only be read back through one that reverses it.
     */
    private final ISecureUtility secureUtility;
    private final SharedPreferences mPreferences;
    /**
     * When true, every method encrypts the caller's key before it touches mPreferences. Entries
     * written with the other setting are not found by lookups.
     */
    private final boolean encryptKeys;
    /**
     * Editor that collects queued values until they are applied or committed.
     */
    private SharedPreferences.Editor pendingEditor;

    /**
     * Initiate the SecuredSharedPreferences object. It will use the preferences filename.
     *
     * @param context
     * @param preferencesName Name of the preferences file
     * @param secureUtility   Utility used to encrypt and decrypt keys and values
     * @param encodeKeys      Indicates if the Key of each key/value pair should be encrypted
     */
    public SecuredPreferences(Context context, String preferencesName, ISecureUtility secureUtility, boolean encodeKeys) {
        // Only this constructor checks its arguments, and it throws SecurePreferencesException
        // with a message built by decodeString.
        if (context == null || secureUtility == null || preferencesName == null) {
            throw new SecurePreferencesException(decodeString('\u1904', 14, 0).intern());
        }
        // MODE_PRIVATE keeps the file readable only by this application's user id.
        this.mPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // Initiates the SecureUtility implementation
        this.secureUtility = secureUtility;
        // Set the key encryption mode
        this.encryptKeys = encodeKeys;
    }

    /**
     * Initiate the SecuredSharedPreferences object, but use an existing SharedPreferences object as storage
     *
     * @param mPreferences  Existing SharedPreferences to store the values in
     * @param secureUtility Utility used to encrypt and decrypt keys and values
     * @param encodeKeys    Indicates if the Key of each key/value pair should be encrypted
     */
    public SecuredPreferences(SharedPreferences mPreferences, SecureUtility secureUtility, boolean encodeKeys) {
        // Takes the given store as it is, so the caller chooses the file and its mode; no
        // arguments are checked here.
        this.mPreferences = mPreferences;
        // Initiates the SecureUtility implementation
        this.secureUtility = secureUtility;
        // Set the key encryption mode
        this.encryptKeys = encodeKeys;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {

        // Clearing goes through a fresh editor, so values already queued in pendingEditor stay
        // queued and a later applyAllValues or commitAllValues still writes them.
        SecuredPreferences.decodeString('\0', 68, 591).intern();
        mPreferences.edit().clear().commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeValue(String key) {

        SharedPreferences.Editor editor = mPreferences.edit();

        // The key is encrypted so it matches the name it was stored under; commit removes the
        // entry before the method returns.
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        editor.remove(key).commit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyValue(String key, Object value) {

        SecuredPreferences.decodeString('\u205c', 38, 14).intern();
        // Null is rejected first, with a NullPointerException whose message comes from
        // decodeString; every typed setter below does the same.
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }
        // Only boxed Integer, Long, Double, Boolean and String get through; a Float, for example,
        // throws IllegalArgumentException before anything is encrypted.
        if (!(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Double) && !(value instanceof Boolean) && !(value instanceof String)) {
            throw new IllegalArgumentException(SecuredPreferences.decodeString('\0', 18, 74).intern());
        }

        // Every type is stored as its String.valueOf text, so 42 becomes encrypt("42") and true
        // becomes encrypt("true"), and the getters parse that text back.
        String valueString = secureUtility.encrypt(String.valueOf(value));

        SharedPreferences.Editor editor = mPreferences.edit();

        if (encryptKeys) {
            key = secureUtility.encrypt(key);
        }
        // apply updates the in-memory map at once and writes to disk in the background, without
        // waiting for a result as the commit methods do.
        editor.putString(key, valueString).apply();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyAllValues() {

        // With nothing queued, an empty editor is made so apply still runs; afterwards the field
        // is reset so the next put starts a new batch.
        if (pendingEditor == null) {

            pendingEditor = mPreferences.edit();
        }

        pendingEditor.apply();
        pendingEditor = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commitBoolean(String key, Boolean value) {

        SecuredPreferences.decodeString('\0', 41, 160).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }

        // The key is encrypted here and storeEncrypted encrypts only the value, so the key is
        // never encrypted twice.
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        storeEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commitDouble(String key, Double value) {

        SecuredPreferences.decodeString('\0', 40, 239).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }

        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        // String.valueOf(1.5) gives "1.5", which Double.valueOf in getDouble parses back to 1.5.
        storeEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commitInt(String key, Integer value) {

        SecuredPreferences.decodeString('\0', 37, 123).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }

        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        // An Integer is stored as plain decimal text, for example 7 becomes "7", which getInt and
        // getLong can both parse.
        storeEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commitLong(String key, Long value) {

        SecuredPreferences.decodeString('\0', 38, 201).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }

        if (encryptKeys) {
            key = secureUtility.encrypt(key);
        }
        // 10000000000L is stored as "10000000000" with no suffix; getLong parses it, but getInt
        // cannot because it exceeds the int range.
        storeEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commitString(String key, String value) {

        SecuredPreferences.decodeString('\ufdad', 31, 92).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        storeEncrypted(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void commitAllValues() {

        if (pendingEditor == null) {

            pendingEditor = mPreferences.edit();
        }

        // Synchronous counterpart of applyAllValues: commit writes the whole batch to disk before
        // returning, and the editor is dropped after.
        pendingEditor.commit();
        pendingEditor = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putBooleanValue(String key, Boolean value) {

        SecuredPreferences.decodeString('\0', 43, 740).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        // Queued values are not seen by the getters until the batch is flushed by applyAllValues
        // or commitAllValues.
        queueEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putDoubleValue(String key, Double value) {

        SecuredPreferences.decodeString('\uba5a', 42, 823).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }

        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        queueEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putIntValue(String key, Integer value) {

        SecuredPreferences.decodeString('\u6224', 39, 701).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }

        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        queueEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putLongValue(String key, Long value) {

        SecuredPreferences.decodeString('\ubece', 40, 783).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }

        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        queueEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putStringValue(String key, String value) {

        SecuredPreferences.decodeString('\0', 42, 659).intern();
        if (value == null) {
            throw new NullPointerException(SecuredPreferences.decodeString('\u1e6e', 22, 52).intern());
        }
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }
        // String.valueOf leaves a non-null String unchanged, so this stores the same text as
        // commitString.
        queueEncrypted(key, String.valueOf(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {

        String value;
        SecuredPreferences.decodeString('\u15f1', 38, 401).intern();
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }

        // A missing key returns defaultValue without any decryption; the fallback given to
        // getString below is used only if the entry disappears between the two calls.
        if (mPreferences.contains(key)) {

            value = mPreferences.getString(key, String.valueOf(defaultValue));
            try {

                // Boolean.valueOf returns true only for "true" in any letter case, so any other
                // decrypted text yields false rather than an error.
                return Boolean.valueOf(secureUtility.decrypt(value));
            } catch (SecurePreferencesException e) {
                // SecurePreferencesException and NullPointerException are reported and then
                // rethrown to the caller.
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\0', 28, 439).intern();
                throw e;
            } catch (NullPointerException npe) {
                CaughtExceptionManager.handleException(npe);
                SecuredPreferences.decodeString('\0', 28, 439).intern();
                throw npe;
            } catch (Throwable e) {
                // Any other failure is reported and swallowed, and control falls through to return
                // defaultValue.
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\0', 28, 439).intern();
            }
        }

        return defaultValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Double getDouble(String key, Double defaultValue) {

        String value;
        SecuredPreferences.decodeString('\u5cb1', 37, 527).intern();
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }

        // Unlike the other getters, every failure, including a decryption error, is caught and
        // turns into defaultValue; stored text "abc" throws NumberFormatException, so the default
        // comes back.
        if (!mPreferences.contains(key)) {
            return defaultValue;
        } else {
            value = mPreferences.getString(key, String.valueOf(defaultValue));
            Double result;
            try {
                result = Double.valueOf(secureUtility.decrypt(value));
            } catch (Throwable e) {
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\ue8c7', 27, 564).intern();
                return defaultValue;
            }

            return result;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getInt(String key, Integer defaultValue) {

        String value;
        SecuredPreferences.decodeString('\uc24a', 34, 343).intern();
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }

        if (mPreferences.contains(key)) {

            value = mPreferences.getString(key, String.valueOf(defaultValue));
            try {

                // Text out of int range, such as "3000000000" written by commitLong, throws
                // NumberFormatException, which the Throwable branch turns into defaultValue.
                return Integer.valueOf(secureUtility.decrypt(value));
            } catch (SecurePreferencesException e) {
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\u7871', 24, 377).intern();
                throw e;
            } catch (NullPointerException npe) {
                CaughtExceptionManager.handleException(npe);
                SecuredPreferences.decodeString('\u7871', 24, 377).intern();
                throw npe;
            } catch (Throwable e) {
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\u7871', 24, 377).intern();
            }
        }

        return defaultValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long getLong(String key, Long defaultValue) {

        String value;
        SecuredPreferences.decodeString('\u3a6c', 35, 467).intern();
        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }

        if (mPreferences.contains(key)) {

            value = mPreferences.getString(key, String.valueOf(defaultValue));
            try {

                // A value written as a Double, such as "1.5", is not valid long text, so reading
                // it here returns defaultValue.
                return Long.valueOf(secureUtility.decrypt(value));
            } catch (SecurePreferencesException e) {
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\u0f06', 25, 502).intern();
                throw e;
            } catch (NullPointerException npe) {
                CaughtExceptionManager.handleException(npe);
                SecuredPreferences.decodeString('\u0f06', 25, 502).intern();
                throw npe;
            } catch (Throwable e) {
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\u0f06', 25, 502).intern();
            }
        }

        return defaultValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getString(String key, String defaultValue) {

        String value;
        SecuredPreferences.decodeString('\u0551', 37, 279).intern();

        if (encryptKeys) {

            key = secureUtility.encrypt(key);
        }

        if (mPreferences.contains(key)) {

            value = mPreferences.getString(key, defaultValue);
            try {

                // The decrypted text is returned without parsing, so a value of any stored type
                // can be read here, for example "42" for an int.
                return secureUtility.decrypt(value);
            } catch (SecurePreferencesException e) {
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\u02fd', 27, 316).intern();
                throw e;
            } catch (NullPointerException npe) {
                CaughtExceptionManager.handleException(npe);
                SecuredPreferences.decodeString('\u02fd', 27, 316).intern();
                throw npe;
            } catch (Throwable e) {
                CaughtExceptionManager.handleException(e);
                SecuredPreferences.decodeString('\u02fd', 27, 316).intern();
                // Unlike the other getters, this branch returns defaultValue itself instead of
                // falling through.
                return defaultValue;
            }
        }

        return defaultValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsKey(String key) {
        SharedPreferences preferences;
        // Both branches use the same store; they differ only in whether the key is encrypted
        // before the lookup.
        if (!encryptKeys) {
            preferences = this.mPreferences;
        } else {
            preferences = this.mPreferences;
            key = secureUtility.encrypt(key);
        }

        return preferences.contains(key);
    }

    /**
     * Encodes/encrypts the specified <code>String</code> value and writes to {@link SharedPreferences}
     * using the specified <code>key</code>.
     * This method will use a new {@link SharedPreferences.Editor} object to do the storing and
     * will write to the SharedPreferences by the method {@link SharedPreferences.Editor#commit()}.
     *
     * @param key key to use
     * @param value value to be stored in SharedPreferences
     */
    private void storeEncrypted(String key, String value) {

        // The caller has already encrypted the key; commit blocks until the write finishes, and
        // its boolean result is not checked.
        String encVal = secureUtility.encrypt(value);
        mPreferences.edit().putString(key, encVal).commit();
    }

    /**
     * Encodes/encrypts the specified <code>String</code> value and puts it into the pending
     * {@link SharedPreferences.Editor} under the specified <code>key</code>, creating the editor
     * if there is none yet. The value is not stored until
     * {@link #applyAllValues()} or {@link #commitAllValues()} is called.
     *
     * @param key key to use
     * @param value value to be stored in SharedPreferences
     */
    private void queueEncrypted(String key, String value) {

        String encVal = secureUtility.encrypt(value);
        // The editor is created lazily and shared by every put method until a flush resets it to
        // null.
        if (pendingEditor == null) {

            pendingEditor = mPreferences.edit();
        }

        pendingEditor.putString(key, encVal);
    }

    // Decodes a packed string from the decode table starting at src
    private static String decodeString(char c, int dst, int src) {
        // Builds dst chars, the i-th being decodeTable[src + i] XORed with (i * decodeKey ^ c),
        // cut to its low 16 bits by the char cast; at i = 0 the mask is just c. src + dst must not
        // exceed the 865-entry table, for example src 740 with dst 43 ends at 783.
        char[] result = new char[dst];
        int i = 0;
        while (i < dst) {
            result[i] = (char) (decodeTable[src + i] ^ (i * decodeKey ^ c));
            i++;
        }
        return new String(result);
    }

    /**
     * Both fields are set once by initDecodeTable during class loading and only read after that.
     */
    private static long decodeKey;
    private static char[] decodeTable;

    static void initDecodeTable() {
        try {
            decodeKey = -6871931476561154406L;
            char[] t = new char[865];
            // ISO-8859-1 turns each char of the literal into one byte, and the char view pairs
            // those bytes into chars; get throws BufferUnderflowException if fewer than t.length
            // chars are available, and that goes to rethrow.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(t, 0, t.length);
            decodeTable = t;
        } catch (Throwable e) {
            // Every Throwable, including checked ones such as UnsupportedEncodingException, leaves
            // the static initializer unchanged.
            throw rethrow(e);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable is thrown as it is without
     * being declared; the RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    static {
        // Runs once per class load, building the table before any constructor or method can call
        // decodeString, and then constructs a Logger.
        initDecodeTable();
        new Logger();
    }

}
