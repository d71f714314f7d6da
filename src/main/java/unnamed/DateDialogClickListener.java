/*
 * Handles button clicks in the date selection dialog, where the kind byte picks the action. Kinds
 * 0 and 1 only dismiss the dialog. Any other kind builds a Calendar from the dialog's year, month
 * and day texts, passes its epoch milliseconds to onDateSelected, and then dismisses.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

public final class DateDialogClickListener implements View.OnClickListener {
    public final byte kind;
    public final DateSelectDialog dialog;

    public DateDialogClickListener(DateSelectDialog bx, byte b) {
        kind = b;
        dialog = bx;
    }

    @Override
    public final void onClick(View view) {
        byte a = kind;
        DateSelectDialog b = dialog;
        switch (a) {
            case 0:
                b.dismiss();
                return;
            case 1:
                b.dismiss();
                return;
            default:
                {
                    Calendar instance = Calendar.getInstance();
                    // Calendar field 5 is DAY_OF_MONTH. It is set to 1 before the year and month
                    // change so that today's day cannot overflow a shorter target month (for
                    // example the 31st rolling Feb into March). Fields 11, 12 and 13 fix the time
                    // of day at 11:11:11.
                    instance.set(5, 1);
                    instance.set(11, 11);
                    instance.set(12, 11);
                    instance.set(13, 11);
                    String yearText = b.yearText;
                    if (yearText != null) {
                        // Only the first space-separated token is read, so a text such as "2024 x"
                        // yields 2024. A missing, empty or non-numeric token leaves the field
                        // unchanged.
                        String s = (String) CollectionUtils2.firstOrNull(StringExt.split(yearText, new String[]{" "}));
                        if (s != null) {
                            Number number = StringNumbers.toIntOrNull(s);
                            if (number != null) {
                                instance.set(1, number.intValue());
                            }
                        }
                    }
                    String monthText = b.monthText;
                    if (monthText != null) {
                        String s = (String) CollectionUtils2.firstOrNull(StringExt.split(monthText, new String[]{" "}));
                        if (s != null) {
                            Number number = StringNumbers.toIntOrNull(s);
                            if (number != null) {
                                // Calendar months are zero-based, so a month token of 7 is stored
                                // as 6.
                                instance.set(2, number.intValue() - 1);
                            }
                        }
                    }
                    String dayText = b.dayText;
                    if (dayText != null) {
                        String s = (String) CollectionUtils2.firstOrNull(StringExt.split(dayText, new String[]{" "}));
                        if (s != null) {
                            Number number = StringNumbers.toIntOrNull(s);
                            if (number != null) {
                                // The real day is applied only now, once the year and month are
                                // final, so the day-of-month check runs against the chosen month.
                                instance.set(5, number.intValue());
                            }
                        }
                    }
                    b.onDateSelected.invoke(instance.getTimeInMillis());
                    b.dismiss();
                    return;
                }
        }
    }
}
