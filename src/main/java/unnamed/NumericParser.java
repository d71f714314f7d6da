/*
 * Static helpers used by odometer checks. parseInteger turns text into a bounded int or an error
 * code. putIfInRange gathers candidate values into a map keyed by value. updateRate compares a
 * daily distance rate against a reference rate and tracks the largest deviation. round rounds half
 * up. createRecord builds a CheckResult whose optional escalation fields can be cleared by bit
 * flags.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public abstract class NumericParser {
    /**
     * These are the only characters trimmed from both ends by parseInteger. Each call works on a
     * copy of this array.
     */
    public static final char[] WHITESPACE = {' ', '\t', '\r', '\n'};
    // Keypad position (row, column) of each digit
    public static final Map<Character, Pair<Integer, Integer>> DIGIT_PAIRS = new LinkedHashMap<>();

    static {
        DIGIT_PAIRS.put('1', new Pair<>(0, 0));
        DIGIT_PAIRS.put('2', new Pair<>(0, 1));
        DIGIT_PAIRS.put('3', new Pair<>(0, 2));
        DIGIT_PAIRS.put('4', new Pair<>(1, 0));
        DIGIT_PAIRS.put('5', new Pair<>(1, 1));
        DIGIT_PAIRS.put('6', new Pair<>(1, 2));
        DIGIT_PAIRS.put('7', new Pair<>(2, 0));
        DIGIT_PAIRS.put('8', new Pair<>(2, 1));
        DIGIT_PAIRS.put('9', new Pair<>(2, 2));
        DIGIT_PAIRS.put('0', new Pair<>(3, 1));
    }

    /**
     * The result is a value or one of three error codes: EMPTY, NOT_INTEGER or TOO_LONG. Examples:
     * null or "  " gives EMPTY; "  0042 " gives 42; "000" strips to nothing and gives EMPTY, so
     * zero is never returned as a value; "-5" and "1 2" give NOT_INTEGER; "12345678" gives
     * TOO_LONG.
     */
    public static ParsedInput parseInteger(String input) {
        if (input == null) {
            return new ParsedInput(null, "EMPTY");
        } else {
            int start = 0;
            int end = input.length() - 1;
            boolean startFinished = false;
            char[] trimmer = Arrays.copyOf(WHITESPACE, WHITESPACE.length);

            // The trim runs in two phases: first start moves past leading whitespace, then end
            // moves back over trailing whitespace. Example: "\t ab \n" ends with start 2 and end
            // 3, which gives "ab".
            while (start <= end) {
                boolean isTrimming = ArraysKt.contains(trimmer, input.charAt(!startFinished ? start : end));
                if (!startFinished) {
                    if (!isTrimming) {
                        startFinished = true;
                    } else {
                        start++;
                    }
                } else {
                    if (!isTrimming) {
                        break;
                    }
                    end--;
                }
            }

            String trimmed = input.subSequence(start, end + 1).toString();
            if (trimmed.length() == 0) {
                return new ParsedInput(null, "EMPTY");
            } else {
                int index = 0;

                while (index < trimmed.length()) {
                    char digit = trimmed.charAt(index);
                    // ':' is the character right after '9', so only the ASCII digits '0' to '9'
                    // pass.
                    if ('0' <= digit && digit < ':') {
                        ++index;
                    } else {
                        return new ParsedInput(null, "NOT_INTEGER");
                    }
                }

                String cleaned = StringsKt.trimStart(trimmed, new char[]{'0'});
                if (cleaned.length() == 0) {
                    return new ParsedInput(null, "EMPTY");
                } else if (cleaned.length() > 7) {
                    return new ParsedInput(null, "TOO_LONG");
                } else {
                    int result = Integer.parseInt(cleaned);
                    return new ParsedInput(result, null);
                }
            }
        }
    }

    public static final void putIfInRange(Integer min, Integer max, LinkedHashMap<Integer, GhostCandidate> map, long value, String source, boolean prepend) {
        // The value must be positive, must fit in an int, and must lie strictly between min and
        // max, with a null bound skipped. Example: with min 100 and max 200, 100 and 200 are
        // rejected and 150 is accepted.
        if (value > 0L && value <= 2147483647L && (min == null || value > (long) min) && (max == null || value < (long) max)) {
            int intValue = (int) value;
            Integer key = intValue;
            // The first candidate stored for a value wins. Later calls with the same value do not
            // replace its source or prepend flag.
            if (map.get(key) == null) {
                map.put(key, new GhostCandidate(intValue, source, prepend, null));
            }
        }

    }

    /**
     * Returns false, leaving summary untouched, when the distance from a to b is not positive.
     */
    public static final boolean updateRate(Ref.DoubleRef summary, Double rate, int a, long am, int b, long bm) {
        double kmDiff = (double) (b - a);
        // The elapsed milliseconds are converted to days and clamped to at least 1. Readings taken
        // on the same day therefore count as one day instead of dividing by near zero.
        double dayDiff = Math.max((double) (bm - am) / (double) (86400 * 1000), (double) 1.0F);
        double r = kmDiff / dayDiff;
        if (r <= (double) 0.0F) {
            return false;
        } else {
            // The ratio is always at least 1, whichever rate is larger. Example: a=1000 and b=1300
            // over 3 days gives 100 km/day. A rate of 50 or of 200 both give a ratio of 2, and
            // summary keeps the largest ratio seen so far.
            double ratio = r > rate ? r / rate : rate / r;
            summary.element = Math.max(summary.element, ratio);
            return true;
        }
    }

    public static int round(double result) {
        // Rounds half up: 2.5 gives 3, -2.5 gives -2 and 2.49 gives 2.
        return (int) Math.floor(result + 0.5);
    }

    public static CheckResult createRecord(OdometerPoint previous, OdometerPoint result, int anomaly, int kmDiff, ReferenceStrength strength, String description, OdometerPoint escalationLeft, Double escalationRight, int valueType) {
        // Bit 64 of valueType clears escalationLeft and bit 128 clears escalationRight. Example:
        // 192 clears both, while 64 keeps escalationRight.
        if ((valueType & 64) != 0) {
            escalationLeft = null;
        }

        if ((valueType & 128) != 0) {
            escalationRight = null;
        }

        // The CheckResult constructor takes its arguments in a different order from this method's
        // parameters. Keep the mapping when editing either signature.
        return new CheckResult(strength, description, escalationLeft, previous, result, Integer.valueOf(anomaly), Integer.valueOf(kmDiff), escalationRight);
    }
}
