/*
 * Describes one exception occurrence: a section number, class, method, exception type and thread
 * name, plus an optional extra string. Each incoming string is stored as "" when null, and one
 * decoded substring is replaced by another before storage. The fields are then combined by
 * createSignature into a signature string, which the constructor builds and setExtra rebuilds.
 * equals and hashCode compare only that signature, so two headers match exactly when their
 * formatted fields match. Only extra and signature change after construction.
 */
package com.selrotor.core.Exceptions;

public class ExceptionHeader {
    private final String classDescription;
    /**
     * decodeTable and decodeKey feed decodeString, which builds the format strings, labels and
     * replacement substrings at each call.
     */
    private static char decodeTable[];
    private static long decodeKey = 135573273190483974L;
    private final String exceptionType;
    private String extra;
    /**
     * stateCounter and stateCursor are class-wide counters rewritten modulo 128 by most methods;
     * they are not part of any header's data.
     */
    private static int stateCounter = 1;
    private final String methodDescription;
    private final int section;
    private static int stateCursor;
    /**
     * Must match the stored fields; it is recomputed whenever extra changes.
     */
    private String signature;

    private final String threadName;
    static  {
        decodeTable = new char[] {

        };
    }
    /**
     * Leaves extra null and builds the signature with a null extra, which selects the five-value
     * format.
     */
    public ExceptionHeader(int section, String classDescription, String methodDescription, String exceptionType, String threadName) {
        this.section = section;
        this.classDescription = classDescription != null ? classDescription.replace(decodeString('\u5e97', 1, 0).intern(),
                                        decodeString('\u2b70', 1, 1).intern())
                                : "";
        this.methodDescription = methodDescription != null ? methodDescription.replace(decodeString('\u5e97', 1, 0).intern(),
                                        decodeString('\u2b70', 1, 1).intern())
                                : "";
        this.exceptionType = exceptionType != null ? exceptionType.replace(decodeString('\u5e97', 1, 0).intern(),
                                        decodeString('\u2b70', 1, 1).intern())
                                : "";
        this.threadName = threadName != null ? threadName.replace(decodeString('\u5e97', 1, 0).intern(),
                                        decodeString('\u2b70', 1, 1).intern())
                                : "";
        // The signature is built from the already substituted field values, not from the raw
        // arguments.
        this.signature = createSignature(this.section, this.classDescription, this.methodDescription, this.exceptionType, this.threadName, null);
    }
    public ExceptionHeader(int section, String classDescription, String methodDescription, String exceptionType, String threadName, String extra) {
        this(section, classDescription, methodDescription, exceptionType, threadName);
        // setExtra rebuilds the signature, so the one set by the delegated constructor is
        // replaced.
        setExtra(extra);
    }
    /**
     * Goes through the six-argument constructor, so the substitution runs again on values that
     * were already substituted.
     */
    public ExceptionHeader(ExceptionHeader exceptionHeader){
        this(exceptionHeader.getSection(), exceptionHeader.getClassDescription(), exceptionHeader.getMethodDescription(), exceptionHeader.getExceptionType(), exceptionHeader.getThreadName(), exceptionHeader.getExtra());
    }

    /**
     * Uses the six-value format only when extra is non-null and non-empty; for extra = "" or null
     * it falls through to the five-value format.
     */
    public static String createSignature(int section, String classDescription, String methodDescription, String exceptionType, String threadName, String extra) {
        int j = stateCounter + 73;
        stateCursor = j % 128;
        if (extra != null) {
            int k = stateCursor + 57;
            stateCounter = k % 128;
            if (extra.length() > 0) {
                return String.format(decodeString('\0', 17, 113).intern(), Integer.valueOf(section),
                        classDescription, methodDescription, exceptionType, threadName, extra);
            }
        }
        // Section is boxed with Integer.valueOf to pass it as a format argument.
        String s5 = String.format(decodeString('\u4a53', 14, 130).intern(), Integer.valueOf(section),
                classDescription, methodDescription, exceptionType, threadName);
        int l = stateCounter + 65;
        stateCursor = l % 128;
        return s5;
    }

    // Decodes a string of the given length from decodeTable, starting at the given index.
    private static String decodeString(char key, int length, int start){
        int l = stateCounter + 57;
        stateCursor = l % 128;
        char ac[] = new char[length];
        int i1 = 0;
        while (i1 < length){
            int i2 = stateCursor + 59;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0){
                ac[i1] = (char) (int) ((decodeTable[start / i1] - (i1 | decodeKey)) % key);
                i1 += 120;
                continue;
            }
            // Character i is decodeTable[start + i] XOR (i * decodeKey) XOR key, truncated to a
            // char; for i = 0 the middle term is 0, so it is just decodeTable[start] XOR key.
            ac[i1] = (char) (int) (decodeTable[start + i1] ^ i1 * decodeKey ^ key);
            i1++;
        }
        return new String(ac);
    }

    /**
     * Compares signatures only, so a header from the five-argument constructor equals one given
     * setExtra(null): both use the five-value format even though extra is null in one and "" in
     * the other.
     */
    @Override
    public boolean equals(Object obj){
        int i = stateCursor + 65;
        stateCounter = i % 128;
        ExceptionHeader exceptionheader;
        if (i % 2 == 0){
            boolean flag = obj instanceof ExceptionHeader;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
            if (flag){
                exceptionheader = (ExceptionHeader) obj;
                return getSignature().equals(exceptionheader.getSignature());
            }
        } else if (obj instanceof ExceptionHeader){
            exceptionheader = (ExceptionHeader) obj;
            return getSignature().equals(exceptionheader.getSignature());
        }
        int i3 = stateCursor + 51;
        stateCounter = i3 % 128;
        if (i3 % 2 == 0)
        {
            try {
                int length = ((Object[]) null).length;
                return false;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return false;
    }

    /**
     * Agrees with equals because both depend only on the signature.
     */
    @Override
    public int hashCode(){
        return signature.hashCode();
    }

    public String getClassDescription() {
        int i = stateCounter + 85;
        stateCursor = i % 128;
        String s;
        if (i % 2 != 0)
        {
            s = classDescription;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else
        {
            s = classDescription;
        }
        int l1 = stateCursor + 35;
        stateCounter = l1 % 128;
        return s;
    }

    public String getExceptionType() {
        int i = stateCursor + 17;
        stateCounter = i % 128;
        String s1 = exceptionType;
        int j1 = stateCursor + 43;
        stateCounter = j1 % 128;
        return s1;
    }

    public String getExtra() {
        int i = stateCursor + 27;
        stateCounter = i % 128;
        String s;
        if (i % 2 != 0){
            s = extra;
        } else{
            s = extra;
            try {
                ((ExceptionHeader) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int j = stateCounter + 17;
        stateCursor = j % 128;
        return s;
    }

    public String getMethodDescription() {
        int i = stateCursor + 111;
        stateCounter = i % 128;
        String s;
        if (i % 2 != 0){
            s = methodDescription;
        }
        else {
            s = methodDescription;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int k = stateCounter + 107;
        stateCursor = k % 128;
        return s;
    }

    public int getSection() {
        int i = stateCursor + 95;
        stateCounter = i % 128;
        int j;
        if (i % 2 != 0)
        {
            j = section;
        } else
        {
            j = section;
            try {
                ((ExceptionHeader) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return j;
    }

    public String getSignature() {
        int i = stateCounter + 107;
        stateCursor = i % 128;
        String s;
        if (i % 2 != 0)
        {
            s = signature;
            try {
                ((ExceptionHeader) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else
        {
            s = signature;
        }
        return s;
    }

    public String getThreadName() {
        int i = stateCounter + 29;
        stateCursor = i % 128;
        String s1 = threadName;
        int k = stateCursor + 9;
        stateCounter = k % 128;
        return s1;
    }

    /**
     * True only for a non-null, non-empty extra; a header from the five-argument constructor, or
     * one given setExtra(null), reports false.
     */
    public boolean hasExtra() {
        int i = stateCursor + 7;
        stateCounter = i % 128;
        if (extra != null){
            int k = stateCounter + 125;
            stateCursor = k % 128;
            if (k % 2 != 0){
                boolean empty = extra.isEmpty();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable throwable) {
                    throw throwable;
                }
                if (empty)
                    return false;
            } else if (extra.isEmpty())
                return false;
            int j1 = stateCounter + 71;
            stateCursor = j1 % 128;
            return true;
        }
        return false;
    }

    /**
     * After any call extra is non-null: null becomes "" and anything else gets the same
     * substitution as the constructor's fields.
     */
    public void setExtra(String extra) {
        String s1;
        if (extra == null)
            s1 = "";
        else{
            int k = stateCounter + 81;
            stateCursor = k % 128;
            s1 = extra.replace(decodeString('\u5e97', 1, 0).intern(), decodeString('\u2b70', 1, 1).intern());
        }
        this.extra = s1;
        // Rebuilt from the stored, already substituted fields so that equals and hashCode see the
        // new extra.
        signature = createSignature(section, classDescription, methodDescription, exceptionType, threadName, s1);
        int j2 = stateCounter + 83;
        stateCursor = j2 % 128;
    }

    @Override
    public String toString(){
        // Decoded labels are interleaved with the field values; only the three string values after
        // the class are closed with a quote here, and the extra gets its quote and the closing
        // brace below.
        StringBuilder stringbuilder = (new StringBuilder()).append(decodeString('\0', 25, 2).intern()).append(section).append(decodeString('\0', 21, 27).intern()).append(classDescription).append('\'').append(decodeString('\0', 22, 48).intern()).append(methodDescription).append('\'').append(decodeString('\ufee0', 18, 70).intern()).append(exceptionType).append('\'').append(decodeString('\0', 15, 88).intern()).append(threadName).append('\'').append(decodeString('\u14e5', 10, 103).intern());
        String s;
        // A null extra, left by the five-argument constructor, is printed as an empty string.
        if (extra != null){
            int i = stateCursor + 109;
            stateCounter = i % 128;
            if (i % 2 == 0){
                s = extra;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            } else {
                s = extra;
            }
        } else
        {
            s = "";
        }
        return stringbuilder.append(s).append('\'').append('}').toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
