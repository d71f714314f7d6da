/*
 * Parcelable time value built from a stored hour, minute, second and format flag. Format 1 means
 * 24-hour display and any other value means 12-hour display, with isPm tracking the period. The
 * display getter and setter convert between stored and shown hours, and setPeriod moves the hour
 * by 12 when the period changes. Equality, hashing and parcelling cover hour, minute, second and
 * format but not isPm, which the constructor derives from the hour.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeModel implements Parcelable {

    public static final Parcelable.Creator<TimeModel> CREATOR = new ParcelCreator((byte) 16);

    public int hour;

    public int minute;

    public int second;

    public final int format;

    public int isPm;

    public static String localizeDigits(final Resources resources, final CharSequence charSequence, final String str) {
        try {
            Configuration configuration = resources.getConfiguration();
            // Parses the text as an integer and formats it with the configuration's locale. For
            // example, with pattern %02d, 7 becomes 07. Text that is not an integer returns null.
            return String.format(configuration.locale, str, Integer.valueOf(Integer.parseInt(String.valueOf(charSequence))));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final int getDisplayHour() {
        if (this.format == 1) {
            return this.hour % 24;
        }
        int i = this.hour;
        // In 12-hour form, stored hours 0 and 12 both show as 12.
        if (i % 12 == 0) {
            return 12;
        }
        // For example, a stored 15 with isPm 1 shows as 3.
        if (this.isPm == 1) {
            i -= 12;
        }
        return i;
    }

    public final void setDisplayHour(int i) {
        if (this.format == 1) {
            this.hour = i;
        } else {
            // Display 12 maps to 0, and 12 is added in the afternoon. So 12 PM stores 12, 12 AM
            // stores 0 and 3 PM stores 15.
            this.hour = (i % 12) + (this.isPm != 1 ? 0 : 12);
        }
    }

    public final void setPeriod(int i) {
        if (i != this.isPm) {
            this.isPm = i;
            int i2 = this.hour;
            // The hour only moves when it is on the wrong side of noon for the new period, so the
            // shift is never applied twice.
            if (i2 < 12 && i == 1) {
                this.hour = i2 + 12;
            } else if (i2 >= 12 && i == 0) {
                this.hour = i2 - 12;
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeModel)) {
            return false;
        }
        TimeModel timeModel = (TimeModel) obj;
        if (this.hour == timeModel.hour && this.minute == timeModel.minute && this.format == timeModel.format && this.second == timeModel.second) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.format), Integer.valueOf(this.hour), Integer.valueOf(this.minute), Integer.valueOf(this.second)});
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeInt(this.second);
        parcel.writeInt(this.format);
    }

    public TimeModel(final int i, final int i2, final int second, final int format) {
        this.hour = i;
        this.minute = i2;
        this.second = second;
        this.format = format;
        // isPm is 1 for hours from 12 upward.
        this.isPm = (i >= 12 ? 1 : 0);
    }
}
