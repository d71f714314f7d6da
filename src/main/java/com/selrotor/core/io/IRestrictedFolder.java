package com.selrotor.core.io;

import java.util.Set;

/**
 * Enables limiting amount of files/elements that can be stored in a folder (underlying storage).
 */
public interface IRestrictedFolder<T extends IRestrictedFolderItem> {

    /**
     * Checks without restriction.
     */
    boolean contains(String key);

    /**
     * Checks only valid values.
     */
    boolean contains(T data);

    /**
     * Puts data, which next time can be accessed at the same position, for example well known file's name.
     */
    String put(T data);

    /**
     * Replaces data, which next time can be accessed at the same position, for example well known file's name.
     */
    String replace(T data);

    String replace(T data, String key);

    /**
     * Returns latest element that is valid. Skip all times invalid entries.
     */
    T peek();

    T peek(String key);

    /**
     * Retrieves latest element that is valid. Invalid entries are dropped.
     */
    T remove();

    /**
     * Returns element on given key that may be invalid or null.
     */
    T remove(String key);

    /**
     * Returns element given by user that is actually contained in the set or null otherwise. Returned element may be
     * invalid.
     */
    T remove(T data);

    /**
     * Same as the above ones but without results. Only guarantees that the elements won't be contained in storage and
     * internal structures afterwards.
     */
    void silentRemove(String key);

    void silentRemove(T data);

    void silentRemove();

    Set<String> keysSet();

    Set<String> validKeysSet();

    /**
     * Gets oldest valid key in persistent storage.
     */
    String getOldestValidKey();

    /**
     * Gets oldest key in persistent storage. It also contains invalid keys.
     */
    String getOldestKey();

}
