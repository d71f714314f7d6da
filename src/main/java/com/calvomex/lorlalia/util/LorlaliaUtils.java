package com.calvomex.lorlalia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shared helpers of the older screens: CSV line splitting, month ends, the version code and a
 * confirmation dialog.
 */
public class LorlaliaUtils {

    /**
     * Splits one CSV line into its fields: commas separate, a field in double quotes may hold
     * commas, and "" inside quotes stands for one quote.
     */
    public static List<String> parseCsvLine(String line) {
        List<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '"') {
                    if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields;
    }

    /** The last millisecond of the month of the given day. */
    public static Calendar getLastDayOfMonth(Calendar day) {
        Calendar end = (Calendar) day.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return end;
    }

    public static int getAppVersionCode(Context context) {
        return AppInfoUtil.getVersionCode(context);
    }

    /** Asks with OK/Cancel; OK runs the listener. */
    public static void showConfirmationDialog(Context context, String title, String message,
                                              DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
