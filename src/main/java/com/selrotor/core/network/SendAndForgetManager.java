/*
 * Keeps a disk-backed queue of JSON POST requests for each key and sends them one at a time while
 * the device is online. postJsonStringToUrl stores an item and calls scheduleSend, which hands
 * sendNext to a single-thread scheduler. sendNext checks the started, connected and sending flags,
 * then sends the head item with a SendAndForgetManagerRequestCallback. That callback removes the
 * item on success, or on error bumps its retry count and runs sendNext again after one second.
 * Network events switch the connected flag, and start must run before anything is sent.
 */
package com.selrotor.core.network;

import android.content.Context;
import android.content.Intent;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.async.SuccessCallback;
import com.selrotor.core.io.BaseRestrictedFolder;
import com.selrotor.core.io.IRestrictedFolder;
import com.selrotor.core.io.ObjRequestItem;
import com.selrotor.core.log.ILogger;
import com.selrotor.core.log.Logger;
import com.selrotor.core.security.SecureUtility;
import com.selrotor.core.util.GenericEventType;
import com.selrotor.core.util.NetworkEventsReceiver;
import com.selrotor.core.util.SerializeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class SendAndForgetManager {
    private static char[] stringTable;
    private static long stringKey;

    static {
        initStringTable();
    }

    /**
     * Shared by every instance.
     */
    static final ILogger logger = new Logger();

    /**
     * Registry of instances by key; it is read and written only inside the synchronized static
     * createInstance and getInstance, so two callers with the same key get one manager.
     */
    private static final Map<String, SendAndForgetManager> instances = new HashMap<String, SendAndForgetManager>();
    /**
     * Items are stored on disk under a folder built from the key, so queued requests outlive this
     * object; entries are addressed by their timestamp string.
     */
    final IRestrictedFolder<ObjRequestItem> requestQueue;
    final INetworkManager networkManager;
    private final String uniqueKey;
    private final NetworkEventsReceiver networkEvents;
    private final Context context;
    @SuppressWarnings("FieldCanBeLocal")
    private SuccessCallback<Intent> onConnectedCallback = new SuccessCallback<Intent>() {
        private static final int CHAR_OFFSET = 185;

        // Decodes a string by shifting, rotating and optionally reversing its characters
        private String decodeShifted(String encoded, int shift, boolean reverse, int length, int rotation) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            char[] result = new char[length];
            // Each char is shifted by shift and then by -CHAR_OFFSET, then the array is rotated
            // left by rotation and optionally reversed; for example, rotating "abcde" by 2 copies
            // "ab" to the end and "cde" to the front, giving "cdeab". The caller must pass length
            // no greater than encoded's length.
            for (int i = 0; i < length; i++) {
                result[i] = (char) (source[i] + shift);
                result[i] -= CHAR_OFFSET;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, result, split, rotation);
                System.arraycopy(copy, rotation, result, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = result[length - i - 1];
                }
                result = reversed;
            }
            return new String(result);
        }

        @Override
        public void onFinished(Intent data) {
            decodeShifted("", 283, false, 26, 22).intern();
            SendAndForgetManager.this.connected.set(true);
            sendNextWrapper(SendAndForgetManager.this);
        }
    };
    @SuppressWarnings("FieldCanBeLocal")
    private SuccessCallback<Intent> onDisconnectedCallback = new SendAndForgetManagerDisconnectedCallback(this);

    /**
     * connected starts false, so nothing is sent until onConnectedCallback runs.
     */
    AtomicBoolean connected = new AtomicBoolean(false);
    AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Set while a request is in flight, so at most one item is sent at a time; the request
     * callback or the retry task clears it.
     */
    AtomicBoolean sending = new AtomicBoolean(false);
    @SuppressWarnings("FieldCanBeLocal")
    final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Creates (or get existing) instance of SendAndForget with a unique key
     *
     * @param key            The unique key for this SendAndForget instance
     * @param context        Android context
     * @param networkManager class that implements INetworkManager to define what network calls to
     *                       make
     */
    public static synchronized SendAndForgetManager createInstance(
            String key, Context context, INetworkManager networkManager) {
        decode('\uc2ec', 16, 65).intern();
        // A null key is swapped for the same fixed default here and in getInstance, so both
        // methods map null to one registry entry.
        key = key == null ? decode('\0', 7, 81).intern() : key;
        decode('\u65dc', 23, 88).intern();
        if (instances.containsKey(key)) {
            return getInstance(key);
        }
        SendAndForgetManager instance = new SendAndForgetManager(key, context, networkManager);
        instances.put(key, instance);
        return instance;
    }

    /**
     * Gets an instance of SendAndForget using a unique key
     *
     * @param key The unique key for this SendAndForget instance
     */
    public static synchronized SendAndForgetManager getInstance(String key) {
        decode('\0', 13, 111).intern();
        key = key == null ? decode('\0', 7, 81).intern() : key;
        return instances.get(key);
    }

    //region Constructors
    private SendAndForgetManager(String key, Context context, INetworkManager networkManager) {
        decode('\0', 22, 10).intern();
        this.context = context;
        uniqueKey = key;
        String[] packageParts;
        // The queue folder sits under the app's files directory, in a subfolder named after the
        // second part of this class's package name and then the MD5 of the key, and is capped at
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        requestQueue = new BaseRestrictedFolder<ObjRequestItem>(new File(context.getFilesDir()
                + decode('\0', 1, 9).intern()
                + ((packageParts = SendAndForgetManager.class.getPackage().getName().split(decode('\u3612', 2, 0).intern())).length > 0
                ? packageParts[1] : decode('\u5f6d', 7, 2).intern()),
                SecureUtility.md5(key)), 10 * 1024 * 1024L/* 10MB */);
        this.networkManager = networkManager;
        networkEvents = new NetworkEventsReceiver(context);
    }

    //endregion

    //region Methods
    static void sendNextWrapper(SendAndForgetManager instance) {
        // Static entry point the callback classes use to start the next send.
        instance.scheduleSend();
    }

    final void scheduleSend() {
        decode('\0', 32, 153).intern();
        final SendAndForgetManager manager = SendAndForgetManager.this;
        // Sending is moved off the caller's thread onto the scheduler, so postJsonStringToUrl and
        // the network callbacks return without waiting for disk or network work.
        manager.scheduler.execute(new Runnable() {
            @Override
            public void run() {
                SendAndForgetManager.sendNext(manager);
            }
        });
    }

    /**
     * Tries to send the next item in the queue using the passed instance of SendAndForget
     *
     * @param instance SendAndForget instance to use for sending
     */
    static void sendNext(SendAndForgetManager instance) {
        // The checks run in a fixed order, with the compareAndSet last, so a call that returns
        // early never leaves sending set to true.
        if (!instance.started.get()) {
            decode('\0', 38, 291).intern();
            return;
        }
        if (!instance.connected.get()) {
            decode('\0', 37, 254).intern();
            return;
        }
        // A stopped network manager drops a request with no callback, which would leave sending set
        if (!instance.networkManager.isStarted()) {
            return;
        }
        if (!instance.sending.compareAndSet(false, true)) {
            decode('\0', 35, 219).intern();
            return;
        }
        decode('N', 34, 185).intern();
        decode('\0', 26, 329).intern();
        ObjRequestItem item = null;
        boolean queueEmpty = false;
        // With a queue of [unreadable, good], the first peek throws, the head is removed and the
        // loop peeks again and gets the good item; a null peek with no exception ends the loop as
        // empty.
        while (item == null && !queueEmpty) {
            boolean exceptionInPeek;
            try {
                item = instance.requestQueue.peek();
                exceptionInPeek = false;
            } catch (SerializeException e) {
                CaughtExceptionManager.handleException(e);
                decode('\0', 73, 355).intern();
                exceptionInPeek = true;
                instance.requestQueue.remove();
            }
            // An item that cannot be read is dropped and the next one is peeked
            if (!exceptionInPeek && item == null) {
                queueEmpty = true;
            }
        }
        // With nothing to send, sending is released so the next postJsonStringToUrl can start a
        // new send.
        if (item == null) {
            decode('\u28bc', 54, 462).intern();
            instance.sending.set(false);
            return;
        }
        decode('\0', 34, 428).intern();
        // The timestamp string identifies the item on disk, and the callback uses it to remove or
        // replace that exact entry even if the queue changes in the meantime.
        final String key = String.valueOf(item.getItemTimestamp());
        decode('\u86fc', 19, 516).intern();
        final byte[] requestData;
        String text = item.getData();
        // getBytes() uses the platform default charset, and a null payload is passed on as null.
        requestData = text != null ? text.getBytes() : null;
        String url = item.getUrl();
        decode('\0', 43, 567).intern();
        final PostRequestWithObjResponse request = new PostRequestWithObjResponse(url, requestData
                , true, false, new SendAndForgetManagerRequestCallback(instance, key, item));
        instance.networkManager.addToRequestQueue(request, decode('\u857e', 32, 535).intern());
    }

    /**
     * If the item was already removed (for example by a successful send), nothing is rewritten;
     * otherwise its retry count is raised and stored back under the same key.
     */
    static void retryItem(SendAndForgetManager instance, String key, ObjRequestItem itemToRetry) {
        if (!instance.requestQueue.contains(key)) {
            return;
        }
        itemToRetry.increaseNumberOfRetries();
        try {
            instance.requestQueue.replace(itemToRetry, key);
        } catch (FileNotFoundException e) {
            CaughtExceptionManager.handleException(e);
            decode('\0', 22, 610).intern();
        } catch (SerializeException e) {
            CaughtExceptionManager.handleException(e);
            // An item that cannot be serialized is dropped so it cannot block the head of the
            // queue forever.
            decode('\u2eb0', 48, 632).intern();
            instance.requestQueue.remove(key);
        }
    }

    // Loads the packed string table used by decode()
    static void initStringTable() {
        try {
            // The 680 chars are read as big-endian UTF-16 pairs from the encoded bytes; any
            // exception, checked or not, is rethrown unchecked through sneakyThrow.
            stringKey = -445968800936169320L;
            char[] chars = new char[680];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 680);
            stringTable = chars;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string of the given length from the packed string table
    static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is table[offset + i] XOR the low 16 bits of i * stringKey XOR key,
            // so for i = 0 only key changes the table value; offset + length must stay within the
            // 680 entries.
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    /**
     * The unchecked cast to T is erased, so any Throwable is rethrown without a throws clause; the
     * RuntimeException return type lets callers write "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //region Methods
    public void postJsonStringToUrl(String url, String jsonString) {
        decode('\0', 29, 124).intern();
        // The third argument is the current time plus 604,800,000 ms, which is seven days; the
        // item is written to disk before a send is scheduled, so it survives even if the send
        // never runs.
        ObjRequestItem itemToSend = new ObjRequestItem(jsonString, url, System.currentTimeMillis() + 604800000L);
        requestQueue.put(itemToSend);
        scheduleSend();
    }

    /**
     * The network manager is started and the callbacks registered before started becomes true, and
     * started is set before scheduleSend so that the first sendNext is not turned away; all three
     * callbacks share one tag, which stop uses to remove them.
     */
    public void start() {
        decode('\0', 7, 32).intern();
        networkManager.start(context);
        networkEvents.registerReceiver(context);
        networkEvents.registerCallback(GenericEventType.ConnectedByWiFi, decode('\0', 20, 39).intern(), onConnectedCallback);
        networkEvents.registerCallback(GenericEventType.ConnectedByMobile, decode('\0', 20, 39).intern(), onConnectedCallback);
        networkEvents.registerCallback(GenericEventType.NotConnected, decode('\0', 20, 39).intern(), onDisconnectedCallback);
        started.set(true);

        scheduleSend();
    }

    /**
     * Clearing started makes later sendNext calls return early; items already queued stay on disk
     * for the next start.
     */
    public void stop() {
        decode('\uf81c', 6, 59).intern();
        networkManager.stop();
        started.set(false);
        networkEvents.unregisterCallback(GenericEventType.ConnectedByWiFi, decode('\0', 20, 39).intern());
        networkEvents.unregisterCallback(GenericEventType.ConnectedByMobile, decode('\0', 20, 39).intern());
        networkEvents.unregisterCallback(GenericEventType.NotConnected, decode('\0', 20, 39).intern());
        networkEvents.unregisterReceiver(context);
    }
    //endregion
}
