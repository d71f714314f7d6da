/*
 * Provides a signal between threads: doNotify raises a flag under a private lock and wakes one
 * waiter, and each doWait variant consumes the flag by clearing it. The flag persists, so a notify
 * sent before any wait is not lost, but several notifies before a wait collapse into one.
 * Interruptions go to CaughtExceptionManager and are swallowed.
 */
package com.selrotor.core.async;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.log.Logger;

import java.io.UnsupportedEncodingException;

public class SynchronizeSemaphore implements ISynchronized {

	private final Object lock;
	private boolean signalled;

	public SynchronizeSemaphore() {
		this.lock = new Object();
	}

	@Override
	public void doNotify() {
		synchronized (this.lock) {
			this.signalled = true;
			// notify wakes one thread, which clears the flag, so one signal releases one waiter.
			this.lock.notify();
		}
	}

	@Override
	public void doWait() throws UnsupportedEncodingException {
		synchronized (this.lock) {
			try {
				// The loop re-checks the flag so a spurious wakeup cannot return early.
				while (!this.signalled)
					this.lock.wait();
				this.signalled = false;
			} catch (InterruptedException e) {
				CaughtExceptionManager.handleException(e);
				decodeText("", new int[] {}, false).intern();
				e.getMessage();
			}
		}
	}

	@Override
	public void doWait(long millis) throws UnsupportedEncodingException {
		synchronized (this.lock) {
			try {
				if (!this.signalled)
					this.lock.wait(millis);
				// Cleared whether the signal came or the timeout elapsed, so the caller cannot
				// tell which.
				this.signalled = false;
			} catch (InterruptedException e) {
				CaughtExceptionManager.handleException(e);
				decodeText("", new int[] {}, true).intern();
				e.getMessage();
			}
		}
	}

	private static char[] table;

	static {
		initTable();
		new Logger();
	}

	/**
	 * Decodifica un texto a partir de un tramo de la tabla: options contiene
	 * desplazamiento, longitud, ajuste y rotacion.
	 */
	private static String decodeText(String input, int[] options, boolean charArr) throws UnsupportedEncodingException {
		// Copies length characters of the shared table from options[0], optionally folds in the
		// input bytes, rotates left by options[3], reverses when charArr is set, then subtracts
		// options[2] from each character.
		byte[] diffData = input != null ? input.getBytes("") : null;
		int initOffset = options[0];
		int length = options[1];
		int upOffset = options[2];
		int rotations = options[3];
		char[] baseArray = table;
		char[] copyArr = new char[length];
		System.arraycopy(baseArray, initOffset, copyArr, 0, length);

		if (diffData != null) {
			char[] aux = new char[length];
			char distortion = 0;
			for (int i = 0; i < length; i++) {
				// Twice the table character, plus one when the byte is 1, minus the previous
				// output: table values 3 and 4 with bytes 1 and 0 give 7, then 8 - 7 = 1.
				if (diffData[i] == 1)
					aux[i] = (char) (copyArr[i] * 2 + 1 - distortion);
				else
					aux[i] = (char) (copyArr[i] * 2 - distortion);

				distortion = aux[i];
			}
			copyArr = aux;
		}

		if (rotations > 0) {
			char[] aux = new char[length];
			System.arraycopy(copyArr, 0, aux, 0, length);
			// The first rotations characters move to the end: "abcde" rotated by 2 becomes
			// "cdeab".
			System.arraycopy(aux, 0, copyArr, length - rotations, rotations);
			System.arraycopy(aux, rotations, copyArr, 0, length - rotations);
		}

		if (charArr) {
			char[] aux = new char[length];
			for (int i = 0; i < length; i++)
				aux[i] = copyArr[length - i - 1];
			copyArr = aux;
		}
		if (upOffset > 0)
			for (int i = 0; i < length; i++) {
				copyArr[i] -= options[2];
			}
		return new String(copyArr);
	}

	static void initTable() {
		SynchronizeSemaphore.table = new char[] {};
	}
}
