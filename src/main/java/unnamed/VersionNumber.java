/*
 * Holds a version made of integers, exposing the first three as major, minor and patch (-1 when
 * absent) and the rest as a list of extra numbers. Subclasses share ordering by the first three
 * parts, equality and hashing by all of them, and a dotted text form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class VersionNumber {
    public final int[] numbers;
    public final int major;
    public final int minor;
    public final int patch;
    public final List<Integer> extraNumbers;

    public VersionNumber(int... numbers) {
        this.numbers = numbers;
        // getOrNull gives null past the end, so a missing part becomes -1, e.g. {1, 4} gives patch
        // -1.
        Integer intOrNull = ArraysKt.getOrNull(numbers, 0);
        this.major = intOrNull != null ? intOrNull : -1;
        intOrNull = ArraysKt.getOrNull(numbers, 1);
        this.minor = intOrNull != null ? intOrNull : -1;
        intOrNull = ArraysKt.getOrNull(numbers, 2);
        this.patch = intOrNull != null ? intOrNull : -1;
        List extraNumbers;
        if (numbers.length > 3) {
            // Lengths 4 to 1024 collect the values from index 3 onward; anything longer is
            // rejected.
            if (numbers.length > 1024) {
                throw new IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length " + numbers.length + '.');
            }
            extraNumbers = CollectionsKt.toList(ArraysKt.asList(numbers).subList(3, numbers.length));
        } else {
            extraNumbers = CollectionsKt.emptyList();
        }
        this.extraNumbers = extraNumbers;
    }

    /**
     * Compares major, then minor, then patch, ignoring extraNumbers, e.g. 1.4.0 against (1, 3, 9)
     * is true. A missing part is -1 and ranks below 0.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        if (this.major > major) {
            return true;
        }
        if (this.major < major) {
            return false;
        }
        if (this.minor > minor) {
            return true;
        }
        if (this.minor < minor) {
            return false;
        }
        return this.patch >= patch;
    }

    @Override
    public final boolean equals(Object obj) {
        // Instances of different subclasses are never equal, even with the same numbers.
        if (obj != null && getClass().equals(obj.getClass())) {
            VersionNumber versionNumber = (VersionNumber) obj;
            if (this.major == versionNumber.major && this.minor == versionNumber.minor && this.patch == versionNumber.patch && this.extraNumbers.equals(versionNumber.extraNumbers)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.major;
        // Adding result again makes each step result*32 plus the part, e.g. major 1 and minor 2
        // give 34.
        result = result * 31 + this.minor + result;
        result = result * 31 + this.patch + result;
        return this.extraNumbers.hashCode() + result * 31 + result;
    }

    @Override
    public final String toString() {
        ArrayList arrayList = new ArrayList<>();
        // Printing stops at the first -1, e.g. {1, 2, -1, 5} prints 1.2; an empty array, or one
        // that starts with -1, gives "unknown".
        for (int number : this.numbers) {
            if (number == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(number));
        }
        if (arrayList.isEmpty()) {
            return "unknown";
        }
        return CollectionsKt.joinToString(arrayList, ".", "", "", -1, "...", null);
    }
}
