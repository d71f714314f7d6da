/*
 * Shows the ad-removal price packages, lets the user pay for one through WeChat, and lists past
 * payment records. onCreate sets the layout, registers with EventBus, wires the views in initView
 * and then calls loadPriceGroups, whose autoRefresh call reaches loadRecords through the refresh
 * listener. A payment runs as a background task that starts the WeChat payment, polls the shared
 * payResult until onWXPayResult sets it or the task stops, and then asks the server whether the
 * order was paid. The success callbacks of both loads end with refreshVipInfo, which fills three
 * info lines from AdSettings.
 */
package com.calvomex.lorlalia.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.base.BaseActivity;
import com.calvomex.lorlalia.model.ADPayRecordBean;
import com.calvomex.lorlalia.model.ADPriceBean;
import com.calvomex.lorlalia.model.ADPriceGroupBean;
import com.calvomex.lorlalia.model.event_bean.ADUpdateBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import common.core.main.adapter.PayRecordAdapter;
import common.core.main.data.AdSettings;
import common.core.main.data.PayApi;
import common.core.main.web.WebNavigator;
import common.core.util.ext.AsyncTaskRunner;
import common.core.util.ext.Logger;
import common.core.util.ext.ObservableBinder;
import common.core.wxpay.WXOrder;
import common.core.wxpay.WXPayHelper;
import common.core.wxpay.WXPayResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PayAdActivity extends BaseActivity {
    /**
     * Backing list shared with the adapter; loadRecords clears and refills this same instance and
     * then notifies the adapter, because the adapter holds this list.
     */
    private final ArrayList<ADPayRecordBean> payRecords = new ArrayList<>();
    private final PayRecordAdapter adapter = new PayRecordAdapter(payRecords);
    /**
     * Order number sent to WeChat as extra data; it is reset to the current time in milliseconds
     * for each payment, and onWXPayResult compares results against it.
     */
    private String payOrderNo = "";
    /**
     * Last WeChat result code for the current order, with -1 meaning none yet; it is atomic
     * because onWXPayResult writes it on an EventBus background thread while the payment task
     * polls it.
     */
    private final AtomicInteger payResult = new AtomicInteger(-1);

    /**
     * Three price slots and their day and price labels, aligned by index: slot i shows package i.
     */
    private final Lazy<LinearLayout[]> layoutsLazy;
    private final Lazy<TextView[]> dayViewsLazy;
    private final Lazy<TextView[]> priceViewsLazy;

    /**
     * Current payment task; it is replaced on each pay click and read by the running task's wait
     * loop.
     */
    private ObservableBinder<?> payTask;
    /**
     * Id-to-View cache, created on first use by _$_findCachedViewById.
     */
    private HashMap viewCache;

    private final void initView() {
        ((ImageView) _$_findCachedViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycleView = (RecyclerView) _$_findCachedViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView = (RecyclerView) _$_findCachedViewById(R.id.recycleView);
        recycleView.setAdapter(adapter);

        // A slot's click reads the ADPriceBean that loadPriceGroups stored as its tag; a slot with
        // no tag does nothing.
        for (final LinearLayout payLay : getLayouts()) {
            payLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final ADPriceBean price = (ADPriceBean) view.getTag();
                    if (price != null) {
                        showProgress("正在支付中...");
                        ObservableBinder observableBinder = payTask;
                        if (observableBinder != null) {
                            // Stops a payment still in flight before payTask points at the new
                            // one.
                            observableBinder.cancel();
                        }
                        final PayAdActivity payAdActivity = PayAdActivity.this;

                        final class PayResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
                            PayResultCallback() {
                                super(1);
                            }

                            @Override
                            public Unit invoke(Boolean result) {
                                // Receives the server's answer on whether the order was paid; on
                                // success loadPriceGroups reloads the prices and VIP info and,
                                // through autoRefresh, the records.
                                PayAdActivity.this.dismissProgress();
                                if (result) {
                                    PayAdActivity.this.showToast("支付成功");
                                    PayAdActivity.this.loadPriceGroups();
                                } else {
                                    PayAdActivity.this.showToast("支付失败！");
                                }
                                return Unit.INSTANCE;
                            }
                        }

                        // Receives any exception from PayCall: a missing order or prepay id, a
                        // WeChat start that failed, or an interrupted sleep.
                        final class PayErrorCallback extends Lambda<Unit> implements Function1<Exception, Unit> {
                            PayErrorCallback() {
                                super(1);
                            }

                            @Override
                            public Unit invoke(Exception e) {
                                e.printStackTrace();
                                PayAdActivity.this.showToast("支付失败！");
                                PayAdActivity.this.dismissProgress();
                                return Unit.INSTANCE;
                            }
                        }

                        final class PayCall extends Lambda<Boolean> implements Function0<Boolean> {
                            PayCall() {
                                super(0);
                            }

                            @Override
                            public Boolean invoke() {
                                try {
                                    // Resets the shared result, so a code left over from an
                                    // earlier payment cannot end this wait at once.
                                    PayAdActivity.this.payResult.set(-1);
                                    payAdActivity.payOrderNo = "" + System.currentTimeMillis();
                                    PayApi payApi = PayApi.INSTANCE;
                                    ADPriceBean pay = price;
                                    WXOrder wxOrder = payApi.createWXOrder(pay.package_id);
                                    // A null order, and further down a null prepay id, become
                                    // NullPointerExceptions so they reach the error callback
                                    // rather than the success path.
                                    if (wxOrder == null) {
                                        throw new NullPointerException();
                                    }
                                    Logger.Log(PayAdActivity.this, "支付参数：" + Logger.toJson(wxOrder));
                                    // startPay returning false means the payment could not be
                                    // started; that case becomes an exception carrying a message
                                    // for the user.
                                    if (!new WXPayHelper(PayAdActivity.this).startPay(wxOrder, PayAdActivity.this.payOrderNo)) {
                                        throw new Exception("发起微信支付失败，请确认是否已安装微信！");
                                    } else {
                                        // wait for the WeChat result, the end of the task or the page closing
                                        while (isRunning()) {
                                            ObservableBinder task = payTask;
                                            // Waiting ends when the task is gone or finished, or
                                            // once a result code above zero arrives; otherwise the
                                            // loop checks again every 100 ms.
                                            if (task == null || !task.isTaskRunning() || payResult.get() > 0) {
                                                break;
                                            }

                                            Thread.sleep(100L);
                                        }

                                        // However the wait ended, the outcome comes from the
                                        // server query by prepay id, not from payResult.
                                        String prepayId = wxOrder.getPrepay_id();
                                        if (prepayId == null) {
                                            throw new NullPointerException();
                                        }
                                        return PayApi.INSTANCE.queryWXPayResult(prepayId);
                                    }
                                } catch (Throwable thrown) {
                                    throw rethrow(thrown);
                                }
                            }

                            // passes checked exceptions on unchanged so the error callback receives them
                            @SuppressWarnings("unchecked")
                            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                        }

                        // Starts the payment task with its result and error callbacks and stores
                        // it in payTask, which the task's own wait loop reads.
                        payTask = AsyncTaskRunner.createObservable(new PayCall()).bind(payAdActivity, new PayResultCallback(), new PayErrorCallback());
                    }

                }
            });
        }

        // Pull-to-refresh reloads only the payment records; load-more is turned off.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this._$_findCachedViewById(R.id.smartRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.smartRefreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                loadRecords();
            }
        });
    }

    private final TextView[] getDayViews() {
        return this.dayViewsLazy.getValue();
    }

    private final LinearLayout[] getLayouts() {
        return this.layoutsLazy.getValue();
    }

    private final TextView[] getPriceViews() {
        return this.priceViewsLazy.getValue();
    }

    /**
     * Loads the price group in the background through PayTypeLoader, which also stores the paid
     * VIP end date, and then fills the slots; it runs from onCreate and after each successful
     * payment.
     */
    private final void loadPriceGroups() {
        AdSettings.INSTANCE.resetFreeVipTime();
        this.showProgress();
        final class PriceGroupCallback extends Lambda<Unit> implements Function1<ADPriceGroupBean, Unit> {
            PriceGroupCallback() {
                super(1);
            }

            @Override
            public Unit invoke(final ADPriceGroupBean result) {
                // The agreement link is bound again on every load, so it opens the latest
                // agreement_url.
                TextView agreementTv = (TextView) _$_findCachedViewById(R.id.agreementTv);
                agreementTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        WebNavigator.openUrl(PayAdActivity.this, result.agreement_url, true);
                    }
                });
                List<ADPriceBean> packages = result.price_packages;
                int index = 0;
                // The payment area shows only when at least one package exists; a null list counts
                // as empty.
                if ((packages != null ? packages.size() : 0) > 0) {
                    LinearLayout payLayout = (LinearLayout) PayAdActivity.this._$_findCachedViewById(R.id.payLay);
                    Logger.setVisible(payLayout);
                } else {
                    LinearLayout payLayout = (LinearLayout) PayAdActivity.this._$_findCachedViewById(R.id.payLay);
                    Logger.setGone(payLayout);
                }

                // Every slot is hidden first, so slots left over from a longer earlier list do not
                // stay visible.
                for (LinearLayout layout : getLayouts()) {
                    Logger.setGone(layout);
                }

                Iterable packageList = result.price_packages;
                if (packageList != null) {
                    for (Object payType : packageList) {
                        int next = index + 1;

                        // index can only be negative after an int overflow, which
                        // throwIndexOverflow reports.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }

                        ADPriceBean bean = (ADPriceBean) payType;
                        // Only the first three packages get a slot, because getOrNull returns null
                        // past the end and extra packages are skipped. A non-null slot means index
                        // is 0 to 2, which keeps the label array reads in range.
                        LinearLayout payLay = ArraysKt.getOrNull(getLayouts(), index);
                        if (payLay != null) {
                            Logger.setVisible(payLay);
                            payLay.setTag(bean);
                            StringBuilder text = new StringBuilder();
                            text.append("关闭+");
                            text.append(bean.quota_days);
                            text.append("天");
                            TextView textView = getDayViews()[index];
                            textView.setText(text.toString());
                            textView = getPriceViews()[index];
                            // price_fee is divided by 100 as a float: 990 shows as ¥9.9 and 1000
                            // as ¥10.0.
                            textView.setText("¥" + bean.price_fee / 100.0F);
                        }

                        index = next;
                    }
                }

                // Runs after PayTypeLoader has stored the paid end date, so the info lines use the
                // fresh value.
                refreshVipInfo();
                PayAdActivity.this.dismissProgress();
                return Unit.INSTANCE;
            }
        }

        final class PriceGroupErrorCallback extends Lambda<Unit> implements Function1<Exception, Unit> {
            PriceGroupErrorCallback() {
                super(1);
            }

            @Override
            public Unit invoke(Exception it) {
                // On failure the whole payment area is hidden, so no outdated price slot stays
                // clickable.
                LinearLayout payLayout = (LinearLayout) PayAdActivity.this._$_findCachedViewById(R.id.payLay);
                Logger.setGone(payLayout);
                PayAdActivity.this.dismissProgress();
                return Unit.INSTANCE;
            }
        }

        AsyncTaskRunner.createObservable(PayTypeLoader.INSTANCE).bind(this, new PriceGroupCallback(), new PriceGroupErrorCallback());
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this._$_findCachedViewById(R.id.smartRefreshLayout);
        // autoRefresh starts a refresh whose listener, set in initView, calls loadRecords; this
        // relies on initView having run first.
        refreshLayout.autoRefresh();
    }

    private final void loadRecords() {
        final class RecordsCallback extends Lambda<Unit> implements Function1<List<? extends ADPayRecordBean>, Unit> {
            RecordsCallback() {
                super(1);
            }

            @Override
            public Unit invoke(List<? extends ADPayRecordBean> result) {
                payRecords.clear();
                payRecords.addAll(result);
                adapter.notifyDataSetChanged();
                TextView emptyView = (TextView) PayAdActivity.this._$_findCachedViewById(R.id.empty);
                // 0 is View.VISIBLE and 8 is View.GONE, so the empty label shows only when there
                // are no records.
                byte visibility;
                if (payRecords.isEmpty()) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                emptyView.setVisibility(visibility);
                ((SmartRefreshLayout) PayAdActivity.this._$_findCachedViewById(R.id.smartRefreshLayout)).finishRefresh();
                refreshVipInfo();
                return Unit.INSTANCE;
            }
        }

        // On failure the record list keeps its old contents, and only the refresh animation stops.
        final class RecordsErrorCallback extends Lambda<Unit> implements Function1<Exception, Unit> {
            RecordsErrorCallback() {
                super(1);
            }

            @Override
            public Unit invoke(Exception it) {
                ((SmartRefreshLayout) PayAdActivity.this._$_findCachedViewById(R.id.smartRefreshLayout)).finishRefresh();
                return Unit.INSTANCE;
            }
        }

        AsyncTaskRunner.createObservable(PayRecordLoader.INSTANCE).bind(this, new RecordsCallback(), new RecordsErrorCallback());
    }

    /**
     * A paid end date above zero selects the active or the expired text, depending on isVIP;
     * otherwise fixed text about the free closing is shown.
     */
    private final void refreshVipInfo() {
        AdSettings settings = AdSettings.INSTANCE;
        if (settings.getPayVipEndDate() > 0L) {
            long vipEndDate = settings.getVipEndDate();
            if (settings.isVIP()) {
                TextView textView = (TextView) this._$_findCachedViewById(R.id.info1Txv);
                textView.setText("广告关闭到");
                textView = (TextView) this._$_findCachedViewById(R.id.info2Txv);
                textView.setText(Logger.date(vipEndDate, "yyyy-MM-dd"));
                textView = (TextView) this._$_findCachedViewById(R.id.info3Txv);
                // Days are the millisecond gap divided by 86,400,000 and rounded, so 3.5 days
                // shows as 4. Math.abs lets the same formula count days since expiry in the
                // expired branch.
                textView.setText("还剩" + MathKt.roundToInt(Math.abs(vipEndDate - System.currentTimeMillis()) / 8.64E7F) + '天');
            } else {
                TextView textView = (TextView) this._$_findCachedViewById(R.id.info1Txv);
                textView.setText("广告关闭已过期");
                textView = (TextView) this._$_findCachedViewById(R.id.info2Txv);
                textView.setText(Logger.date(settings.getVipEndDate(), "yyyy-MM-dd"));
                textView = (TextView) this._$_findCachedViewById(R.id.info3Txv);
                textView.setText("已过期" + MathKt.roundToInt(Math.abs(vipEndDate - System.currentTimeMillis()) / 8.64E7F) + '天');
            }
        } else {
            TextView textView = (TextView) this._$_findCachedViewById(R.id.info1Txv);
            textView.setText("已经免费关闭了广告，有效期一天");
            textView = (TextView) this._$_findCachedViewById(R.id.info2Txv);
            textView.setText("欢迎付费继续关闭广告");
            textView = (TextView) this._$_findCachedViewById(R.id.info3Txv);
            textView.setText("并支持后续产品开发");
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, the next lookup of each id calls findViewById again.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Each id is looked up once and then reused. A null from findViewById is stored, but get
        // then returns null, so that id is looked up again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_ad);
        // Registration comes before any payment can start, so onWXPayResult receives the WeChat
        // results; onDestroy unregisters.
        EventBus.getDefault().register(this);
        this.initView();
        this.loadPriceGroups();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Once this screen is unregistered, it notifies other EventBus subscribers with an
        // ADUpdateBean as it closes.
        EventBus.getDefault().post(new ADUpdateBean());
        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onWXPayResult(WXPayResult it) {
        // Runs on an EventBus background thread; only a result carrying the current order number
        // is recorded for the waiting task.
        if (this.payOrderNo.equals(it.getExtData())) {
           Logger.Log(this, "支付结果：" + it.getResult());
           this.payResult.set(it.getResult());
        }
    }

    /**
     * The view arrays are lazy because the views exist only after setContentView in onCreate; each
     * array is built on the first call to its getter.
     */
    public PayAdActivity() {
        this.layoutsLazy = LazyKt.lazy(new Function0<LinearLayout[]>() {
            @Override
            public final LinearLayout[] invoke() {
                return new LinearLayout[]{(LinearLayout) _$_findCachedViewById(R.id.payLay1), (LinearLayout) _$_findCachedViewById(R.id.payLay2), (LinearLayout) _$_findCachedViewById(R.id.payLay3)};
            }
        });
        this.dayViewsLazy = LazyKt.lazy(new Function0<TextView[]>() {
            @Override
            public final TextView[] invoke() {
                return new TextView[]{(TextView) _$_findCachedViewById(R.id.payDay1), (TextView) _$_findCachedViewById(R.id.payDay2), (TextView) _$_findCachedViewById(R.id.payDay3)};
            }
        });
        this.priceViewsLazy = LazyKt.lazy(new Function0<TextView[]>() {
            @Override
            public final TextView[] invoke() {
                return new TextView[]{(TextView) _$_findCachedViewById(R.id.payPrice1), (TextView) _$_findCachedViewById(R.id.payPrice2), (TextView) _$_findCachedViewById(R.id.payPrice3)};
            }
        });
    }
}
