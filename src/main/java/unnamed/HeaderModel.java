/*
 * Immutable value object describing a header: a StatMode plus optional code, title, action label,
 * cursor list and merged Integer, with field-by-field equality, hashing and a readable toString.
 * Its constructor follows the default-argument mask convention, so callers pass a bitmask saying
 * which optional arguments to replace with defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeaderModel {
    public final StatMode mode;
    public final String code;
    public final String title;
    public final String actionLabel;
    public final List cursor;
    public final Integer merged;

    /**
     * Each set bit in i discards the matching argument: 2 code, 4 title, 8 actionLabel and 32
     * merged become null, and 16 makes cursor an empty list; bit 1 is not checked, so mode is
     * always taken as given. E.g. i = 18 keeps title, actionLabel and merged but nulls code and
     * empties cursor.
     */
    public HeaderModel(StatMode mode, String str, String str2, String str3, ArrayList list, Integer num, int i) {
        List list2 = list;
        if ((i & 16) != 0) {
            list2 = kotlin.collections.EmptyList.INSTANCE;
        }
        String str4 = str;
        if ((i & 2) != 0) {
            str4 = null;
        }
        String str5 = str2;
        if ((i & 4) != 0) {
            str5 = null;
        }
        String str6 = str3;
        if ((i & 8) != 0) {
            str6 = null;
        }
        Integer num2 = num;
        if ((i & 32) != 0) {
            num2 = null;
        }
        this.mode = mode;
        this.code = str4;
        this.title = str5;
        this.actionLabel = str6;
        this.cursor = list2;
        this.merged = num2;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise every field must match, with two
        // nulls counting as equal.
        if (this != obj) {
            if (!(obj instanceof HeaderModel)) {
                return false;
            }
            HeaderModel other = (HeaderModel) obj;
            if (this.mode != other.mode) {
                return false;
            }
            String str = this.code;
            String str2 = other.code;
            if (!(str == null ? str2 == null : str.equals(str2))) {
                return false;
            }
            String str3 = this.title;
            String str4 = other.title;
            if (!(str3 == null ? str4 == null : str3.equals(str4))) {
                return false;
            }
            String str5 = this.actionLabel;
            String str6 = other.actionLabel;
            if (!(str5 == null ? str6 == null : str5.equals(str6))) {
                return false;
            }
            // cursor is compared with List.equals, so element order matters.
            if (!this.cursor.equals(other.cursor)) {
                return false;
            }
            Integer num = this.merged;
            Integer num2 = other.merged;
            if (!(num == null ? num2 == null : num.equals(num2))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, using multiplier 31 and 0 for nulls, so
        // equal headers get equal hashes; int overflow just wraps.
        int hashCode = ((this.mode.hashCode() + 0) * 31) + (this.code == null ? 0 : this.code.hashCode());
        int code = (hashCode * 31) + (this.title == null ? 0 : this.title.hashCode());
        int code2 = (code * 31) + (this.actionLabel == null ? 0 : this.actionLabel.hashCode());
        int code3 = (code2 * 31) + this.cursor.hashCode();
        int code4 = (code3 * 31) + (this.merged == null ? 0 : this.merged.hashCode());
        return code4;
    }

    @Override
    public String toString() {
        // The output is labelled Header rather than with the class name.
        StringBuilder builder = new StringBuilder("Header(mode=");
        builder.append(this.mode);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", actionLabel=");
        builder.append(this.actionLabel);
        builder.append(", cursor=");
        builder.append(this.cursor);
        builder.append(", merged=");
        builder.append(this.merged);
        builder.append(')');
        return builder.toString();
    }
}
