// Stand-in for the Heytap (OPPO) push SDK's data-message task (not served): hands the parsed
// message to the app's callback service.
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackTask implements Runnable {
    public final CallbackEntry callback;
    public final DataMessage message;
    public final Context context;
    public final IDataMessageCallBackService service;

    public DataMessageCallbackTask(CallbackEntry callback, DataMessage message, Context context, IDataMessageCallBackService service) {
        this.callback = callback;
        this.message = message;
        this.context = context;
        this.service = service;
    }

    @Override
    public void run() {
        service.processMessage(context, message);
    }
}
