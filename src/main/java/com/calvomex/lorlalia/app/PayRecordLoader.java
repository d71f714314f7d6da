/*
 * Fetches the payment records in the background and returns them sorted by descending time_in_ut
 * using RecordTimeComparator; a null list from the API is returned as null.
 */
package com.calvomex.lorlalia.app;

import com.calvomex.lorlalia.model.ADPayRecordBean;

import common.core.main.data.PayApi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PayRecordLoader extends Lambda<List<? extends ADPayRecordBean>> implements Function0<List<? extends ADPayRecordBean>> {
    public static final PayRecordLoader INSTANCE = new PayRecordLoader();

    PayRecordLoader() {
        super(0);
    }

    @Override
    public final List<ADPayRecordBean> invoke() {
        List records = PayApi.INSTANCE.getPayRecords();
        return records != null ? CollectionsKt.sortedWith(records, new RecordTimeComparator<>()) : null;
    }
}
