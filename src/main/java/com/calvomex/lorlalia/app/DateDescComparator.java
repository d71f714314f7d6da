/*
 * Sorts MaintainBean records by DATE_TIME with the latest first, because compare passes the second
 * argument's date before the first argument's date to compareValues.
 */
package com.calvomex.lorlalia.app;

import com.calvomex.lorlalia.model.MaintainBean;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders maintenance records by DATE_TIME, newest first.
public final class DateDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T firstObj, T secondObj) {
        // Both arguments are cast to MaintainBean, so the comparator only works on lists of
        // MaintainBean; compareValues ranks null below any value, so null dates sort last.
        MaintainBean first = (MaintainBean)secondObj;
        return ComparisonsKt.compareValues(first.DATE_TIME, ((MaintainBean)firstObj).DATE_TIME);
    }
}
