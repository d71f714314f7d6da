/*
 * Strips a fixed "|" margin from multi-line text and rejoins the kept lines with "\n", so "\r\n"
 * or "\r" line breaks in the input come out as "\n". The two private insert helpers add a byte or
 * short to a StringBuilder as its decimal number.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

// Stands alone: its Kotlin counterpart is a package-private StringsKt facade part; it calls StringsKt's public members.
public abstract class StringMargins {
    /**
     * The byte is widened to int, so 7 inserts the digit "7" rather than a control character.
     */
    private static final StringBuilder insert(StringBuilder sb, int i, byte b) {
        sb.getClass();
        StringBuilder insert = sb.insert(i, (int) b);
        insert.getClass();
        return insert;
    }

    // Removes leading whitespace followed by "|" from each line; a blank first or last line is dropped.
    public static String trimMargin(String str) {
        String line;
        if (!StringsKt.isBlank("|")) {
            List lines = StringsKt.lines(str);
            int length = str.length();
            lines.size();
            int lastIndex = lines.size() - 1;
            List arrayList = new ArrayList();
            int i = 0;
            for (Object obj : lines) {
                int i2 = i + 1;
                // i turns negative only after the line count overflows int, which throws.
                if (i >= 0) {
                    String str2 = (String) obj;
                    // Example: "\n  |a\n  " splits into "", "  |a" and "  "; the blank first and
                    // last lines are dropped, and the result is "a".
                    if ((i != 0 && i != lastIndex) || !StringsKt.isBlank(str2)) {
                        String str3 = str2;
                        int length2 = str3.length();
                        int i3 = 0;
                        while (true) {
                            if (i3 < length2) {
                                if (!CharsKt.isWhitespace(str3.charAt(i3))) {
                                    break;
                                }
                                i3++;
                            } else {
                                // -1 marks a line made only of whitespace.
                                i3 = -1;
                                break;
                            }
                        }
                        String str4 = null;
                        // A whitespace-only middle line, or one whose first non-space character is
                        // not "|", is kept unchanged with its indentation.
                        if (!(i3 != -1)) {
                            str4 = null;
                        } else if (StringsKt.startsWith(str3, "|", i3, false)) {
                            str4 = str2.substring("|".length() + i3);
                        }
                        if (str4 != null) {
                            line = str4;
                        } else {
                            line = str2;
                        }
                    } else {
                        line = null;
                    }
                    if (line != null) {
                        arrayList.add(line);
                    }
                    i = i2;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            StringBuilder sb = new StringBuilder(length);
            // A limit of -1 disables truncation, so the "..." marker is never used.
            CollectionsKt.joinTo(arrayList, sb, "\n", "", "", -1, "...", null);
            return sb.toString();
        }
        Intrinsics.throwIllegalArgument("marginPrefix must be non-blank string.");
        return null;
    }

    private static final StringBuilder insert(StringBuilder sb, int i, short s) {
        sb.getClass();
        StringBuilder insert = sb.insert(i, (int) s);
        insert.getClass();
        return insert;
    }
}
