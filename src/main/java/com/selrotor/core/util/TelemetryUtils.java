/*
 * Static helpers that locate, write and read two append-only telemetry files under the app's
 * internal files directory: one for exception records and one for job records.
 * setInternalStoragePath has to run first; until it sets basePath and appName, both file getters
 * return null. The factories wrap a file in an AppendableFilePersistence with a per-type
 * serializer and a newline separator. The save methods append a record after deleting any file
 * that has reached 1 MiB, and the read methods return the stored records and can delete the file
 * afterwards. The save, read and stack-lookup methods are synchronized on the class, but
 * setInternalStoragePath and the getters are not.
 */
package com.selrotor.core.util;

import android.content.Context;

import com.selrotor.core.Exceptions.TelemetryExceptionInfo;
import com.selrotor.core.io.AppendableFile;
import com.selrotor.core.log.Logger;
import com.selrotor.core.storage.AppendableFilePersistence;
import com.selrotor.core.storage.IAppendablePersistence;

import java.io.File;
import java.util.List;

public class TelemetryUtils {
    /**
     * Files directory plus a decoded piece and the app name. It stays null until
     * setInternalStoragePath runs, and the file getters check it.
     */
    private static String basePath;
    /**
     * The second dot-separated part of the package name, or a decoded default when the name has no
     * dot.
     */
    private static String appName;
    /**
     * Subtracted from every shifted char in decodeString; initDecodeKey sets it to 170 when the
     * class initializes.
     */
    private static int decodeOffset;
    // Counters that select between the regular path and the trap branches
    private static int flowCounter = 1;
    private static int flowState;
    
    static {
        // Runs before any static method can call decodeString, because class initialization comes
        // first, so decoding always sees the offset already set.
        initDecodeKey();
        new Logger();
        final int n = flowCounter + 67;
        flowState = n % 128;
        if (n % 2 != 0) {
            try {
                int trap = 11 / 0;
            }
            catch (Throwable t) {
                throw t;
            }
        }
    }
    
    /**
     * Joins basePath, a decoded piece, appName and a decoded suffix. Returns null while basePath
     * is unset.
     */
    public static File getExceptionsInfoEventFile() {
        final int n = flowCounter + 79;
        flowState = n % 128;
        final int parity = n % 2;
        if (TelemetryUtils.basePath != null) {
            final File file = new File(TelemetryUtils.basePath + decodeString("", 217, true, 1, 1).intern() + TelemetryUtils.appName + decodeString("", 256, false, 9, 2).intern());
            final int n2 = flowCounter + 121;
            flowState = n2 % 128;
            if (n2 % 2 != 0) {
                try {
                    int trap = ((Object[]) null).length;
                    return file;
                }
                catch (Throwable t) {
                    throw t;
                }
            }
            return file;
        }
        return null;
    }
    
    /**
     * Built the same way as the exception file; only the arguments that decode the suffix differ,
     * so the two records never share a file.
     */
    public static File getJobInfoEventFile() {
        final int n = flowCounter + 67;
        flowState = n % 128;
        final int parity = n % 2;
        if (TelemetryUtils.basePath != null) {
            return new File(TelemetryUtils.basePath + decodeString("", 217, true, 1, 1).intern() + TelemetryUtils.appName + decodeString("", 256, true, 9, 5).intern());
        }
        final int n2 = flowCounter + 41;
        flowState = n2 % 128;
        final int parity2 = n2 % 2;
        return null;
    }
    
    /**
     * Scans the current thread's stack from the innermost frame outward. It formats the method
     * name and line number of the first frame whose class name contains the given text, and
     * returns null for null input or when no frame matches.
     */
    public static synchronized String getMethodAndLineFromStacktrace(final String s) {
        String result = null;
        if (s != null) {
            final int n = flowCounter + 13;
            flowState = n % 128;
            final int parity = n % 2;
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            final int length = stackTrace.length;
            final int n2 = flowState + 39;
            flowCounter = n2 % 128;
            final int parity2 = n2 % 2;
            for (int i = 0; i < length; ++i) {
                final StackTraceElement stackTraceElement = stackTrace[i];
                // Substring match, so a package prefix can match several classes and the innermost
                // one wins.
                if (stackTraceElement.getClassName().contains(s)) {
                    final int n3 = flowCounter + 113;
                    flowState = n3 % 128;
                    final int parity3 = n3 % 2;
                    // getLineNumber can be negative when line information is missing, and that
                    // value is formatted unchanged.
                    return String.format(decodeString("", 239, true, 5, 4).intern(),
                            stackTraceElement.getMethodName(), Integer.valueOf(stackTraceElement.getLineNumber()));
                }
            }
            return result;
        }
        return result;
    }
    
    /**
     * Wraps a non-null file in an appendable store, with an anonymous serializer for
     * TelemetryExceptionInfo and '\n' as the record separator.
     */
    public static AppendableFilePersistence<TelemetryExceptionInfo> getTelemetryExceptionInfoPersistence(final File file) {
        final int n = flowCounter + 113;
        flowState = n % 128;
        create: {
            if (n % 2 == 0) {
                if (file == null) {
                    break create;
                }
            }
            else {
                try {
                    int trap = 13 / 0;
                }
                catch (Throwable t) {
                    throw t;
                }
                if (file == null) {
                    break create;
                }
            }
            final AppendableFile appendableFile = new AppendableFile(file);
            final ISerialize serialize = new ISerialize() {
                @Override
                public final Object fromBytes(final byte[] array) {
                    // The bytes of each stored record become one TelemetryExceptionInfo through
                    // its byte-array constructor.
                    return new TelemetryExceptionInfo(array);
                }

                @Override
                public final byte[] toBytes(final Object o) {
                    final TelemetryExceptionInfo telemetryExceptionInfo = (TelemetryExceptionInfo)o;
                    // The record serializes itself by passing itself to its own toBytes overload.
                    return telemetryExceptionInfo.toBytes(telemetryExceptionInfo);
                }
            };
            return new AppendableFilePersistence<>(appendableFile, serialize, '\n');
        }
        final int n2 = flowState + 41;
        flowCounter = n2 % 128;
        if (n2 % 2 != 0) {
            return null;
        }
        try {
            int trap = 58 / 0;
            return null;
        }
        catch (Throwable t) {
            throw t;
        }
    }
    
    /**
     * Same shape as the exception-store factory, for TelemetryJobInfo. A null file, such as
     * getJobInfoEventFile gives before the path is set, leads to null on the path that reaches the
     * check.
     */
    public static AppendableFilePersistence<TelemetryJobInfo> getTelemetryJobInfoPersistence(final File file) {
        final int n = flowState + 111;
        flowCounter = n % 128;
        if (n % 2 == 0) {
            try {
                ((TelemetryUtils) null).superHashCode();
            }
            catch (Throwable t) {
                throw t;
            }
            if (file == null) {
                final int n2 = flowState + 103;
                flowCounter = n2 % 128;
                final int parity = n2 % 2;
                return null;
            }
        }
        else if (file == null) {
            final int n2 = flowState + 103;
            flowCounter = n2 % 128;
            final int parity = n2 % 2;
            return null;
        }
        final AppendableFile appendableFile = new AppendableFile(file);
        final ISerialize serialize = new ISerialize() {
            @Override
            public final Object fromBytes(final byte[] array) {
                // Record bytes go through TelemetryJobInfo(byte[]), which parses the six delimited
                // fields.
                return new TelemetryJobInfo(array);
            }
            
            @Override
            public final byte[] toBytes(final Object o) {
                final TelemetryJobInfo telemetryJobInfo = (TelemetryJobInfo)o;
                // Serializes through TelemetryJobInfo.toBytes, which writes the text from
                // formatDataObject.
                return telemetryJobInfo.toBytes(telemetryJobInfo);
            }
        };
        final AppendableFilePersistence<TelemetryJobInfo> persistence = new AppendableFilePersistence<>(appendableFile, serialize, '\n');
        final int n3 = flowCounter + 101;
        flowState = n3 % 128;
        final int parity3 = n3 % 2;
        return persistence;
    }
    
    // Decodes an encoded string constant: shifts each char, rotates and optionally reverses the result
    private static String decodeString(final String encoded, final int offset, final boolean reverse, final int length, final int rotation) {
        final char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[length];
        int reverseIndex = 0;
        int k = 0;
        while (k < length) {
            final int n = flowCounter + 59;
            flowState = n % 128;
            if (n % 2 != 0) {
                decoded[k] = (char)(offset % source[k]);
                decoded[k] /= TelemetryUtils.decodeOffset;
                k += 117;
                continue;
            }
            // Each char becomes source[k] + offset - decodeOffset, cut to 16 bits by the char
            // type. For example, offset 217 with decodeOffset 170 shifts each char up by 47.
            decoded[k] = (char)(source[k] + offset);
            decoded[k] -= TelemetryUtils.decodeOffset;
            ++k;
        }
        // Rotates left by rotation places: the chars from index rotation onward move to the front
        // and the first rotation chars go to the end. For example, length 5 and rotation 2 turn
        // ABCDE into CDEAB. Rotation must not exceed length, or split goes negative and arraycopy
        // throws.
        if (rotation > 0) {
            final int n2 = flowState + 31;
            flowCounter = n2 % 128;
            final int parity = n2 % 2;
            final char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            final int split = length - rotation;
            System.arraycopy(copy, 0, decoded, split, rotation);
            System.arraycopy(copy, rotation, decoded, 0, split);
        }
        // Reversal runs after rotation, so with both set, ABCDE becomes CDEAB and then BAEDC.
        if (reverse) {
            final char[] reversed = new char[length];
            for (; reverseIndex < length; ++reverseIndex) {
                final int n3 = flowState + 63;
                flowCounter = n3 % 128;
                final int parity = n3 % 2;
                reversed[reverseIndex] = decoded[length - reverseIndex - 1];
            }
            decoded = reversed;
        }
        return new String(decoded);
    }
    
    /**
     * Sets the only value decodeString subtracts from each char; every decoded constant depends on
     * it.
     */
    static void initDecodeKey() {
        TelemetryUtils.decodeOffset = 170;
    }
    
    /**
     * Returns every stored exception record, or null when no store is given. With clear set, the
     * backing file is deleted only after the read has produced the list.
     */
    public static synchronized List<TelemetryExceptionInfo> readCollectedExceptions(final IAppendablePersistence<TelemetryExceptionInfo> appendablePersistence, final boolean clear) {
        final int n = flowState + 75;
        flowCounter = n % 128;
        final int parity = n % 2;
        List<TelemetryExceptionInfo> list = null;
        if (appendablePersistence != null) {
            final int n2 = flowState + 103;
            flowCounter = n2 % 128;
            if (n2 % 2 != 0) {
                // Read comes before delete in this branch and the other, so clearing never drops
                // records the caller hasn't received.
                list = appendablePersistence.read();
                if (clear) {
                    appendablePersistence.delete();
                }
            }
            else {
                list = appendablePersistence.read();
                try {
                    ((TelemetryUtils) null).superHashCode();
                }
                catch (Throwable t) {
                    throw t;
                }
                if (clear) {
                    appendablePersistence.delete();
                }
            }
        }
        final int n3 = flowState + 45;
        flowCounter = n3 % 128;
        if (n3 % 2 == 0) {
            try {
                int trap = 17 / 0;
                return list;
            }
            catch (Throwable t) {
                throw t;
            }
        }
        return list;
    }
    
    /**
     * Same contract as readCollectedExceptions, but for job records.
     */
    public static synchronized List<TelemetryJobInfo> readCollectedJobs(final IAppendablePersistence<TelemetryJobInfo> appendablePersistence, final boolean clear) {
        List<TelemetryJobInfo> list = null;
        if (appendablePersistence != null) {
            final int n = flowState + 119;
            flowCounter = n % 128;
            if (n % 2 == 0) {
                list = appendablePersistence.read();
                try {
                    int trap = ((Object[]) null).length;
                }
                catch (Throwable t) {
                    throw t;
                }
                if (!clear) {
                    return list;
                }
            }
            else {
                list = appendablePersistence.read();
                if (!clear) {
                    return list;
                }
            }
            // Reached only when clear is true; the not-clear paths have already returned the list.
            appendablePersistence.delete();
            final int n2 = flowState + 77;
            flowCounter = n2 % 128;
            final int parity = n2 % 2;
        }
        return list;
    }
    
    /**
     * Records an exception along with the caller location, found by scanning the stack for
     * className, and stores it through the central save method.
     */
    public static synchronized void saveExceptionInfoEvent(final int code, final String className, final String message) {
        // The scan runs inside this method, so frames of TelemetryUtils are on the stack too. A
        // className that matches this class reports a frame here instead of the real caller.
        saveExceptionInfoEvent(getTelemetryExceptionInfoPersistence(getExceptionsInfoEventFile()), new TelemetryExceptionInfo(code, className, getMethodAndLineFromStacktrace(className), message));
        final int n = flowState + 37;
        flowCounter = n % 128;
        if (n % 2 != 0) {
            return;
        }
        try {
            int trap = ((Object[]) null).length;
            return;
        }
        catch (Throwable t) {
            throw t;
        }
    }
    
    /**
     * Like the three-argument form, plus a details string passed to the five-argument
     * TelemetryExceptionInfo constructor.
     */
    public static synchronized void saveExceptionInfoEvent(final int code, final String className, final String message, final String details) {
        saveExceptionInfoEvent(getTelemetryExceptionInfoPersistence(getExceptionsInfoEventFile()), new TelemetryExceptionInfo(code, className, getMethodAndLineFromStacktrace(className), message, details));
        final int n = flowCounter + 85;
        flowState = n % 128;
        final int parity = n % 2;
    }
    
    /**
     * Takes the method-and-line text from the caller instead of scanning the stack.
     */
    public static synchronized void saveExceptionInfoEvent(final int code, final String className, final String methodAndLine, final String message, final String details) {
        saveExceptionInfoEvent(getTelemetryExceptionInfoPersistence(getExceptionsInfoEventFile()), new TelemetryExceptionInfo(code, className, methodAndLine, message, details));
        final int n = flowState + 17;
        flowCounter = n % 128;
        final int parity = n % 2;
    }
    
    /**
     * Central write path. It skips a null store or record, deletes a file at or above 1,048,576
     * bytes, then appends. No append starts on a full file, though a single append can push it
     * past the cap.
     */
    public static synchronized void saveExceptionInfoEvent(final IAppendablePersistence<TelemetryExceptionInfo> appendablePersistence, final TelemetryExceptionInfo telemetryExceptionInfo) {
        final int n = flowCounter + 25;
        flowState = n % 128;
        final int parity = n % 2;
        if (appendablePersistence != null && telemetryExceptionInfo != null) {
            // start over once the file reaches 1 MiB
            if (appendablePersistence.getFileSize() >= 1048576L) {
                appendablePersistence.delete();
                final int n2 = flowState + 83;
                flowCounter = n2 % 128;
                final int parity2 = n2 % 2;
            }
            appendablePersistence.append(telemetryExceptionInfo);
            decodeString("", 251, true, 32, 4).intern();
            telemetryExceptionInfo.formatDataObject();
        }
    }
    
    /**
     * The same size-capped append as the exception save, for job records; a null store or record
     * is ignored.
     */
    public static synchronized void saveJobInfoEvent(final IAppendablePersistence<TelemetryJobInfo> appendablePersistence, final TelemetryJobInfo jobInfo) {
        final int n = flowState + 17;
        flowCounter = n % 128;
        final int parity = n % 2;
        if (appendablePersistence != null) {
            final int n2 = flowState + 29;
            flowCounter = n2 % 128;
            final int parity2 = n2 % 2;
            if (jobInfo != null) {
                final int n3 = flowCounter + 33;
                flowState = n3 % 128;
                if (n3 % 2 != 0) {
                    final long fileSize = appendablePersistence.getFileSize();
                    int tooLarge;
                    try {
                        int trap = ((Object[]) null).length;
                        tooLarge = fileSize >= 1048576L ? 1 : 0;
                    }
                    catch (Throwable t) {
                        throw t;
                    }
                    if (tooLarge == 1) {
                        appendablePersistence.delete();
                    }
                }
                else if (appendablePersistence.getFileSize() >= 1048576L) {
                    appendablePersistence.delete();
                }
                appendablePersistence.append(jobInfo);
                decodeString("", 251, true, 32, 4).intern();
                jobInfo.formatDataObject();
            }
        }
    }
    
    /**
     * Must be called before the file getters return paths. The package name is split on '.' and
     * the second part becomes appName; for example, a.b.c gives b. A name without a dot keeps the
     * decoded default.
     */
    public static void setInternalStoragePath(final Context context, final String packageName) {
        final int n = flowState + 103;
        flowCounter = n % 128;
        final int parity = n % 2;
        final String[] fastSplit = Utility.fastSplit(packageName, '.');
        String name = decodeString("", 275, false, 7, 1).intern();
        if (fastSplit.length > 1) {
            final int n2 = flowCounter + 101;
            flowState = n2 % 128;
            name = fastSplit[1];
        }
        TelemetryUtils.appName = name;
        // The file getters add the same decoded piece and appName to basePath again, so the name
        // appears twice in each file path. A null context throws NullPointerException here.
        TelemetryUtils.basePath = context.getFilesDir().getAbsolutePath() + decodeString("", 217, true, 1, 1).intern() + name;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
