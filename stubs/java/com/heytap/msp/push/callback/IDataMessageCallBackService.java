// Stand-in for the Heytap (OPPO) push SDK's data-message callback (not served): the app's push
// receiver implements it to get each parsed data message.
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public interface IDataMessageCallBackService {
    void processMessage(Context context, DataMessage message);
}
