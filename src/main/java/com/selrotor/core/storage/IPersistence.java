/*
 * Contract for saving and reloading one entity, with existence and timestamp queries.
 */
package com.selrotor.core.storage;

public interface IPersistence<T> {
    void save(T entity);
    T read();
    boolean isExists();
    void delete();
    long lastSavedTimestamp();
}
