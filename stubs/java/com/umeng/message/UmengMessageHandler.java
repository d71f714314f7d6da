// Stand-in for the UMeng push SDK (not served): registers nothing, sends nothing, records nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void handleMessage(Context context, UMessage msg) {
    }
}
