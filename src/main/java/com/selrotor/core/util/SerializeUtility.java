/*
 * Converts objects to and from byte arrays using standard Java object serialization, as an
 * implementation of ISerialize. toBytes writes one entity through an ObjectOutputStream into an
 * in-memory buffer, and fromBytes reads one object back through an ObjectInputStream and casts it
 * to T. Both reject null input with NullPointerException and wrap stream failures in
 * SerializeException. Their messages come from decodeString, which depends on the static key set
 * when the class is initialized.
 */
package com.selrotor.core.util;

import com.selrotor.core.log.Logger;

import guard.strings.codec.StringCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class SerializeUtility<T> implements ISerialize<T>{

    private static long key;

    static void decodeStringEarlyInit() {
        key = -2612093721262691483L;
    }

    static {
        // Must run before any decodeString call, because the decoding arithmetic reads key.
        decodeStringEarlyInit();
        new Logger();
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String str) {
        char[] clearCArray = StringCodec.decode(key, str != null ? str.toCharArray() : null);
        // Characters 0 to 3 act as a repeating mask and are dropped from the result. For example,
        // at i = 5 the character is XORed with clearCArray[1] and with 1 * key, narrowed to its
        // low 16 bits by the char compound assignment.
        for(int i = 4; i < clearCArray.length; i++) {
            clearCArray[i] ^= clearCArray[i % 4];
            clearCArray[i] ^= (i - 4) * key;
        }
        str = new String(clearCArray, 4, clearCArray.length - 4);
        return str;
    }

    @Override
    public T fromBytes(byte[] bytes) {

        T result = null;
        if (bytes == null) {
            throw new NullPointerException(decodeString("").intern());
        }

        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            // The cast is unchecked because of erasure, so a wrong type fails later at the caller,
            // not here.
            result = (T) ois.readObject();
        } catch (OptionalDataException e) {
            decodeString("").intern();
            throw new SerializeException(e);
        } catch (StreamCorruptedException e) {
            decodeString("").intern();
            throw new SerializeException(e);
        } catch (IOException e) {
            decodeString("").intern();
            throw new SerializeException(e);
        } catch (ClassNotFoundException e) {
            decodeString("").intern();
            throw new SerializeException(e);
        } finally {
            // Close failures are swallowed so that they cannot replace the result or the exception
            // already thrown.
            if (ois != null) try {
                ois.close();
            } catch (Throwable t) {
                decodeString("").intern();
            }
        }
        return result;
    }
    @Override
    public byte[] toBytes(T entity) {

        if (entity == null) {
            throw new NullPointerException(decodeString("").intern());
        }

        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        byte[] retVal = null;

        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(entity);
            // Flushing pushes block data that the stream has buffered into baos; without it,
            // toByteArray could return truncated bytes.
            oos.flush();
            baos.flush();
            retVal = baos.toByteArray();
        } catch (IOException e) {
            decodeString("").intern();
            throw new SerializeException(e);
        } finally {
            if (oos != null) try {
                oos.close();
            } catch (Throwable e) {
                decodeString("").intern();
            }
        }
        return retVal;
    }


}
