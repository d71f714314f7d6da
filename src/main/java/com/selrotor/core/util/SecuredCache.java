/*
 * Keeps values in an LruCache as encrypted, serialized byte arrays keyed by string. put
 * serializes, encrypts and wraps a value, while get and remove decrypt and deserialize it again.
 * Entry sizes come from decrypting and deserializing each stored entry and asking it for sizeOf.
 * Serialization failures go to CaughtExceptionManager and turn into null or 0 rather than
 * propagating. The untyped ICache methods cast their arguments to String and V before delegating.
 */
package com.selrotor.core.util;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.security.ISecureUtility;
import com.selrotor.core.security.SecureUtility;

import crypto.stream.impl.KeyStreamUpdater;

/**
 * Cache that encrypts data and utilize internal {@link LruCache} for in-memory
 * data storage.
 * 
 * @see LruCache
 * 
 * @param <V>
 *            Class that this cache may store.
 */
public class SecuredCache<V extends ISizable> implements ICache {
    private static char maskChar = '\uacb4';
    private static int maskInt;
    private static long maskLong;

    private final ISecureUtility secureUtility;
	private final ISerialize<V> serializer;
	private ICache<String, ByteArrayWrapper> lruCache;

    /**
	 * Creates a cache of the given maximum size whose entries are encrypted
	 * with the given key. Entry sizes are taken from the decrypted
	 * {@link ISizable} values.
	 * 
	 * @see ISizable
	 */
	public SecuredCache(int maxSize, String key) {
	    // sizeOf reads secureUtility and serializer, which are assigned only below, so it must not
	    // run during construction.
	    lruCache = new LruCache<String, ByteArrayWrapper>(maxSize) {
			
			@SuppressWarnings("unchecked")
			@Override
			protected final int sizeOf(String key, ByteArrayWrapper value) {
				ISizable obj = null;
				try {
					// Measuring an entry costs a full decrypt and deserialize; if deserialization
					// fails the entry counts as size 0.
					byte[] decryptedBytes = secureUtility.decrypt(value.getBytes());
					obj = serializer.fromBytes(decryptedBytes);
				} catch (SerializeException e) {
					CaughtExceptionManager.handleException(e);
				}
				if (obj != null) {
					return obj.sizeOf();
				} else return 0;
			}
		};
		secureUtility = new SecureUtility(key);
		serializer = new SerializeUtility<V>();
	}

    @Override
    public void clearAll() {
        this.lruCache.clearAll();
    }

    /**
     * A null key returns null here, while put and remove throw NullPointerException for it.
     */
    public V get(String key) {
        if (key == null) {
            return null;
        }
        ByteArrayWrapper encryptedData = this.lruCache.get(key);
        if (encryptedData != null) {
            try {
                // A null result means the key is missing or the stored bytes could not be
                // deserialized.
                return (V) this.serializer.fromBytes(this.secureUtility.decrypt(encryptedData.getBytes()));
            } catch (SerializeException e) {
                CaughtExceptionManager.handleException(e);
            }
        }
        return null;
    }

    @Override
    public Object get(Object key) {
        return get((String) key);
    }

    @Override
    public void put(Object key, Object value) {
        // Casting to ISizable first makes a non-ISizable value throw ClassCastException here; the
        // cast to V is unchecked.
        put((String) key, (V) (ISizable) value);
    }

    public void put(String key, V value) {
        ByteArrayWrapper wrapper;

        if (key == null || value == null) {
            throw new NullPointerException(decode("", 0, "", "", '\u0b1c').intern());
        }
        // If toBytes throws, dataBytes keeps this empty array, so the null check passes and an
        // encrypted empty payload is stored under the key.
        byte[] dataBytes = new byte[0];
        try {
            dataBytes = this.serializer.toBytes(value);
        } catch (SerializeException e) {
            CaughtExceptionManager.handleException(e);
        }
        // Nothing is stored when the serializer returns null.
        if (dataBytes != null) {
            byte[] encryptedData = this.secureUtility.encrypt(dataBytes);
            wrapper = new ByteArrayWrapper(encryptedData);
            this.lruCache.put(key, wrapper);
        }
    }

    public V remove(String key) {
        if (key == null) {
            throw new NullPointerException(decode("", 0, "", "", '\u0b1c').intern());
        }
        // The entry is removed before it is decrypted, so it is gone even when deserialization
        // fails and null is returned.
        ByteArrayWrapper byteArrayWrapper = this.lruCache.remove(key);
        if (byteArrayWrapper == null) {
            return null;
        }
        try {
            byte[] serialized = this.secureUtility.decrypt(byteArrayWrapper.getBytes());
            return (V) this.serializer.fromBytes(serialized);
        } catch (SerializeException e) {
            CaughtExceptionManager.handleException(e);
            return null;
        }
    }

    @Override
    public Object remove(Object key) {
        V removed = remove((String) key);
        return removed;
    }

    @Override
    public int size() {
        int size = this.lruCache.size();
        return size;
    }

    /** Decodes an encoded string using a key stream derived from the seed and key texts. */
    private static String decode(String seed, int shift, String keyText, String encoded, char mask) {
        char[] data = null;
        if (encoded != null) {
            data = encoded.toCharArray();
        }
        char[] keyChars = null;
        if (keyText != null) {
            keyChars = keyText.toCharArray();
        }
        char[] seedChars = null;
        if (seed != null) {
            seedChars = seed.toCharArray();
        }
        // Seed and key arrays are cloned so the caller's strings are untouched; seed must have at
        // least one char and keyText at least three, and a null argument throws here.
        char[] state = seedChars.clone();
        char[] keyState = keyChars.clone();
        state[0] = (char) (mask ^ state[0]);
        keyState[2] += (char) shift;
        int length = data.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            KeyStreamUpdater.update(state, keyState, i);
            // Each char is XORed with a state slot that rotates with i, starting at state[3] for i
            // = 0 and state[0] for i = 1, then with the three static mask fields.
            result[i] = (char) (int) (data[i] ^ state[(i + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        }
        return new String(result);
    }
}
