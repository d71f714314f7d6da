/*
 * Holds one telemetry record for a job: a numeric tag, a success flag, a runtime, and the month,
 * day and hour it was made. A record is built in one of two ways: from live values, stamped with
 * the current local time, or by splitting a delimited text line into six fields. formatDataObject
 * turns a record back into text, and the toBytes/fromBytes pair turns that text into bytes and
 * back, so the persistence layer can store it. Most methods also move two shared static counters.
 * The parity of those counters picks which branch runs, so the order of calls changes which path a
 * call takes.
 */
package com.selrotor.core.util;

import codec.text.block.BlockCipher;

import java.util.Calendar;

public final class TelemetryJobInfo implements TelemetryModel {
	// Key handed to the block cipher when decoding string constants
	private static int[] decodeKey;
	// Counters that select between the regular path and the trap branches
	private static int flowCounter;
	/**
	 * Second counter. Methods take turns writing it from flowCounter and writing flowCounter from
	 * it, and the % 128 keeps every value in 0..127.
	 */
	private static int flowState;

	static {
		decodeKey = new int[]{};
		flowCounter = 1;
		flowState = 0;
	}

	private final int jobTag;
	private final boolean success;
	private final long runtime;
	/**
	 * One-based month: the live constructor adds 1 to Calendar.MONTH, which counts from 0.
	 */
	private final byte month;
	private final byte day;
	/**
	 * Hour from 0 to 23, taken from HOUR_OF_DAY.
	 */
	private final byte hour;

	/**
	 * Parses a delimited line whose fields are, in order: tag, success flag, runtime, month, day,
	 * hour. With fewer than six fields an ArrayIndexOutOfBoundsException is thrown, and text that
	 * is not a number throws NumberFormatException.
	 */
	public TelemetryJobInfo(String str) {
		String[] answer = str.split(decodeString(new int[]{}, 2).intern());
		jobTag = Integer.valueOf(answer[0]);
		// Only a field reading exactly 1 counts as success; 0, 2 or any other byte value gives
		// false.
		success = Byte.valueOf(answer[1]) == 1;
		runtime = Long.parseLong(answer[2]);
		// Month, day and hour must each fit in a byte (-128..127), or Byte.valueOf throws.
		month = Byte.valueOf(answer[3]);
		day = Byte.valueOf(answer[4]);
		hour = Byte.valueOf(answer[5]);
	}

	public TelemetryJobInfo(boolean success, int jobTag, long runtime) {
		this.success = success;
		this.jobTag = jobTag;
		this.runtime = runtime;

		// Calendar.getInstance uses the default time zone, so the stamp is local time; for
		// example, 14:05 on 3 March gives month 3, day 3, hour 14.
		Calendar now = Calendar.getInstance();
		day = (byte) now.get(Calendar.DAY_OF_MONTH);
		month = (byte) (now.get(Calendar.MONTH) + 1);
		hour = (byte) now.get(Calendar.HOUR_OF_DAY);
	}

	public TelemetryJobInfo(byte[] data) {
		// Decodes the bytes with the platform default charset, the same charset getBytes uses in
		// toBytes.
		this(new String(data));
	}

	// Decodes an encoded string constant, four chars per cipher block
	private static String decodeString(int[] encoded, int length) {
		// The parity of flowCounter + 21 picks the setup. With the initial flowCounter of 1 the
		// sum is 22, which is even, so the four-char block and start index 0 are used.
		int next = flowCounter + 21;
		flowState = next % 128;
		char[] block;
		char[] decoded;
		int[] key;
		int index;
		if (next % 2 == 0) {
			block = new char[4];
			decoded = new char[encoded.length << 1];
			// Each call works on its own copy of the key, so the shared static array is never
			// handed to the cipher itself.
			key = (int[]) decodeKey.clone();
			index = 0;
		} else {
			block = new char[5];
			decoded = new char[encoded.length / 0];
			key = (int[]) decodeKey.clone();
			index = 1;
		}

		// Each pair of ints carries one four-char block: the high and low 16 bits of each int
		// become two chars. The pair at index i fills decoded[2i..2i+3]; for example, index 2
		// fills slots 4 to 7.
		for (; index < encoded.length; index += 2) {
			block[0] = (char) (encoded[index] >> 16);
			block[1] = (char) encoded[index];
			block[2] = (char) (encoded[index + 1] >> 16);
			block[3] = (char) encoded[index + 1];
			BlockCipher.decryptBlock(block, key, false);
			decoded[index << 1] = block[0];
			decoded[(index << 1) + 1] = block[1];
			decoded[(index << 1) + 2] = block[2];
			decoded[(index << 1) + 3] = block[3];
		}

		// Keeps the first length chars. Length must not exceed twice the number of encoded ints,
		// or String throws.
		String result = new String(decoded, 0, length);
		int after = flowState + 51;
		flowCounter = after % 128;
		if (after % 2 != 0) {
			return result;
		}
		try {
			int trap = ((Object[]) null).length;
			return result;
		} catch (Throwable f) {
			throw f;
		}
	}

	@Override
	public final Object getDataObject() {
		// Returns the text from formatDataObject as an Object; the counter updates around it do
		// not change the result.
		int next = flowState + 35;
		flowCounter = next % 128;
		int parity = next % 2;

		String dataObject = formatDataObject();

		int after = flowState + 97;
		flowCounter = after % 128;
		int afterParity = after % 2;
		return dataObject;
	}

	/**
	 * Picks one of two decoded format strings by the parity of flowCounter + 9. It then fills an
	 * argument array for String.format with the tag, the success flag as '1' or '0', the runtime,
	 * month, day and hour.
	 */
	public final String formatDataObject() {
		int next = flowCounter + 9;
		flowState = next % 128;
		// An odd sum maps to 8 and an even sum to 85. For example, flowCounter 1 gives 10, which
		// is even, so the branch with the six-slot array runs.
		int branch = next % 2 != 0 ? 8 : 85;
		int flagIndex = 0;
		String format;
		Object[] args;
		int flagChar;
		build: {
			if (branch != 85) {
				format = decodeString(new int[]{}, 79).intern();
				// In this branch the tag goes to slot 1 and the flag to slot 0 (flagIndex stays
				// 0), the reverse of the other branch. The chosen format string decides how the
				// slots are read.
				args = new Object[18];
				args[1] = String.valueOf(jobTag);
				if (this.success) {
					flagChar = 49;
					break build;
				}
			} else {
				format = decodeString(new int[]{}, 17).intern();
				args = new Object[6];
				args[0] = String.valueOf(jobTag);
				boolean success = this.success;
				flagIndex = 1;
				if (success) {
					flagChar = 49;
					break build;
				}
			}
			// Reached only when success is false; both branches fall through here to write '0'.
			flagChar = 48;
			int after = flowCounter + 59;
			flowState = after % 128;
			int parity = after % 2;
		}
		// success flag is written as the character '1' or '0'
		args[flagIndex] = String.valueOf((char) flagChar);
		// Runtime is read through getRuntime rather than the field, so the counters advance here
		// as well.
		args[2] = String.valueOf(getRuntime());
		args[3] = String.valueOf(month);
		args[4] = String.valueOf(day);
		args[5] = String.valueOf(hour);
		return String.format(format, args);
	}

	public final String getDateFormatted() {
		int next = flowCounter + 65;
		flowState = next % 128;
		int parity = next % 2;

		// The month, day and hour are boxed as Byte objects for the decoded pattern.
		String formatted = String.format(decodeString(new int[]{}, 8).intern(),
				month, day, hour);
		int after = flowState + 1;
		flowCounter = after % 128;
		int afterParity = after % 2;
		return formatted;
	}

	public final int getJobTag() {
		int next = flowCounter + 25;
		flowState = next % 128;
		int parity = next % 2;

		int tag = jobTag;
		int after = flowCounter + 95;
		flowState = after % 128;
		if (after % 2 != 0) {
			try {
				((TelemetryJobInfo) null).superHashCode();
				return tag;
			} catch (Throwable arg) {
				throw arg;
			}
		}

		return tag;
	}

	public final long getRuntime() {
		int next = flowCounter + 17;
		flowState = next % 128;

		long value;
		if (next % 2 != 0) {
			value = runtime;
			try {
				((TelemetryJobInfo) null).superHashCode();
			} catch (Throwable arg) {
				throw arg;
			}
		} else value = runtime;

		return value;
	}

	public final boolean getSuccess() {
		int next = flowState + 111;
		flowCounter = next % 128;
		int parity = next % 2;

		boolean result = success;
		int after = flowCounter + 27;
		flowState = after % 128;
		int afterParity = after % 2;
		return result;
	}

	/**
	 * Serializes any model, not only this one, by casting its getDataObject result to String and
	 * encoding it with the default charset. A model whose data object is not a String throws
	 * ClassCastException.
	 */
	public final byte[] toBytes(TelemetryModel model) {
		int next = flowState + 29;
		flowCounter = next % 128;
		int branch = next % 2 == 0 ? 95 : 94;

		byte[] bytes = ((String) model.getDataObject()).getBytes();
		if (branch == 95) {
			try {
				int trap = ((Object[]) null).length;
			} catch (Throwable arg) {
				throw arg;
			}
		}

		int after = flowCounter + 25;
		flowState = after % 128;
		int afterParity = after % 2;
		return bytes;
	}

	@Override
	public final byte[] toBytes(Object object) {
		int next = flowCounter + 31;
		flowState = next % 128;
		int parity = next % 2;

		byte[] bytes = toBytes((TelemetryModel) object);
		int after = flowState + 27;
		flowCounter = after % 128;
		if (after % 2 == 0) {
			try {
				int trap = 24 / 0;
				return bytes;
			} catch (Throwable arg) {
				throw arg;
			}
		}

		return bytes;
	}

	public final TelemetryModel<String> fromBytesModel(byte[] data) {
		// Builds a new record from the bytes; the fields of this instance play no part.
		TelemetryJobInfo info = new TelemetryJobInfo(new String(data));
		int next = flowState + 123;
		flowCounter = next % 128;
		if (next % 2 != 0) {
			return info;
		}
		try {
			int trap = ((Object[]) null).length;
			return info;
		} catch (Throwable arg) {
			throw arg;
		}
	}

	@Override
	public final Object fromBytes(byte[] data) {
		int next = flowState + 17;
		flowCounter = next % 128;
		int branch = next % 2 == 0 ? 65 : 95;

		// Interface entry point that hands the bytes to fromBytesModel.
		TelemetryModel<String> model = fromBytesModel(data);
		if (branch != 95) {
			try {
				int trap = ((Object[]) null).length;
			} catch (Throwable arg) {
				throw arg;
			}
		}

		int after = flowState + 45;
		flowCounter = after % 128;
		int afterParity = after % 2;
		return model;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
