/*
 * Fetches, in the background, the last paid VIP end date and stores it in AdSettings before
 * returning the price group info; when no date comes back, the stored value stays unchanged.
 */
package com.calvomex.lorlalia.app;

import com.calvomex.lorlalia.model.ADPriceGroupBean;

import common.core.main.data.AdSettings;
import common.core.main.data.PayApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PayTypeLoader extends Lambda<ADPriceGroupBean> implements Function0<ADPriceGroupBean> {
    public static final PayTypeLoader INSTANCE = new PayTypeLoader();

    PayTypeLoader() {
        super(0);
    }

    @Override
    public final ADPriceGroupBean invoke() {
        PayApi payApi = PayApi.INSTANCE;
        Number endDate = payApi.findLastVipDate();
        if (endDate != null) {
            long endTime = endDate.longValue();
            AdSettings.INSTANCE.setPayVipEndDate(endTime);
        }

        return payApi.getPayTypeInfos();
    }
}
