/*
 * Tracks whether the screen is on and whether the user is present by listening for three broadcast
 * actions and turning each into a typed event. Each matching intent first updates the two flags,
 * then dispatches its own event type and then AllScreenEvents. registerReceiver must be called
 * before any broadcast arrives, and it seeds screenOn from the device's current state.
 * notifyCallbacks reads the same flags to decide whether a callback is handed the last intent at
 * once.
 */
package com.selrotor.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selrotor.core.async.ICallback;
import com.selrotor.core.log.Logger;

/**
 * Broadcast receiver that tracks the screen state and dispatches screen events.
 */
public class ScreenEventsReceiver extends BaseEventReceiver {
	/**
	 * Encoded source characters and the multiplier used by decode; initDecoder assigns both in the
	 * static initializer.
	 */
	private static char[] encodedChars;
	private static long decodeKey;

	/** true means the screen is on and interactive */
	private boolean screenOn = false;

	/** true means the user is unlocked */
	private boolean userPresent = false;

	static {
		initDecoder();
		new Logger();
	}

	static void initDecoder() {
		decodeKey = 17697512102417571L;
		encodedChars = new char[]{};
	}

	/** Decodes a string of the given length starting at the given offset of the encoded data. */
	private static String decode(char seed, int length, int offset) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// Each output char is the encoded char XOR (i * decodeKey) XOR seed, cast down so only
			// the low 16 bits remain; offset + length must stay within encodedChars or the array
			// access throws.
			chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ seed);
		}
		return new String(chars);
	}

	@Override
	final void onIntentReceived(Context context, Intent intent) {
		decode('\0', 16, 97).intern();
		String action = intent.getAction();
		// The flags are cleared before dispatching, and the specific event goes out before
		// AllScreenEvents, so listeners of either type read the updated state.
		if (action.equals(decode('\0', 32, 31).intern())) {
			decode('\ubc7b', 22, 151).intern();
			screenOn = false;
			userPresent = false;
			dispatchEvent(GenericEventType.ScreenOff, intent);
			decode('\ud013', 22, 219).intern();
			dispatchEvent(GenericEventType.AllScreenEvents, intent);
		}

		// This action marks the screen on but the user not yet present.
		if (action.equals(decode('\ub6cf', 31, 0).intern())) {
			decode('\0', 21, 173).intern();
			screenOn = true;
			userPresent = false;
			dispatchEvent(GenericEventType.ScreenOn, intent);
			decode('\ud013', 22, 219).intern();
			dispatchEvent(GenericEventType.AllScreenEvents, intent);
		}

		// This action sets both flags, so a later ScreenOnUser replay in notifyCallbacks succeeds.
		if (action.equals(decode('\udf76', 34, 63).intern())) {
			decode('\0', 25, 194).intern();
			screenOn = true;
			userPresent = true;
			dispatchEvent(GenericEventType.ScreenOnUser, intent);
			decode('\ud013', 22, 219).intern();
			dispatchEvent(GenericEventType.AllScreenEvents, intent);
		}
	}

	@Override
	final void notifyCallbacks(GenericEventType eventType, ICallback<Intent> cb) {
		decode('\ue6f1', 20, 131).intern();
		// Replays the last intent only when the current flags match the requested type; for
		// example, a ScreenOn callback added while screenOn is false gets nothing. AllScreenEvents
		// always replays.
		switch (eventType) {
			case ScreenOff:
				if (!screenOn) {
				    cb.onFinished(getLastIntent());
				}
				break;
			case ScreenOn:
				if (screenOn) {
                    cb.onFinished(getLastIntent());
                }
				break;
			case ScreenOnUser:
				if (userPresent) {
                    cb.onFinished(getLastIntent());
                }
                break;
			case AllScreenEvents:
				cb.onFinished(getLastIntent());
				break;
			default:
				break;
		}
	}

	@Override
	final boolean isSupportedType(GenericEventType eventType) {
		decode('\0', 18, 113).intern();
		// Exactly the four screen event types are accepted; any other type returns false.
		switch (eventType) {
			case ScreenOff:
			case ScreenOn:
			case ScreenOnUser:
			case AllScreenEvents:
				return true;
			default:
				return false;
		}
	}

	@Override
	public void registerReceiver(Context context) {
		// The filter lists the same three actions that onIntentReceived compares against.
		IntentFilter filter = new IntentFilter(decode('\ub6cf', 31, 0).intern());
		filter.addAction(decode('\0', 32, 31).intern());
		filter.addAction(decode('\udf76', 34, 63).intern());

		context.registerReceiver(this, filter);

		// Only screenOn is seeded here, and it is set after registration; userPresent keeps its
		// current value until a matching broadcast arrives.
		screenOn = Utility.isScreenOn(context);
	}

	@Override
	public void setReturnCallbackOnDefaultThread(boolean defaultThread) {
		super.setReturnCallbackOnDefaultThread(defaultThread);
	}

	@Override
	public boolean hasCallbacks(GenericEventType type) {
		boolean hasCallbacks = super.hasCallbacks(type);
		return hasCallbacks;
	}

	@Override
	public boolean isRegistered(GenericEventType type, String id) {
		boolean result = super.isRegistered(type, id);
		return result;
	}

	@Override
	public void unregisterReceiver(Context context) {
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered.
		context.unregisterReceiver(this);
	}
}
