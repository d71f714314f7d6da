/*
 * Handler whose type byte decides both what target holds and how messages are handled. Type 0
 * finishes an activity on a timeout message, type 1 forwards a login result, type 2 turns every
 * message into a runnable on an activity's UI thread, and type 3 starts a task on one message
 * code. The one-argument constructor uses type 0 on the calling thread's looper; the other takes
 * the looper explicitly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.connect.common.AssistActivity;

public final class MessageHandler extends Handler {
   public final byte type;
   public final Object target;

   public MessageHandler(AssistActivity activity) {
      super();
      this.type = 0;
      this.target = activity;
   }

   @Override
   public void dispatchMessage(Message message) {
      switch (this.type) {
         // Type 2 overrides dispatch, so its messages never reach handleMessage or their own
         // callbacks; with no activity held, the message is dropped.
         case 2: {
            ActivityHolder holder = (ActivityHolder) this.target;
            Activity activity = holder.activity;
            if (activity != null) {
               activity.runOnUiThread(new ActivityRunnable(holder, (byte) 1));
            }
            return;
         }
         default:
            super.dispatchMessage(message);
      }
   }

   @Override
   public void handleMessage(Message message) {
      Object target = this.target;
      switch (this.type) {
         case 0: {
            Activity activity = (AssistActivity) target;
            // Only code 0 finishes, and never an activity that is already finishing.
            if (message.what == 0 && !activity.isFinishing()) {
               ProtoTypeTable.logInfo("openSDK_LOG.AssistActivity", "-->finish by timeout");
               activity.finish();
            }
            return;
         }
         case 1: {
            int what = message.what;
            QqLoginListener listener = (QqLoginListener) ((HttpClientFactory) target).listener;
            // Code 0 passes obj on as the result; any other code casts obj to a String and starts
            // the host's task on its activity's lifecycle scope.
            if (what == 0) {
               listener.onComplete(message.obj);
            } else {
               String error = (String) message.obj;
               LoginHost host = listener.host;
               CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(host.getActivity()), null, new LoginHostTask(host, null, (byte) 4), 3);
            }
            return;
         }
         case 3: {
            ConcurrentTaskSet taskSet = (ConcurrentTaskSet) target;
            int what = message.what;
            // Only code 1001 can start the task, and only when the availability check on the app
            // context passes; every code then still goes to the default handling.
            if (what != 1000 && what == 1001) {
               Context appContext = FuelRecordChecks.appContext;
               if (ComparatorFactory.isAvailable(appContext)) {
                  ((SerialExecutor) taskSet.executor).execute(new SwitchRunnable(taskSet, (byte) 29));
               }
            }
            super.handleMessage(message);
            return;
         }
         default:
            super.handleMessage(message);
      }
   }

   public MessageHandler(Object target, Looper looper, byte type) {
      super(looper);
      this.type = type;
      this.target = target;
   }
}
