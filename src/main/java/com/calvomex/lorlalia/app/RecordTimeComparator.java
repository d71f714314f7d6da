/*
 * Sorts payment records by descending time_in_ut by comparing the arguments swapped; an element
 * that is not an ADPayRecordBean fails the cast.
 */
package com.calvomex.lorlalia.app;

import com.calvomex.lorlalia.model.ADPayRecordBean;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class RecordTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ADPayRecordBean) second).time_in_ut, ((ADPayRecordBean) first).time_in_ut);
    }
}
