/*
 * Tracks whether the device is on mobile data, Wi-Fi or neither, and forwards connectivity
 * broadcasts to callbacks held by the base receiver. The constructor seeds two connection flags
 * from the active network's description. handleIntent then re-derives the flags from each
 * broadcast's extras through updateConnectionState and parseNetworkType, and notifies the event
 * for the new state plus AllNetworkEvents. dispatchCallback reads the same flags to decide whether
 * a callback gets the last stored intent at once, and registerReceiver and unregisterReceiver
 * guard the platform registration with a third flag. Most methods also step the two static
 * counters, which all instances share.
 */
package com.selrotor.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.async.ICallback;
import com.selrotor.core.log.Logger;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/***
 * Receiver for network events
 */
public class NetworkEventsReceiver extends BaseEventReceiver {
    // Encoded string table and its key, filled by initStringTable()
    private static char[] stringData;
    private static long stringKey;
    // Counters stepped on every call; their parity selects between branches
    private static int flowCounter;
    private static int flowState;

    /**
     * True only when the last parsed state was Wi-Fi; every writer in this class sets it together
     * with mobileConnected, so the two are never true at once.
     */
    private AtomicBoolean wifiConnected;
    private AtomicBoolean mobileConnected;
    /**
     * Guards against registering this receiver with a Context twice; registerReceiver sets it
     * before the platform call and clears it again if that call throws.
     */
    private AtomicBoolean receiverRegistered;

    static {
        // The table must be filled here, before any instance exists, because decodeString reads
        // stringData and every constructor call decodes strings.
        flowState = 1;
        initStringTable();
        new Logger();
        int step = flowCounter + 107;
        flowState = step % 128;
        if (step % 2 == 0) {
            try {
                ((NetworkEventsReceiver) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Constructor.
     * @param context Context reference.
     */
    public NetworkEventsReceiver(Context context) {
        super();

        // Both flags start false, so when there is no active network the receiver reports neither
        // connection until a broadcast arrives.
        this.wifiConnected = new AtomicBoolean(false);
        this.mobileConnected = new AtomicBoolean(false);
        this.receiverRegistered = new AtomicBoolean(false);

        try {
            decodeString('\ue235', 22, 0).intern();
            decodeString('\0', 1, 22).intern();
            String lookupKey = decodeString('\ub8c1', 12, 23).intern();

            // Obtains the connectivity manager through reflection
            Object service;
            // Reflective invocation wraps the target's exception, so its cause is rethrown to
            // expose the real error; the outer catch passes anything on unchecked through
            // sneakyThrow.
            try {
                Object[] args = {lookupKey};
                service = Class.forName(decodeString('\ue140', 23, 35).intern())
                        .getMethod(decodeString('\ua40e', 16, 58).intern(), String.class).invoke(context, args);
            } catch (Throwable thr) {
                Throwable cause = thr.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thr;
            }

            // A null active network leaves both flags false; otherwise its description string goes
            // through the same parsing as a broadcast extra.
            NetworkInfo activeNetwork = ((ConnectivityManager) service).getActiveNetworkInfo();
            if (activeNetwork != null) {
                this.updateConnectionState(activeNetwork.toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps a free-form network description to an event by lowercase substring tests against
     * decoded tokens: the first token plus a second gives ConnectedByWiFi, the first without the
     * second gives ConnectedByMobile, a third token gives NotConnected, and anything else gives
     * null. The first test wins, so text holding both the first and the third token is never
     * NotConnected.
     */
    private static GenericEventType parseNetworkType(String networkTypeString) {
        int step = flowState + 105;
        flowCounter = step % 128;
        int parity = step % 2;
        decodeString('\ue235', 22, 0).intern();
        decodeString('\0', 33, 370).intern();

        GenericEventType result = null;

        networkTypeString = networkTypeString.toLowerCase(Locale.US);
        if (networkTypeString.contains(decodeString('\u274f', 19, 403).intern())) {
            int next = flowCounter + 111;
            flowState = next % 128;
            boolean containsSecondToken;
            // Counter parity picks which table slice is decoded as the second token; either way,
            // the match only decides Wi-Fi versus mobile.
            if (next % 2 == 0) {
                decodeString('\0', 101, 17651).intern();
                containsSecondToken = networkTypeString.contains(decodeString('\ubd41', 3, 6719).intern());
            }
            else {
                decodeString('\0', 56, 422).intern();
                containsSecondToken = networkTypeString.contains(decodeString('\ubd41', 4, 478).intern());
            }

            if (!containsSecondToken) {
                decodeString('\ud541', 66, 546).intern();
                result = GenericEventType.ConnectedByMobile;
            }
            else {
                int last = flowState + 43;
                flowCounter = last % 128;
                int lastParity = last % 2;
                decodeString('\0', 64, 482).intern();
                result = GenericEventType.ConnectedByWiFi;
            }
        }
        else if (networkTypeString.contains(decodeString('\u33e5', 25, 612).intern())) {
            int next = flowState + 125;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                decodeString('\0', 126, 3382).intern();
            }
            else {
                decodeString('\0', 60, 637).intern();
            }
            result = GenericEventType.NotConnected;
        }

        return result;
    }

    /**
     * Fills 815 chars by reading the Latin-1 bytes of the literal as big-endian UTF-16 pairs, two
     * bytes per char; the key is the mask decodeString multiplies by each index.
     */
    static void initStringTable() {
        try {
            stringKey = -8280738357604547711L;
            char[] table = new char[815];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 815);
            stringData = table;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rewrites both flags from the parsed type so that at most one is true. A null parse leaves
     * the flags as they were, so an unrecognised description never clears a known connection.
     */
    private void updateConnectionState(String networkTypeStr) {
        int step = flowCounter + 45;
        flowState = step % 128;
        int parity = step % 2;
        GenericEventType networkType = parseNetworkType(networkTypeStr);

        if (networkType != null) {
            switch (networkType) {
                case ConnectedByMobile:
                {
                    this.mobileConnected.set(true);
                    this.wifiConnected.set(false);
                    break;
                }
                case ConnectedByWiFi:
                {
                    this.mobileConnected.set(false);
                    this.wifiConnected.set(true);
                    int next = flowCounter + 103;
                    flowState = next % 128;
                    if (next % 2 == 0) {
                        try {
                            int fault = 23 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    break;
                }
                case NotConnected:
                {
                    this.mobileConnected.set(false);
                    this.wifiConnected.set(false);
                    break;
                }
                default:
                    break;
            }
        }
        else {
            int next = flowCounter + 65;
            flowState = next % 128;
            if (next % 2 != 0) {
                decodeString('\ue235', 22, 0).intern();
                decodeString('\u4b53', 60, 310).intern();
            }
            else {
                decodeString('\ue235', 90, 0).intern();
                decodeString('\u4b53', 48, 30244).intern();
            }
        }
    }

    // Decodes a string from the encoded table
    private static String decodeString(char key, int length, int offset) {
        int step = flowCounter + 91;
        flowState = step % 128;
        int parity = step % 2;
        // Char i is stringData[offset + i] XOR (i * stringKey) XOR key, cut to its low 16 bits.
        // For i = 0 the index term is zero, so the first char is just the table char XOR key.
        // Callers must keep offset + length within the 815 table chars, or the read throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) (int) (stringData[offset + index] ^ index * stringKey ^ key);
            index++;
            int next = flowCounter + 115;
            flowState = next % 128;
            int nextParity = next % 2;
        }
        return new String(chars);
    }

    @Override
    public boolean hasCallbacks(GenericEventType type) {
        int step = flowState + 109;
        flowCounter = step % 128;
        boolean faulty = step % 2 != 0;
        // The answer comes only from the base class; the counter steps around it do not change the
        // returned value.
        boolean hasCallbacks = super.hasCallbacks(type);
        if (faulty) {
            try {
                int fault = 61 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowCounter + 109;
        flowState = next % 128;
        int nextParity = next % 2;
        return hasCallbacks;
    }

    @Override
    final void handleIntent(Context context, Intent intent) {
        decodeString('\ue235', 22, 0).intern();
        decodeString('\0', 17, 221).intern();
        try {
            // Only broadcasts whose action equals the decoded action, the same one
            // registerReceiver filters on, are processed; others end silently. A null action
            // throws here and is handled by the catch below.
            if (intent.getAction().equals(decodeString('\u9061', 36, 104).intern())) {
                int step = flowState + 21;
                flowCounter = step % 128;
                int parity = step % 2;

                String nwType;
                if (parity != 0) {
                    // A missing extras bundle or a missing key makes this line throw rather than
                    // reach the null branch, so such broadcasts end in the catch below.
                    nwType = intent.getExtras().get(decodeString('\ud00b', 34, 28461).intern()).toString();
                }
                else {
                    nwType = intent.getExtras().get(decodeString('\ud00b', 11, 238).intern()).toString();
                }

                if (nwType != null) {

                    // After this call the flags pick exactly one specific event: mobile first,
                    // then Wi-Fi, else NotConnected. Because an unrecognised description keeps the
                    // old flags, it re-fires the previous state.
                    updateConnectionState(nwType);

                    if (!mobileConnected.get()) {
                        if (wifiConnected.get()) {
                            decodeString('\ue235', 22, 0).intern();
                            decodeString('\u7946', 29, 729).intern();

                            this.wifiConnected.set(true);
                            this.mobileConnected.set(false);

                            // Each specific event is followed by AllNetworkEvents, so listeners of
                            // the broad event hear every processed broadcast.
                            this.notifyCallbacks(GenericEventType.ConnectedByWiFi, intent);
                            this.notifyCallbacks(GenericEventType.AllNetworkEvents, intent);
                        }
                        else {
                            decodeString('\ue235', 22, 0).intern();
                            decodeString('\u7203', 26, 789).intern();

                            this.wifiConnected.set(false);
                            this.mobileConnected.set(false);

                            this.notifyCallbacks(GenericEventType.NotConnected, intent);
                            this.notifyCallbacks(GenericEventType.AllNetworkEvents, intent);
                        }
                    }
                    else {
                        decodeString('\ue235', 22, 0).intern();
                        decodeString('\0', 31, 758).intern();

                        this.wifiConnected.set(false);
                        this.mobileConnected.set(true);

                        this.notifyCallbacks(GenericEventType.ConnectedByMobile, intent);
                        this.notifyCallbacks(GenericEventType.AllNetworkEvents, intent);
                    }
                }
                else {
                    int next = flowState + 7;
                    flowCounter = next % 128;
                    int nextParity = next % 2;
                    decodeString('\ue235', 22, 0).intern();
                    decodeString('\ucb21', 61, 249).intern();
                }
            }
        } catch (Throwable thr) {
            decodeString('\ue235', 22, 0).intern();
            decodeString('\0', 17, 221).intern();

            // Any failure in the handler is reported here instead of escaping the broadcast
            // callback, and the flags keep whatever value they had reached.
            CaughtExceptionManager.handleException(thr);
        }
    }

    /**
     * Decides whether a callback for the given type receives the base receiver's last stored
     * intent right away. ConnectedByMobile and ConnectedByWiFi pass only when their own flag is
     * set, NotConnected only when both flags are false, and AllNetworkEvents always passes; any
     * other type sends nothing.
     */
    @Override
    final void dispatchCallback(GenericEventType type, ICallback<Intent> callback) {
        decodeString('\ue235', 22, 0).intern();
        decodeString('\0', 32, 697).intern();
        // A null type throws here before the switch is reached.
        type.toString();

        boolean notify = false;

        switch (type) {
            case NotConnected:
            {
                if (!this.mobileConnected.get()) {
                    int step = flowState + 101;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        boolean wifi = this.wifiConnected.get();
                        try {
                            int fault = 42 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!wifi) {
                            notify = true;
                        }
                    }
                    else if (!this.wifiConnected.get()) {
                        notify = true;
                    }

                    if (notify) {
                        int next = flowState + 29;
                        flowCounter = next % 128;
                        int nextParity = next % 2;
                    }
                }
                break;
            }
            case ConnectedByMobile:
            {
                if (this.mobileConnected.get()) {
                    notify = true;
                }
                break;
            }
            case ConnectedByWiFi:
            {
                if (this.wifiConnected.get()) {
                    notify = true;
                }
                break;
            }
            case AllNetworkEvents:
            {
                if (!this.wifiConnected.get()) {
                    this.mobileConnected.get();
                }
                notify = true;
                break;
            }
            default:
            {
                break;
            }
        }

        if (notify) {
            // The intent passed is whatever the base receiver last stored, not one built for this
            // call, so it can describe an earlier broadcast.
            callback.onFinished(this.getLastIntent());
        }
    }

    @Override
    public boolean isRegistered(GenericEventType type, String caller) {
        int step = flowState + 113;
        flowCounter = step % 128;
        boolean faulty = step % 2 != 0;
        // Registration is looked up per event type and caller in the base class.
        boolean registered = super.isRegistered(type, caller);
        if (faulty) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return registered;
    }

    /**
     * Accepts exactly the four network events. One parity branch tests ordinals 4 to 7 and the
     * other names the constants, so the two agree only while those constants hold positions 4 to 7
     * in GenericEventType; reordering that enum changes this check.
     */
    @Override
    final boolean isSupportedEvent(GenericEventType type) {
        int step = flowCounter + 57;
        flowState = step % 128;
        int parity = step % 2;

        // Check the desired event
        if (parity == 0) {
            int ordinal = type.ordinal();
            try {
                ((NetworkEventsReceiver) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            switch (ordinal) {
                case 6:
                case 5:
                case 4:
                case 7:
                    break;
                default:
                    return false;
            }
        }
        else {
            switch (type) {
                case ConnectedByMobile:
                case ConnectedByWiFi:
                case NotConnected:
                case AllNetworkEvents:
                    break;
                default:
                    return false;
            }
        }

        int next = flowState + 81;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            try {
                ((NetworkEventsReceiver) null).superHashCode();
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public void registerReceiver(Context context) {
        int step = flowState + 109;
        flowCounter = step % 128;
        boolean alreadyRegistered = this.receiverRegistered.get();
        if (step % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Only the first call registers. A repeat call just decodes a string and steps the
        // counters, so calling twice never creates two platform registrations.
        if (!alreadyRegistered) {
            decodeString('\ue235', 22, 0).intern();
            decodeString('\0', 30, 74).intern();

            try {
                this.receiverRegistered.set(true);

                // Filters on the same decoded action that handleIntent compares against, so only
                // those broadcasts reach this receiver.
                context.registerReceiver(this, new IntentFilter(decodeString('\u9061', 36, 104).intern()));
            }
            catch (Throwable thr) {
                decodeString('\ue235', 22, 0).intern();
                decodeString('\0', 19, 140).intern();

                CaughtExceptionManager.handleException(thr);

                // Clearing the flag after a failed registration lets a later call try again.
                this.receiverRegistered.set(false);
            }
        }
        else {
            decodeString('\ue235', 22, 0).intern();
            decodeString('\u8661', 41, 159).intern();
            int next = flowState + 43;
            flowCounter = next % 128;
            int nextParity = next % 2;
        }
    }

    @Override
    public void setReturnCallbackOnDefaultThread(boolean value) {
        int step = flowCounter + 83;
        flowState = step % 128;
        int parity = step % 2;
        super.setReturnCallbackOnDefaultThread(value);
        int next = flowCounter + 103;
        flowState = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void unregisterReceiver(Context context) {
        int step = flowCounter + 27;
        flowState = step % 128;
        int parity = step % 2;
        // Skips the platform call when this receiver is not marked registered, since Android
        // throws IllegalArgumentException when asked to unregister an unknown receiver.
        if (this.receiverRegistered.get()) {
            int next = flowCounter + 83;
            flowState = next % 128;

            boolean stillRegistered;
            if (next % 2 != 0) {
                decodeString('\ue235', 22, 0).intern();
                decodeString('\0', 21, 200).intern();
                stillRegistered = false;
            }
            else {
                decodeString('\ue235', 67, 0).intern();
                decodeString('\0', 93, 8269).intern();
                stillRegistered = true;
            }

            try {
                context.unregisterReceiver(this);
                this.receiverRegistered.set(stillRegistered);
            } catch (Throwable thr) {
                try {
                    decodeString('\ue235', 22, 0).intern();
                    decodeString('\0', 21, 200).intern();
                    CaughtExceptionManager.handleException(thr);
                } finally {
                    // Even if reporting the error throws, the finally block leaves the flag false,
                    // so a later registerReceiver call will register again.
                    this.receiverRegistered.set(false);
                }
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable leaves with its real
        // type. The declared RuntimeException return lets callers write throw sneakyThrow(e),
        // which ends the method without a return value.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Calls the inherited hashCode directly, so any later override in this class would not
        // change what this returns.
        return super.hashCode();
    }
}
