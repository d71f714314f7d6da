/*
 * Starts DrizzleController in boot mode with DrizzleReceiver as its target whenever a broadcast
 * reaches this receiver, without checking the intent's action. decodeText decodes character pairs
 * with a grid cipher: it uses the char table, a shift key, and CipherMath for rows, columns,
 * shifts and cell indices.
 */
package com.selrotor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrotor.core.log.Logger;

import internal.sdk.cipher.CipherMath;

public class BootUpReceiver extends BroadcastReceiver {
    private static char cipherShift;
    // Counters stepped on each call; they drive the parity checks below.
    private static int rotatingState;
    private static int rotatingStateAlt = 1;
    private static char[] cipherTable;

    static void initKeys() {
        cipherTable = new char[0];
        // Passed to every CipherMath call as the grid parameter c.
        cipherShift = (char) 3;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        int i = rotatingStateAlt + 79;
        rotatingState = i % 128;
        int i1 = i % 2;
        decodeText(10, "", (byte) 6).intern();
        // The context comes straight from the broadcast.
        DrizzleController.startOnBoot(context, DrizzleReceiver.class);
        int i5 = rotatingStateAlt + 115;
        rotatingState = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 41 / 0;
        }
    }

    // Decodes an obfuscated string constant pair by pair through the cipher table.
    private static String decodeText(int i, String str, byte b) {
        char[] cArr;
        if (str != null) {
            int i2 = rotatingState + 119;
            rotatingStateAlt = i2 % 128;
            int i3 = i2 % 2;
            cArr = str.toCharArray();
            if (i3 == 0) {
                int length = ((Object[]) null).length;
            }
        } else {
            cArr = null;
        }
        char[] cArr2 = cArr;
        char[] cArr3 = cipherTable;
        char c = cipherShift;
        // i is the output length; the input must be at least that long because it is indexed up to
        // i-1.
        char[] cArr4 = new char[i];
        // For an odd length, the last char is decoded alone by subtracting b, and i drops by one
        // so the pair loop covers an even prefix. For example, i = 5 decodes index 4 here and then
        // the pairs (0,1) and (2,3).
        if (i % 2 != 0) {
            i--;
            cArr4[i] = (char) (cArr2[i] - b);
        }
        if (i > 1) {
            for (int i4 = 0; i4 < i; i4 += 2) {
                int i5 = rotatingStateAlt + 71;
                rotatingState = i5 % 128;
                char c2 = cArr2[i4];
                char c3;
                if (i5 % 2 != 0) {
                    c3 = cArr2[i4 >>> 1];
                } else {
                    c3 = cArr2[i4 + 1];
                }
                // A pair of equal chars skips the grid, and each char is just lowered by b.
                if (c2 == c3) {
                    cArr4[i4] = (char) (c2 - b);
                    cArr4[i4 + 1] = (char) (c3 - b);
                    continue;
                }
                int row = CipherMath.rowOf(c2, c);
                int column = CipherMath.columnOf(c2, c);
                int row2 = CipherMath.rowOf(c3, c);
                int column2 = CipherMath.columnOf(c3, c);
                // Same column: each row is shifted and mapped back to a table cell in the
                // unchanged column.
                if (column == column2) {
                    int shifted = CipherMath.shift(row, c);
                    int shifted2 = CipherMath.shift(row2, c);
                    int index = CipherMath.cellIndex(shifted, column, c);
                    int index2 = CipherMath.cellIndex(shifted2, column2, c);
                    cArr4[i4] = cArr3[index];
                    cArr4[i4 + 1] = cArr3[index2];
                } else if (row == row2) {
                    int i8 = rotatingState + 111;
                    rotatingStateAlt = i8 % 128;
                    int i9 = i8 % 2;
                    int shifted = CipherMath.shift(column, c);
                    int shifted2 = CipherMath.shift(column2, c);
                    int index = CipherMath.cellIndex(row, shifted, c);
                    int index2 = CipherMath.cellIndex(row2, shifted2, c);
                    cArr4[i4] = cArr3[index];
                    cArr4[i4 + 1] = cArr3[index2];
                } else {
                    // Otherwise each char keeps its own row and takes the other char's column,
                    // which gives the opposite corners of their rectangle.
                    int index = CipherMath.cellIndex(row, column2, c);
                    int index2 = CipherMath.cellIndex(row2, column, c);
                    cArr4[i4] = cArr3[index];
                    cArr4[i4 + 1] = cArr3[index2];
                }
            }
        }
        return new String(cArr4);
    }

    static {
        initKeys();
        new Logger();
        int i = rotatingState + 113;
        rotatingStateAlt = i % 128;
        if ((i % 2 == 0 ? (char) 17 : 'E') == 17) {
            int i2 = 42 / 0;
        }
    }
}
