/*
 * Keeps only edits that leave the field holding a number from 0 to 100 with at most one digit
 * after the point. Returning null accepts the edit as typed, and returning "" drops it.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.List;

public final class DecimalInputFilter implements InputFilter {

    public final char[] allowedChars = {'.', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions arrive as an empty source, so they are always accepted.
        if (dest == null || source == null || source.length() == 0) {
            return null;
        }

        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            boolean allowed = false;
            for (char temp : this.allowedChars) {
                if (c == temp) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) return "";
        }

        // Builds the text as it would read after the edit; for dest "9." with "5" inserted at 2,
        // this gives "9.5".
        String input = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
        Float numericValue = kotlin.text.StringsKt.toFloatOrNull(input);
        // Text that does not parse, such as "1.2.3", becomes -1 and is rejected.
        float v = numericValue != null ? numericValue.floatValue() : -1f;

        // Accept only values from 0 to 100 with at most one decimal digit.
        if (!(v < 0.0F)) {
            List<String> split = kotlin.text.StringsKt.split((CharSequence) input, new String[]{"."}, false, 0);
            // "12.34" splits into "12" and "34", and its two-digit fraction is rejected; "12" has
            // no fraction and passes.
            String str = kotlin.collections.CollectionsKt.getOrNull(split,1);
            if ((str == null ? "" : str).length() <= 1 && !(v > 100.0F)) {
                return null;
            }
        }

        return "";
    }
}
