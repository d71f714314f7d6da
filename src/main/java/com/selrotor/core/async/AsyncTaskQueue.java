package com.selrotor.core.async;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.log.ILogger;
import com.selrotor.core.log.Logger;
import com.selrotor.core.util.IContext;
import com.selrotor.core.util.Status;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * این کلاس یک صف برای اجرای تسکهای مربوط به بک گراند فراهم میکند.
 * با توجه به اینکه در سطح اندروید ما دو مدل thread داریم. یکی رشته اصلی و تعاملی نرم افزار
 * ، و دیگری تریدهای دیگری که ممکن جهت اجرای تسکهای دیگر ایجاد شود.
 * در واقع در طراحی های موثر معمولا تسکهای سنگین را در بک گراند بکنیم تا رشته اصلی نرم
 * افزار رو مسدود نکند.
 * این کلاس یک صف برای دریافت و اجرای چنین تسکهای سنگین فراهم میکند.
 * اضافه نمودن تسکها به این صف بر اساس رویکرد فایفو (First In First Out)
 * است.
 * برای هر صف یک تریدی را درنظر میگیریم که در زمان اجرای صف در بک گراند اجرا میشه.
 * لذا اصلیترین کاربرد این کلاس فراهم ساختن بستری جهت اجرای تسکها در بک گراند
 * و انجام اموری مانند دریافت تسکها و اجرای تسکهایی با اولویت بالاتر میباشد.
 */
public class AsyncTaskQueue<T extends Task> {
    public static final int PRIORITY_FOREGROUND = -2;
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_BACKGROUND = 10;
    private static final ILogger logger = new Logger();

    static {
        initCipherTables();
    }

    private final Object lock = new Object();
    private final HandlerThread thread;
    private final List<T> pendingTasks = new ArrayList<>();
    private final Handler.Callback messageCallback = new Handler.Callback() {
        private final char[] table = {};

        private String decode(String mask, int[] params, boolean reverse) throws UnsupportedEncodingException {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (maskBytes != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (maskBytes[i] == 1) {
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            if (shift > 0) {
                for (int i = 0; i < length; i++) {
                    chars[i] -= params[2];
                }
            }
            return new String(chars);
        }

        @Override
        public final boolean handleMessage(final Message message) {
            try {
                if (message.obj != null) {
                    final Task task = (Task) message.obj;
                    try {
                        task.updateStatus(Status.Running);
                        final Object result = task.execute();
                        task.updateStatus(Status.FinishedSuccessfully);
                        task.onFinished(result);
                        decode("", new int[]{}, true).intern();
                        String.format(decode("", new int[]{}, true).intern(),
                                task.getToken(), task.getTotalTime(),
                                task.getRunningTime());
                        return true;

                    } catch (final Throwable error) {
                        final Exception exception = new Exception(String.format
                                (decode("", new int[]{}, true).intern(), task.getToken(),
                                task.getTotalTime(), task.getRunningTime()),
                                error);
                        CaughtExceptionManager.handleException(exception);
                        decode("", new int[]{}, false).intern();
                        error.getMessage();
                        task.onError(error);
                        task.updateStatus(Status.FinishedWithError);
                        return false;
                    }
                }
                decode("", new int[]{}, false).intern();
                return false;
            } catch (final Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }
    };
    private ICallback<Boolean> callback;
    private IContext context;
    private Handler handler;
    private volatile QueueState state;

    public AsyncTaskQueue(final String name) {
        this(name, null);
    }

    public AsyncTaskQueue(final String name, final IContext context) {
        this(name, context, PRIORITY_DEFAULT);
    }

    public AsyncTaskQueue(final String name, final IContext context, final int threadPriority) {
        if (name == null) {
            throw new NullPointerException(decryptString('\u9549', 51, 0).intern());
        }
        this.context = context;
        this.thread = new HandlerThread(name, threadPriority) {
            @Override
            protected final void onLooperPrepared() {
                try {
                    super.onLooperPrepared();
                    dispatchPendingTasks();
                } catch (final Throwable error) {
                    CaughtExceptionManager.handleException(error);
                }
            }
        };
        this.state = QueueState.CREATED;
    }

    private synchronized void dispatchPendingTasks() {
        this.handler = new Handler(thread.getLooper(), messageCallback);

        synchronized (lock) {
            for (final T task : pendingTasks) {
                try {
                    decryptString('\0', 44, 155).intern();
                    String.valueOf(task.getToken());
                    task.setContext(context);
                    handler.sendMessage(Message.obtain(null, task.getToken(), task));
                } catch (final Throwable error) {
                    CaughtExceptionManager.handleException(error);
                }
            }
            pendingTasks.clear();
            this.state = QueueState.RUNNING;
        }

        if (callback != null) {
            callback.onFinished(true);
        }
    }

    /**
     * یک تسک را با تاخیر مشخص شده جهت اجرا به صف اضافه میکند.
     */
    public synchronized void postDelayedTask(final T task, final long delay) {
        if (state == QueueState.CLOSED) {
            decryptString('\0', 48, 199).intern();
            return;
        }
        if (state == QueueState.CREATED) {
            throw new IllegalStateException(decryptString('\ub59c', 54, 247).intern());
        }
        if (task == null) {
            throw new NullPointerException(decryptString('\ua49d', 18, 456).intern());
        }
        final Status taskStatus = task.getTaskStatus();
        switch (taskStatus) {
            case Initialize:
            case FinishedSuccessfully:
                break;
            default:
                throw new IllegalStateException(decryptString('\0', 34, 518).intern()
                        + task.getTaskStatus());
        }
        //برای اینکه مانع از اجرای تسکها در صف شویم، ابتدا وضعیت آنها را به
        //pending تغییر میدهیم تا زمانی که در صف در انتظار باشند دوباره اضافاه
        //نشوند.
        decryptString('\0', 44, 474).intern();
        String.valueOf(task.getToken());
        task.updateStatus(Status.Pending);
        synchronized (lock) {
            //چک کردن وضعیت صف جهت پاسخگویی به درخواست مورد نظر
            if (state == QueueState.RUNNING) {
                decryptString('\u131e', 40, 301).intern();
                String.valueOf(task.getToken());
                task.setContext(context);
                handler.sendMessageDelayed(Message.obtain
                        (null, task.getToken(), task), delay);
            } else {
                decryptString('\0', 73, 341).intern();
                String.valueOf(task.getToken());
                pendingTasks.add(task);
            }
        }
    }

    public synchronized void postTask(final T task) {
        this.postDelayedTask(task, 0);
    }

    private static long cipherKey;
    private static char[] cipherChars;

    static void initCipherTables() {
        try {
            cipherKey = -7429664601294806801L;
            char[] cipher = new char[552];
            ByteBuffer
                    .wrap("".getBytes(""))
                    .asCharBuffer()
                    .get(cipher, 0, 552);
            cipherChars = cipher;
        } catch (final UnsupportedEncodingException error) {
            throw rethrow(error);
        }
    }

    private static String decryptString(char xorKey, int length, int offset) {
        char[] str = new char[length];
        for (int i = 0; i < length; i++) {
            str[i] = (char) (cipherChars[i + offset] ^ (i * cipherKey) ^ xorKey);
        }
        return new String(str);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public synchronized void quit() {
        if (this.state == QueueState.CLOSED) {
            return;
        }
        //وضعیت صف رو به حالت closed تغییر میدهم. به این معنا که
        //ریکوئست های دیگر از این پس به صف وارد نشوند. همچنین اگر قبلا ریکوئستی در
        //انتظار بوده و هنوز به صف اضافه نشده باشد، اضافه نخواهد شد.
        this.state = QueueState.CLOSED;

        if (handler == null) {
            throw new IllegalStateException(decryptString('\0', 41, 93).intern());
        }
        //اول اینکه ریمو ریکوئست های در پیغام های در انتظار
        handler.removeCallbacksAndMessages(null);
        //سپس صدا زدن متد کوئت جهت از بین بردن لوپر رشته مربوطه
        handler.getLooper().quit();
        //ت: حذف ارجاع به آبجکت
        handler = null;

        if (Build.VERSION.SDK_INT >= 18) {
            decryptString('\0', 21, 134).intern();
            String.valueOf(Build.VERSION.SDK_INT);
            thread.quitSafely();
        } else {
            decryptString('\0', 21, 134).intern();
            String.valueOf(Build.VERSION.SDK_INT);
            thread.quit();
        }
    }

    /**
     * برای حذف تمامی تسکهای در انتظار در صف میباشد.
     */
    public void removeAllTasks() {
        handler.removeCallbacksAndMessages(null);
    }

    public synchronized void start(final ICallback<Boolean> callback) {
        if (this.state != QueueState.CREATED) {
            decryptString('\0', 42, 51).intern();
            this.state.toString();
            return;
        }
        this.callback = callback;
        //اجرای تریدی که در کانستراکتور کلاس تعریف شده است
        this.thread.start();
        this.state = QueueState.STARTING;
    }

    /**
     * تسکهای در انتظار مربوط به توکن موردنظر را از صف حذف میکند.
     */
    //طبیعتا در حال اجرا نمیتوان و بهتر است صرفا این متود همیشه روی تسکهای
    // pending عمل بنماید.
    public synchronized void stopTasks(int token) {
        if (this.state == QueueState.CLOSED) {
            decryptString('\0', 42, 414).intern();
            return;
        }
        handler.removeMessages(token);
    }
}
