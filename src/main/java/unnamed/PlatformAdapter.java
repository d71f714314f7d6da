package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.net.ssl.SSLSocket;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.functions.Function2;

/**
 * One class serves many interfaces; the instance methods ignore state except `type`, which only
 * createContainer reads. The ADAPTER_n constants differ only in that byte.
 */
public class PlatformAdapter implements DfsGraph, ItemFilter, ResourceHolder, TlsSocketAdapter, ResourceCallback, ModelLoaderFactory, ContainerFactory, CacheController, CacheResetter, ProviderInterface, FileDataHandler {
    public static final SharedRegistry shared = new SharedRegistry();

    /**
     * Selects the container kind in createContainer: 19 gives a list, any other value a
     * LinkedHashMap. None of the constants declared here uses 19.
     */
    public final byte type;

    public static final Object lock = new Object();

    public static final PlatformAdapter ADAPTER_3 = new PlatformAdapter((byte) 3);

    public static final PlatformAdapter ADAPTER_4 = new PlatformAdapter((byte) 4);

    public static final PlatformAdapter ADAPTER_5 = new PlatformAdapter((byte) 5);

    public static final PlatformAdapter ADAPTER_6 = new PlatformAdapter((byte) 6);
    public static final PlatformAdapter ADAPTER_7 = new PlatformAdapter((byte) 7);

    public static final PlatformAdapter ADAPTER_9 = new PlatformAdapter((byte) 9);
    public static final PlatformAdapter ADAPTER_10 = new PlatformAdapter((byte) 10);
    public static final PlatformAdapter ADAPTER_11 = new PlatformAdapter((byte) 11);

    public static final PlatformAdapter ADAPTER_13 = new PlatformAdapter((byte) 13);

    public static final PlatformAdapter ADAPTER_14 = new PlatformAdapter((byte) 14);

    public static volatile PlatformAdapter instance;

    public static Context appContext;

    public static IdentifierHandler handler;

    public static HandlerThread workThread;

    public static IdentifierObserver observer;

    public static volatile ContextResourceFactory resourceFactory;
    public static String cachedId;

    public static String queryResult;
    public static boolean identifierSupported;

    public PlatformAdapter(byte b2) {
        this.type = b2;
    }

    /**
     * Builds the message for one odometer issue as parts; the boolean is true on the numeric
     * parts. The clock is read once so every date in one message is judged against the same
     * current year. An unknown code yields an empty list.
     */
    public static List describeIssue(OdometerIssue issue, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        OdometerRecord reference = issue.reference;
        switch (issue.code) {
            case "ABOVE_NEXT": {
                // Parts run in a fixed order: optional correction prefix, then the comparison with
                // the reference entry, then the suggestion suffix.
                Collection prefix = (Collection) correctionPrefix(issue);
                MessagePart[] parts = new MessagePart[3];
                String text = Texts.concat("\u6bd4\u540e\u4e00\u6761 ", formatDate(reference.time, time, currentTimeMillis, true), " \u7684 ");
                parts[0] = new MessagePart(text, false);
                Integer odometer = reference.odometer;
                parts[1] = new MessagePart(odometer.toString(), true);
                parts[2] = new MessagePart(" \u8fd8\u591a\uff0c", false);
                return CollectionOps.plus(CollectionOps.plus(prefix, (Iterable) ArrayLists.listOf(parts)), (Iterable) suggestionSuffix(issue));
            }
            case "NOT_INTEGER":
                return SingleItemList.of(new MessagePart("\u91cc\u7a0b\u53ea\u80fd\u586b\u6574\u6570\uff0c\u4e0d\u80fd\u5e26\u5c0f\u6570\u70b9\u3001\u7a7a\u683c\u6216\u5176\u4ed6\u7b26\u53f7\u3002", false));
            case "BELOW_PREV": {
                Collection prefix = (Collection) correctionPrefix(issue);
                MessagePart[] parts = new MessagePart[3];
                String text = Texts.concat("\u6bd4\u4e0a\u4e00\u6761 ", formatDate(reference.time, time, currentTimeMillis, true), " \u7684 ");
                parts[0] = new MessagePart(text, false);
                Integer odometer = reference.odometer;
                parts[1] = new MessagePart(odometer.toString(), true);
                parts[2] = new MessagePart(" \u8fd8\u5c11\uff0c", false);
                return CollectionOps.plus(CollectionOps.plus(prefix, (Iterable) ArrayLists.listOf(parts)), (Iterable) suggestionSuffix(issue));
            }
            case "TOO_FAST": {
                Collection prefix = (Collection) correctionPrefix(issue);
                MessagePart[] parts = new MessagePart[5];
                // TOO_FAST needs issue.corrected set; unboxing it below throws on null.
                int previous = reference.odometer;
                String text = Texts.concat("\u6bd4\u4e0a\u4e00\u6761 ", formatDate(reference.time, time, currentTimeMillis, true), " \u7684 ");
                parts[0] = new MessagePart(text, false);
                Integer odometer = previous;
                parts[1] = new MessagePart(odometer.toString(), true);
                parts[2] = new MessagePart(" \u591a\u4e86 ", false);
                Integer corrected = issue.corrected;
                // The gap uses the corrected reading, not the entered one; corrected 12500 against
                // a previous 12000 gives 500.
                Integer difference = corrected.intValue() - previous;
                parts[3] = new MessagePart(difference.toString(), true);
                // Time between the reference entry and this one. formatSpan drops the sign, so the
                // order of subtraction only matters for the magnitude.
                String span = Texts.concat("\uff0c", formatSpan(time - reference.time, "\u624d\u9694"), "\u3002");
                parts[4] = new MessagePart(span, false);
                return CollectionOps.plus(CollectionOps.plus(prefix, (Iterable) ArrayLists.listOf(parts)), (Iterable) suggestionSuffix(issue));
            }
            case "TOO_LONG":
                return SingleItemList.of(new MessagePart("\u91cc\u7a0b\u6700\u591a 7 \u4f4d\uff0c\u662f\u4e0d\u662f\u591a\u6309\u4e86\u4e00\u4f4d\uff1f", false));
            case "SAME_ODOMETER_OVER_WINDOW": {
                String text = MessageText.concat("\u548c ", formatDate(reference.time, time, currentTimeMillis, true),
                        " \u90a3\u6761\u91cc\u7a0b\u4e00\u6837\uff0c", formatSpan(time - reference.time, "\u9694\u4e86"),
                        "\uff0c\u4e2d\u95f4\u5e94\u8be5\u5f00\u8fc7\u8f66\u3002");
                return SingleItemList.of(new MessagePart(text, false));
            }
            case "SAME_ODOMETER_FUEL": {
                String text = Texts.concat("\u548c ", formatDate(reference.time, time, currentTimeMillis, true),
                        " \u90a3\u6761\u52a0\u6cb9\u8bb0\u5f55\u91cc\u7a0b\u4e00\u6837\u3002\u71c3\u6cb9\u8f66\u4e24\u6761\u52a0\u6cb9\u8bb0\u5f55\u7684\u91cc\u7a0b\u4e0d\u80fd\u76f8\u540c\u3002");
                return SingleItemList.of(new MessagePart(text, false));
            }
            default:
                break;
        }
        return EmptyItems.LIST;
    }

    /**
     * Joins owner and member with a dot, e.g. "java/lang/String" and "length()I" give
     * "java/lang/String.length()I". The set keeps input order and drops duplicate members.
     */
    public static LinkedHashSet qualify(String owner, String... members) {
        LinkedHashSet set = new LinkedHashSet<>();
        for (String member : members) {
            set.add(new StringBuilder(owner).append('.').append(member).toString());
        }
        return set;
    }

    public static LinkedHashSet javaLang(String name, String... members) {
        // Owner uses the slash form of the package, so javaLang("Object", "hashCode()I") gives
        // "java/lang/Object.hashCode()I".
        return qualify("java/lang/".concat(name), Arrays.copyOf(members, members.length));
    }

    public static LinkedHashSet javaUtil(String name, String... members) {
        return qualify("java/util/".concat(name), Arrays.copyOf(members, members.length));
    }

    // Returns the current flag bit and shifts the shared counter to the next one.
    public static int nextFlag() {
        int flag = FlagCounter.next;
        // Once the bit reaches 1 << 31 the next shift gives 0, and every later call then returns
        // 0.
        FlagCounter.next = flag << 1;
        return flag;
    }

    /**
     * Takes the first kind whose package matches and whose prefix starts the name; later kinds are
     * never tried. The rest of the name must be decimal digits, e.g. prefix "Function" and
     * "Function12" give arity 12. An empty or non-numeric rest returns null, as does no matching
     * kind.
     */
    public static KindMatch parseKind(String className, PackagePath packagePath) {
        FunctionKind[] kinds = FunctionKind.values();
        int length = kinds.length;
        int position = 0;
        int index = 0;
        FunctionKind kind;
        while (true) {
            if (index >= length) {
                kind = null;
                break;
            }
            kind = kinds[index];
            if (kotlin.jvm.internal.Intrinsics.areEqual(kind.packagePath, packagePath) && TextMatch.startsWith(className, kind.prefix, false)) {
                break;
            }
            index++;
        }
        if (kind != null) {
            String suffix = className.substring(kind.prefix.length());
            Integer arity;
            parsed: {
                invalid: {
                    if (suffix.length() != 0) {
                        int suffixLength = suffix.length();
                        int value = 0;
                        for (; position < suffixLength; position++) {
                            // 48 is '0'; any character outside '0'..'9' rejects the whole name.
                            int digit = suffix.charAt(position) - 48;
                            if (digit < 0 || digit >= 10) {
                                break invalid;
                            }
                            // No overflow check; a long digit run wraps silently in int.
                            value = value * 10 + digit;
                        }
                        arity = value;
                        break parsed;
                    }
                }
                arity = null;
            }
            if (arity != null) {
                int intValue = arity;
                return new KindMatch(kind, intValue);
            }
        }
        return null;
    }

    /**
     * Follows the overridden chain only while the kind is 2 and each step has a single overridden
     * declaration; singleOrNull yielding null ends the walk with null. Any other declaration
     * supplies its own source.
     */
    public static SourceInfo findSource(DeclarationBase declaration) {
        while (declaration instanceof CompositeDescriptor) {
            CompositeDescriptor composite = (CompositeDescriptor) declaration;
            if (composite.getKind() != 2) {
                break;
            }
            Collection overridden = composite.getOverridden();
            declaration = (CompositeDescriptor) CollectionOps.singleOrNull((Iterable) overridden);
            if (declaration == null) {
                return null;
            }
        }
        return declaration.getSource();
    }

    /**
     * Only when both the corrected and the entered readings exist and differ; otherwise an empty
     * list, so callers can always concatenate the result.
     */
    public static List correctionPrefix(OdometerIssue issue) {
        Integer corrected = issue.corrected;
        if (corrected != null) {
            Integer entered = issue.entered;
            if (entered != null && !corrected.equals(entered)) {
                return ArrayLists.listOf(new MessagePart[]{new MessagePart("\u52a0\u4e0a\u91cc\u7a0b\u8868\u7ea0\u6b63\u540e\u662f ", false),
                        new MessagePart(corrected.toString(), true), new MessagePart("\uff0c", false)});
            }
        }
        return EmptyItems.LIST;
    }

    /**
     * Never empty: the suggested reading if there is one, otherwise a fixed fallback question.
     */
    public static List suggestionSuffix(OdometerIssue issue) {
        Integer suggested = issue.suggested;
        if (suggested != null) {
            return ArrayLists.listOf(new MessagePart[]{new MessagePart("\u662f\u4e0d\u662f ", false), new MessagePart(suggested.toString(), true),
                    new MessagePart("\uff1f", false)});
        }
        return SingleItemList.of(new MessagePart("\u91cc\u7a0b\u6216\u65e5\u671f\u662f\u4e0d\u662f\u586b\u9519\u4e86\uff1f", false));
    }

    /**
     * Two separate lazy setups: the instance, and the worker thread with its handler. Only the
     * application context is kept, so no activity is retained by these statics.
     */
    public static PlatformAdapter getInstance(Context context) {
        if (instance == null) {
            synchronized (PlatformAdapter.class) {
                appContext = context.getApplicationContext();
                instance = new PlatformAdapter((byte) 0);
            }
        }
        if (resourceFactory == null) {
            synchronized (PlatformAdapter.class) {
                appContext = context.getApplicationContext();
                HandlerThread handlerThread = new HandlerThread("SqlWorkThread");
                workThread = handlerThread;
                handlerThread.start();
                // getLooper blocks until the new thread has prepared its looper, so the handler
                // below is bound to a live looper.
                Looper looper = workThread.getLooper();
                handler = new IdentifierHandler(looper, (byte) 1);
                Context currentContext = appContext;
                ContextResourceFactory helper = new ContextResourceFactory();
                helper.context = currentContext;
                // resourceFactory is volatile and written after handler and workThread, so a
                // thread that reads it as non-null also sees those fields set.
                resourceFactory = helper;
                checkSupport();
            }
        }
        return instance;
    }

    /**
     * Requires getInstance to have run, since handler is set there. The request is handled on
     * workThread, so calling this from that thread blocks the only thread that could answer and
     * always waits the full 2 s.
     */
    public static void query(int queryType) {
        synchronized (lock) {
            Message message = handler.obtainMessage();
            message.what = 11;
            Bundle bundle = new Bundle();
            bundle.putInt("type", queryType);
            // Only types 1 and 2 carry an "appid" entry.
            if (queryType == 1 || queryType == 2) {
                bundle.putString("appid", null);
            }
            message.setData(bundle);
            handler.sendMessage(message);
            long uptimeMillis = SystemClock.uptimeMillis();
            try {
                // wait releases lock while blocked, letting the reply path take it to store
                // queryResult and wake this thread.
                lock.wait(2000L);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            // uptimeMillis is monotonic, so wall-clock changes cannot fake or hide a timeout.
            // Waking early counts as an answer.
            if (SystemClock.uptimeMillis() - uptimeMillis < 2000L) {
                if (queryType != 0) {
                    if (queryType != 1) {
                        if (queryType != 2) {
                            if (queryType == 4) {
                                queryResult = null;
                            }
                        } else {
                            if (queryResult != null) {
                                queryResult = null;
                            } else {
                                Log.e("VMS_IDLG_SDK_Client", "get aaid failed");
                            }
                            queryResult = null;
                        }
                    } else if (queryResult != null) {
                        queryResult = null;
                    } else {
                        Log.e("VMS_IDLG_SDK_Client", "get vaid failed");
                    }
                } else {
                    // Only type 0 keeps its answer, in cachedId; every other handled type discards
                    // queryResult.
                    cachedId = queryResult;
                    queryResult = null;
                }
            } else {
                Log.d("VMS_IDLG_SDK_Client", "query timeout");
            }
        }
    }

    /**
     * SystemProperties is a hidden platform class, so it is reached by reflection. Any failure
     * counts as "0"; support is on only for the exact value "1", so the default "unknown" means
     * off.
     */
    public static void checkSupport() {
        String value;
        try {
            try {
                Class cls = Class.forName("android.os.SystemProperties");
                value = (String) cls.getMethod("get", String.class, String.class)
                        .invoke(cls, "persist.sys.identifierid.supported", "unknown");
            } catch (Exception e) {
                e.printStackTrace();
                value = "0";
            }
        } catch (Throwable e) {
            value = "0";
        }
        identifierSupported = "1".equals(value);
    }

    /**
     * JVM constructor descriptors: "I" becomes "<init>(I)V", "" becomes "<init>()V".
     */
    public static String[] constructors(String... parameterLists) {
        ArrayList list = new ArrayList<>(parameterLists.length);
        int length = parameterLists.length;
        for (int index = 0; index < length; index++) {
            list.add("<init>(" + parameterLists[index] + ")V");
        }
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * Elements that cannot be converted are dropped without error. With a module the array type
     * comes from its built-ins; without one a type function for the element kind is used instead.
     */
    public static ArrayConstant createArray(List values, ModuleInfo module, PrimitiveKind kind) {
        Iterable items = (Iterable) CollectionOps.toList((Iterable) values);
        ArrayList constants = new ArrayList<>();
        for (Object item : items) {
            // Elements are converted without a module.
            Constant constant = createConstant(null, item);
            if (constant != null) {
                constants.add(constant);
            }
        }
        if (module != null) {
            return new TypedArrayConstant(constants, module.getBuiltIns().getArrayType(kind));
        }
        return new ArrayConstant(constants, new PrimitiveTypeFunction(kind, (byte) 9));
    }

    /**
     * Boxed primitives and strings map to scalar constants, primitive arrays to array constants of
     * the matching element kind, null to a null constant, and any other value to null.
     */
    public static Constant createConstant(ModuleContext module, Object value) {
        if (value instanceof Byte) {
            return new ByteConstant(((Number) value).byteValue());
        }
        if (value instanceof Short) {
            return new ShortConstant(((Number) value).shortValue());
        }
        if (value instanceof Integer) {
            return new IntConstant(((Number) value).intValue());
        }
        if (value instanceof Long) {
            return new LongConstant(((Number) value).longValue());
        }
        if (value instanceof Character) {
            return new CharConstant((Character) value);
        }
        if (value instanceof Float) {
            return new FloatConstant(((Number) value).floatValue());
        }
        if (value instanceof Double) {
            return new DoubleConstant(((Number) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return new BooleanConstant((Boolean) value);
        }
        if (value instanceof String) {
            return new StringConstant((String) value);
        }
        boolean isByteArray = value instanceof byte[];
        List items = EmptyItems.LIST;
        int index = 0;
        ArrayList list;
        if (isByteArray) {
            byte[] bytes = (byte[]) value;
            int length = bytes.length;
            // An empty array keeps the empty list and one element uses a singleton list; the same
            // pattern repeats for each array type below.
            if (length != 0) {
                if (length != 1) {
                    list = new ArrayList<>(bytes.length);
                    items = list;
                    int count = bytes.length;
                    for (; index < count; index++) {
                        list.add(Byte.valueOf(bytes[index]));
                    }
                } else {
                    items = SingleItemList.of(bytes[0]);
                }
            }
            return createArray(items, module, PrimitiveKind.BYTE);
        }
        if (value instanceof short[]) {
            short[] shorts = (short[]) value;
            int length = shorts.length;
            if (length != 0) {
                if (length != 1) {
                    list = new ArrayList<>(shorts.length);
                    items = list;
                    int count = shorts.length;
                    for (; index < count; index++) {
                        list.add(Short.valueOf(shorts[index]));
                    }
                } else {
                    items = SingleItemList.of(shorts[0]);
                }
            }
            return createArray(items, module, PrimitiveKind.SHORT);
        }
        if (value instanceof int[]) {
            int[] ints = (int[]) value;
            int length = ints.length;
            if (length != 0) {
                if (length != 1) {
                    list = new ArrayList<>(ints.length);
                    items = list;
                    int count = ints.length;
                    for (; index < count; index++) {
                        list.add(Integer.valueOf(ints[index]));
                    }
                } else {
                    items = SingleItemList.of(ints[0]);
                }
            }
            return createArray(items, module, PrimitiveKind.INT);
        }
        if (value instanceof long[]) {
            // long[] goes through LongArrays.toList instead of the manual copy used for the other
            // array types.
            return createArray(LongArrays.toList((long[]) value), module, PrimitiveKind.LONG);
        }
        if (value instanceof char[]) {
            char[] chars = (char[]) value;
            int length = chars.length;
            if (length != 0) {
                if (length != 1) {
                    list = new ArrayList<>(chars.length);
                    items = list;
                    int count = chars.length;
                    for (; index < count; index++) {
                        list.add(Character.valueOf(chars[index]));
                    }
                } else {
                    items = SingleItemList.of(chars[0]);
                }
            }
            return createArray(items, module, PrimitiveKind.CHAR);
        }
        if (value instanceof float[]) {
            float[] floats = (float[]) value;
            int length = floats.length;
            if (length != 0) {
                if (length != 1) {
                    list = new ArrayList<>(floats.length);
                    items = list;
                    int count = floats.length;
                    for (; index < count; index++) {
                        list.add(Float.valueOf(floats[index]));
                    }
                } else {
                    items = SingleItemList.of(floats[0]);
                }
            }
            return createArray(items, module, PrimitiveKind.FLOAT);
        }
        if (value instanceof double[]) {
            double[] doubles = (double[]) value;
            int length = doubles.length;
            if (length != 0) {
                if (length != 1) {
                    list = new ArrayList<>(doubles.length);
                    items = list;
                    int count = doubles.length;
                    for (; index < count; index++) {
                        list.add(Double.valueOf(doubles[index]));
                    }
                } else {
                    items = SingleItemList.of(doubles[0]);
                }
            }
            return createArray(items, module, PrimitiveKind.DOUBLE);
        }
        if (value instanceof boolean[]) {
            boolean[] booleans = (boolean[]) value;
            int length = booleans.length;
            if (length != 0) {
                if (length != 1) {
                    list = new ArrayList<>(booleans.length);
                    items = list;
                    int count = booleans.length;
                    for (; index < count; index++) {
                        list.add(Boolean.valueOf(booleans[index]));
                    }
                } else {
                    items = SingleItemList.of(booleans[0]);
                }
            }
            return createArray(items, module, PrimitiveKind.BOOLEAN);
        }
        if (value == null) {
            return new NullConstant(null);
        }
        return null;
    }

    // Calendar fields: 1 = YEAR, 2 = MONTH, 5 = DAY_OF_MONTH, 6 = DAY_OF_YEAR, 11 = HOUR_OF_DAY, 12 = MINUTE.
    public static String formatDate(long time, long compareTime, long now, boolean withClock) {
        Object[] args = new Object[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int same = 1;
        int year = calendar.get(1);
        // Calendar months are zero-based, hence the + 1; both fields are padded to two digits.
        args[0] = calendar.get(2) + 1;
        args[1] = calendar.get(5);
        String text = String.format("%02d-%02d", Arrays.copyOf(args, 2));
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        // The year is prefixed only when it differs from the current year.
        if (year != nowCalendar.get(1)) {
            text = year + "-" + text;
        }
        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(compareTime);
        // Same day means same year and same day of year, in the default time zone of
        // Calendar.getInstance.
        int sameDay = year != compareCalendar.get(1) || calendar.get(6) != compareCalendar.get(6) ? 0 : same;
        if (withClock && sameDay != 0) {
            return String.format(text.concat(" %02d:%02d"),
                    Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12))}, 2));
        }
        return text;
    }

    /**
     * Shows both readings when a differing correction exists; otherwise just the entered value,
     * printed as 0 when it is null.
     */
    public static List enteredValueParts(OdometerIssue issue) {
        Integer corrected = issue.corrected;
        Integer entered = issue.entered;
        if (corrected != null && entered != null && !corrected.equals(entered)) {
            return ArrayLists.listOf(new MessagePart[]{new MessagePart("\u586b\u7684\u662f ", false), new MessagePart(entered.toString(), true),
                    new MessagePart("\uff08\u52a0\u4e0a\u91cc\u7a0b\u8868\u7ea0\u6b63\u540e\u662f ", false),
                    new MessagePart(corrected.toString(), true), new MessagePart("\uff09\uff0c", false)});
        }
        MessagePart header = new MessagePart("\u586b\u7684\u662f ", false);
        int value = entered != null ? entered.intValue() : 0;
        MessagePart[] parts = new MessagePart[3];
        parts[0] = header;
        Integer boxed = value;
        parts[1] = new MessagePart(boxed.toString(), true);
        parts[2] = new MessagePart("\uff0c", false);
        return ArrayLists.listOf(parts);
    }

    /**
     * Picks the largest whole unit and truncates: 47 hours gives 1 day, 90 minutes gives 1 hour.
     * Anything under an hour uses one fixed text. The sign of millis is ignored.
     */
    public static String formatSpan(long millis, String prefix) {
        long abs = Math.abs(millis);
        String span;
        if (abs >= 86400000L) {
            span = abs / 86400000L + " \u5929";
        } else if (abs >= 3600000L) {
            span = abs / 3600000L + " \u5c0f\u65f6";
        } else {
            span = "\u4e0d\u5230 1 \u5c0f\u65f6";
        }
        // The fixed under-an-hour text is joined to the prefix without a space; numeric spans get
        // a space.
        if (TextMatch.startsWith(span, "\u4e0d\u5230", false)) {
            return prefix.concat(span);
        }
        return Texts.concat(prefix, " ", span);
    }

    @Override
    public void onResourceReady(ResourceCallback cb, Bitmap bitmap) {
    }

    @Override
    public Object createContainer() {
        switch (this.type) {
            case 19:
                return new ArrayList<>();
            default:
                return new LinkedHashMap<>();
        }
    }

    // Neighbours for a depth-first walk over overridden declarations.
    @Override
    public Iterable getItems(Object item) {
        CompositeDescriptor composite = (CompositeDescriptor) item;
        PropertyRef[] properties = DescriptorProperties.PROPERTIES;
        // The properties array is read but not used; only the overridden values are returned.
        return (Iterable) composite.getOverriddenHolder().getValue();
    }

    /**
     * Closes the descriptor that read opened.
     */
    @Override
    public void write(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Bitmap createBitmapNoHash(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public boolean accept(AbstractDescriptorBase other, Scope localScope) {
        return true;
    }

    @Override
    public DecodeResult transform(DecodeResult result, Options options) {
        return result;
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void resetCache() {
    }

    @Override
    public Object read(File file) throws FileNotFoundException {
        // Read-only; throws FileNotFoundException if the file cannot be opened.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        // Matches by class-name prefix only, so the class itself is never loaded.
        return TextMatch.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public PlatformSocketAdapter getPlatformCertificate(SSLSocket sslSocket) throws NoSuchMethodException {
        Class cls;
        Class socketClass = cls = sslSocket.getClass();
        // Walks up the socket's class hierarchy to the first superclass with that simple name;
        // returns null with a warning when none exists.
        while (!cls.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls = cls.getSuperclass();
            if (cls == null) {
                Logger2.warn(MessageText.withValue(socketClass, "No OpenSSLSocketImpl superclass of socket of type "));
                return null;
            }
        }
        return new OpenSslSocketAdapter(cls);
    }

    @Override
    public Class getResourceClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        return new ProviderModelLoader(new ProviderFactory((byte) 17), (byte) 0);
    }

    @Override
    public void teardown() {
    }

    /**
     * Checks run in a fixed order: descriptor nodes by constructor, type parameters by owner and
     * index, declarations structurally, class containers by key, and anything else by plain
     * equality.
     */
    public boolean areEquivalent(Content first, Content second, boolean strict) {
        if (first instanceof AbstractDescriptorBase && second instanceof AbstractDescriptorBase) {
            DescriptorNode firstNode = (AbstractDescriptorBase) first;
            DescriptorNode secondNode = (AbstractDescriptorBase) second;
            return kotlin.jvm.internal.Intrinsics.areEqual(firstNode.getConstructor(), secondNode.getConstructor());
        }
        if (first instanceof PrimitiveType && second instanceof PrimitiveType) {
            return areTypeParametersEquivalent((PrimitiveType) first, (PrimitiveType) second, strict, FunctionHolder.equivalence);
        }
        if (first instanceof DeclarationBase && second instanceof DeclarationBase) {
            DeclarationBase firstDeclaration = (DeclarationBase) first;
            DeclarationBase secondDeclaration = (DeclarationBase) second;
            if (!firstDeclaration.equals(secondDeclaration)) {
                // Beyond equal names and matching expect flags, the enclosing contents must
                // differ, or under strict mode the sources must match. Excluded declarations never
                // match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(firstDeclaration.getName(), secondDeclaration.getName())
                        && (!(firstDeclaration instanceof VisibleDeclaration) || !(secondDeclaration instanceof VisibleDeclaration)
                                || ((VisibleDeclaration) firstDeclaration).isExpect() == ((VisibleDeclaration) secondDeclaration).isExpect())
                        && (!kotlin.jvm.internal.Intrinsics.areEqual(firstDeclaration.getContent(), secondDeclaration.getContent())
                                || strict && kotlin.jvm.internal.Intrinsics.areEqual(findSource(firstDeclaration), findSource(secondDeclaration)))
                        && !FlagUtils.isExcluded(firstDeclaration) && !FlagUtils.isExcluded(secondDeclaration)) {
                    Content firstOwner = firstDeclaration.getContent();
                    Content secondOwner = secondDeclaration.getContent();
                    // Owners that are composite descriptors are not compared here, so such
                    // declarations are never equivalent unless they are equal.
                    if (!(firstOwner instanceof CompositeDescriptor) && !(secondOwner instanceof CompositeDescriptor)
                            ? areEquivalent(firstOwner, secondOwner, strict) : false) {
                        TaskState taskState = new TaskState(firstDeclaration, secondDeclaration, strict);
                        ComparatorHolder comparatorHolder = new ComparatorHolder(taskState);
                        // The check runs in both directions, so a one-way match is not enough.
                        if (comparatorHolder.check(firstDeclaration, secondDeclaration, null, true).getResult() == 1
                                && comparatorHolder.check(secondDeclaration, firstDeclaration, null, true).getResult() == 1) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
        if (first instanceof ClassContainer && second instanceof ClassContainer) {
            // Class containers are compared by key only.
            return kotlin.jvm.internal.Intrinsics.areEqual(((ClassContainerBase) (ClassContainer) first).key, ((ClassContainerBase) (ClassContainer) second).key);
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /**
     * Equal parameters match. Distinct parameters of the same owner never match; otherwise the
     * owners must be equivalent and the indices equal. Composite owners use equivalentCall, other
     * owners recurse into areEquivalent.
     */
    public boolean areTypeParametersEquivalent(PrimitiveType first, PrimitiveType second, boolean strict, Function2 equivalentCall) {
        if (!first.equals(second)) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(first.getContent(), second.getContent())) {
                Content firstOwner = first.getContent();
                Content secondOwner = second.getContent();
                if ((!(firstOwner instanceof CompositeDescriptor) && !(secondOwner instanceof CompositeDescriptor) ? areEquivalent(firstOwner, secondOwner, strict)
                        : ((Boolean) equivalentCall.invoke(firstOwner, secondOwner)).booleanValue()) && first.getIndex() == second.getIndex()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
