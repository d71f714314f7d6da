/*
 * Receives WeChat OpenSDK callbacks. onCreate and onNewIntent both pass the delivered intent to
 * the IWXAPI handler, which calls back into onResp. onResp turns the payment error code into a
 * PayResult posted on the default EventBus and then finishes the activity.
 */
package com.calvomex.lorlalia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.PayResult;
import org.greenrobot.eventbus.EventBus;

/**
 * Relays WeChat pay results to EventBus, then closes itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    //微信支付
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(),this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq req) {

    }
    @Override
    public void onResp(BaseResp resp) {
        // extData is passed unchanged as the second PayResult argument and is logged as payType.
        String callBackInfo = ((PayResp) resp).extData;
        Log.i(TAG, "onPayFinish, errCode = " + resp.errCode + " payType=" + callBackInfo);
        // Only codes -2, -1 and 0 post an event, as codes 3, 2 and 1; any other code posts
        // nothing, yet finish still runs.
        switch (resp.errCode) {
            case -2:        //支付取消
                EventBus.getDefault().post(new PayResult(3, callBackInfo));
                break;
            case -1:        //支付错误
                EventBus.getDefault().post(new PayResult(2, callBackInfo));
                break;
            case 0:         //支付完成
                EventBus.getDefault().post(new PayResult(1, callBackInfo));
                break;
        }
        finish();
    }
}
