/*
 * Contract for a store that accumulates entities by appending and reads all back.
 */
package com.selrotor.core.storage;

import java.util.List;

public interface IAppendablePersistence<T> {
    void append(T entity);
    void append(List<T> entities);
    List<T> read();
    void delete();
    long lastSavedTimestamp();
    long getFileSize();
}
