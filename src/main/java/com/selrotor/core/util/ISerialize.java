/*
 * Converts values of type T to and from byte arrays, one method for each direction.
 */
package com.selrotor.core.util;

public interface ISerialize<T> {
    T fromBytes(byte[] data);

    byte[] toBytes(T object);
}
