/*
 * Saves and restores a view's error text and error-enabled flag, storing them in a Parcel after
 * the parent's saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.customview.view.AbsSavedState;

public final class ErrorSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new ParcelableCreator(4);
    public CharSequence error;
    public boolean errorEnabled;

    /**
     * Reads in the same order writeToParcel writes: parent state, then error text, then the flag;
     * only 1 reads as true, any other int as false.
     */
    public ErrorSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.errorEnabled = in.readInt() == 1;
    }

    public String toString() {
        return "TextInputLayout.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " error=" + this.error
                + "}";
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        TextUtils.writeToParcel(this.error, dest, flags);
        dest.writeInt(errorEnabled ? 1 : 0);
    }

    /**
     * Used when saving; error stays null and errorEnabled false until the caller sets them.
     */
    public ErrorSavedState(Parcelable superState) {
        super(superState);
    }
}
