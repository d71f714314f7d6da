package com.calvomex.lorlalia.tasks;

/** Hears a QueryTask: when it starts, and its result (success false when the query failed). */
public interface QueryCallback<T> {
    void onQueryStart();

    void onQueryResult(boolean success, T result);
}
