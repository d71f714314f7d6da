/*
 * String predicate whose kind picks the test: kind 0 rejects text starting with the mileage
 * warning prefix built from the stored value, and any other kind tests exact equality.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class StringPredicate implements Function1 {
    public final byte kind;
    public final String value;

    public StringPredicate(String value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o) {
        String text = (String) o;
        boolean result;
        switch (this.kind) {
            case 0: {
                // The prefix check is case-sensitive because ignoreCase is false.
                result = !kotlin.text.StringsKt.startsWith(text, AppUtils.mileageWarningPrefix(this.value), false);
                break;
            }
            case 1:
                result = text.equals(this.value);
                break;
            default:
                result = text.equals(this.value);
                break;
        }

        return result;
    }
}
