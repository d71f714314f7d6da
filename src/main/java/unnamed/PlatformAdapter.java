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
 * (Not built from the first copy, kept in a comment at the end: the vivo OAID client (shared, lock, instance, appContext, handler,
 * workThread, observer, resourceFactory, cachedId, queryResult, identifierSupported, getInstance,
 * query, checkSupport), which keeps its context in a
 * ContextResourceFactory, left out: that class also stands for Glide's
 * DirectResourceLoader.InputStreamFactory, whose ResourceOpener interface and loader constructor
 * are package-private in Glide 4.16, with no copy in unnamed/ (its handler and observer,
 * IdentifierHandler and IdentifierObserver, left out, also need the vivo SDK's DeviceIdClient and
 * IdentifierIdClient: not served, a stand-in each would do); nextFlag (FlagCounter, found
 * nowhere); findSource, getItems and accept, kotlin-reflect lambdas over DfsGraph, ItemFilter and
 * CompositeDescriptor, private there; createArray (kotlin-reflect's createArrayValue is private);
 * transform and createDecoder, Glide pieces over DecodeResult, LoaderRegistry and
 * ProviderModelLoader, found nowhere.)
 */
public class PlatformAdapter implements ResourceHolder, ResourceCallback, ContainerFactory, CacheController, CacheResetter, FileDataHandler {
    /**
     * Selects the container kind in createContainer: 19 gives a list, any other value a
     * LinkedHashMap. None of the constants declared here uses 19.
     */
    public final byte type;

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

    public PlatformAdapter(byte b2) {
        this.type = b2;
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

    // Calendar fields: 1 = YEAR, 2 = MONTH, 5 = DAY_OF_MONTH, 6 = DAY_OF_YEAR, 11 = HOUR_OF_DAY, 12 = MINUTE.
    /**
     * Builds the message for one odometer issue as parts; the boolean is true on the numeric
     * parts. The clock is read once so every date in one message is judged against the same
     * current year. An unknown code yields an empty list.
     */
    public static List describeIssue(CheckResult issue, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        OdometerPoint reference = issue.reference;
        switch (issue.kind) {
            case "ABOVE_NEXT": {
                // Parts run in a fixed order: optional correction prefix, then the comparison with
                // the reference entry, then the suggestion suffix.
                Collection prefix = (Collection) correctionPrefix(issue);
                MessagePart[] parts = new MessagePart[3];
                String text = String.join("", "\u6bd4\u540e\u4e00\u6761 ", formatDate(reference.getTime(), time, currentTimeMillis, true), " \u7684 ");
                parts[0] = new MessagePart(text, false);
                Integer odometer = reference.getOdometer();
                parts[1] = new MessagePart(odometer.toString(), true);
                parts[2] = new MessagePart(" \u8fd8\u591a\uff0c", false);
                return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(prefix, (Iterable) kotlin.collections.CollectionsKt.listOf(parts)), (Iterable) suggestionSuffix(issue));
            }
            case "NOT_INTEGER":
                return kotlin.collections.CollectionsKt.listOf(new MessagePart("\u91cc\u7a0b\u53ea\u80fd\u586b\u6574\u6570\uff0c\u4e0d\u80fd\u5e26\u5c0f\u6570\u70b9\u3001\u7a7a\u683c\u6216\u5176\u4ed6\u7b26\u53f7\u3002", false));
            case "BELOW_PREV": {
                Collection prefix = (Collection) correctionPrefix(issue);
                MessagePart[] parts = new MessagePart[3];
                String text = String.join("", "\u6bd4\u4e0a\u4e00\u6761 ", formatDate(reference.getTime(), time, currentTimeMillis, true), " \u7684 ");
                parts[0] = new MessagePart(text, false);
                Integer odometer = reference.getOdometer();
                parts[1] = new MessagePart(odometer.toString(), true);
                parts[2] = new MessagePart(" \u8fd8\u5c11\uff0c", false);
                return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(prefix, (Iterable) kotlin.collections.CollectionsKt.listOf(parts)), (Iterable) suggestionSuffix(issue));
            }
            case "TOO_FAST": {
                Collection prefix = (Collection) correctionPrefix(issue);
                MessagePart[] parts = new MessagePart[5];
                // TOO_FAST needs issue.totalValue set; unboxing it below throws on null.
                int previous = reference.getOdometer();
                String text = String.join("", "\u6bd4\u4e0a\u4e00\u6761 ", formatDate(reference.getTime(), time, currentTimeMillis, true), " \u7684 ");
                parts[0] = new MessagePart(text, false);
                Integer odometer = previous;
                parts[1] = new MessagePart(odometer.toString(), true);
                parts[2] = new MessagePart(" \u591a\u4e86 ", false);
                Integer corrected = issue.totalValue;
                // The gap uses the corrected reading, not the entered one; corrected 12500 against
                // a previous 12000 gives 500.
                Integer difference = corrected.intValue() - previous;
                parts[3] = new MessagePart(difference.toString(), true);
                // Time between the reference entry and this one. formatSpan drops the sign, so the
                // order of subtraction only matters for the magnitude.
                String span = String.join("", "\uff0c", formatSpan(time - reference.getTime(), "\u624d\u9694"), "\u3002");
                parts[4] = new MessagePart(span, false);
                return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(prefix, (Iterable) kotlin.collections.CollectionsKt.listOf(parts)), (Iterable) suggestionSuffix(issue));
            }
            case "TOO_LONG":
                return kotlin.collections.CollectionsKt.listOf(new MessagePart("\u91cc\u7a0b\u6700\u591a 7 \u4f4d\uff0c\u662f\u4e0d\u662f\u591a\u6309\u4e86\u4e00\u4f4d\uff1f", false));
            case "SAME_ODOMETER_OVER_WINDOW": {
                String text = String.join("", "\u548c ", formatDate(reference.getTime(), time, currentTimeMillis, true),
                        " \u90a3\u6761\u91cc\u7a0b\u4e00\u6837\uff0c", formatSpan(time - reference.getTime(), "\u9694\u4e86"),
                        "\uff0c\u4e2d\u95f4\u5e94\u8be5\u5f00\u8fc7\u8f66\u3002");
                return kotlin.collections.CollectionsKt.listOf(new MessagePart(text, false));
            }
            case "SAME_ODOMETER_FUEL": {
                String text = String.join("", "\u548c ", formatDate(reference.getTime(), time, currentTimeMillis, true),
                        " \u90a3\u6761\u52a0\u6cb9\u8bb0\u5f55\u91cc\u7a0b\u4e00\u6837\u3002\u71c3\u6cb9\u8f66\u4e24\u6761\u52a0\u6cb9\u8bb0\u5f55\u7684\u91cc\u7a0b\u4e0d\u80fd\u76f8\u540c\u3002");
                return kotlin.collections.CollectionsKt.listOf(new MessagePart(text, false));
            }
            default:
                break;
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Only when both the corrected and the entered readings exist and differ; otherwise an empty
     * list, so callers can always concatenate the result.
     */
    public static List correctionPrefix(CheckResult issue) {
        Integer corrected = issue.totalValue;
        if (corrected != null) {
            Integer entered = issue.inputValue;
            if (entered != null && !corrected.equals(entered)) {
                return kotlin.collections.CollectionsKt.listOf(new MessagePart[]{new MessagePart("\u52a0\u4e0a\u91cc\u7a0b\u8868\u7ea0\u6b63\u540e\u662f ", false),
                        new MessagePart(corrected.toString(), true), new MessagePart("\uff0c", false)});
            }
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Never empty: the suggested reading if there is one, otherwise a fixed fallback question.
     */
    public static List suggestionSuffix(CheckResult issue) {
        Integer suggested = issue.suggestion;
        if (suggested != null) {
            return kotlin.collections.CollectionsKt.listOf(new MessagePart[]{new MessagePart("\u662f\u4e0d\u662f ", false), new MessagePart(suggested.toString(), true),
                    new MessagePart("\uff1f", false)});
        }
        return kotlin.collections.CollectionsKt.listOf(new MessagePart("\u91cc\u7a0b\u6216\u65e5\u671f\u662f\u4e0d\u662f\u586b\u9519\u4e86\uff1f", false));
    }

    /**
     * Shows both readings when a differing correction exists; otherwise just the entered value,
     * printed as 0 when it is null.
     */
    public static List enteredValueParts(CheckResult issue) {
        Integer corrected = issue.totalValue;
        Integer entered = issue.inputValue;
        if (corrected != null && entered != null && !corrected.equals(entered)) {
            return kotlin.collections.CollectionsKt.listOf(new MessagePart[]{new MessagePart("\u586b\u7684\u662f ", false), new MessagePart(entered.toString(), true),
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
        return kotlin.collections.CollectionsKt.listOf(parts);
    }


    /**
     * kotlin-reflect's FunctionTypeKindExtractor: the first function kind whose package matches and
     * whose prefix starts the name, with the decimal arity after it ("Function12" gives 12); null
     * when none matches or the rest is not a number.
     */
    public static kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor.KindWithArity parseKind(String className, kotlin.reflect.jvm.internal.impl.name.FqName packagePath) {
        return kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor.Companion.getDefault().getFunctionalClassKindWithArity(packagePath, className);
    }

    /**
     * kotlin-reflect's ConstantValueFactory: boxed primitives and strings give scalar constants,
     * primitive arrays array constants of the element kind, null a null constant, anything else
     * null.
     */
    public static kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<?> createConstant(kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor module, Object value) {
        return kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory.INSTANCE.createConstantValue(value, module);
    }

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
        if (span.startsWith("\u4e0d\u5230")) {
            return prefix.concat(span);
        }
        return prefix + " " + span;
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
    public Class getResourceClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * okhttp's play-services socket adapter factory: matches sockets by class-name prefix only, so
     * the class itself is never loaded.
     */
    public boolean isSupported(SSLSocket sslSocket) {
        return okhttp3.internal.platform.android.AndroidSocketAdapter.Companion.getPlayProviderFactory().matchesSocket(sslSocket);
    }

    /** The adapter for the socket's OpenSSLSocketImpl superclass; null with a warning when none exists. */
    public okhttp3.internal.platform.android.SocketAdapter getPlatformCertificate(SSLSocket sslSocket) {
        return okhttp3.internal.platform.android.AndroidSocketAdapter.Companion.getPlayProviderFactory().create(sslSocket);
    }

    /**
     * kotlin-reflect's DescriptorEquivalenceForOverrides.areEquivalent (expect and non-expect
     * declarations told apart).
     */
    public boolean areEquivalent(kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor first, kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor second, boolean strict) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides.INSTANCE.areEquivalent(first, second, strict, true);
    }

    /** kotlin-reflect's DescriptorEquivalenceForOverrides.areTypeParametersEquivalent. */
    public boolean areTypeParametersEquivalent(kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor first, kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor second, boolean strict, Function2 equivalentCall) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides.INSTANCE.areTypeParametersEquivalent(first, second, strict, equivalentCall);
    }

    // The first copy's members named in the class comment, kept as it had them (not built):
    /*
    public static final SharedRegistry shared = new SharedRegistry();
    public static final Object lock = new Object();
    public static volatile PlatformAdapter instance;
    public static Context appContext;
    public static IdentifierHandler handler;
    public static HandlerThread workThread;
    public static IdentifierObserver observer;
    public static volatile ContextResourceFactory resourceFactory;
    public static String cachedId;
    public static String queryResult;
    public static boolean identifierSupported;

    // Returns the current flag bit and shifts the shared counter to the next one.
    public static int nextFlag() {
        int flag = FlagCounter.next;
        // Once the bit reaches 1 << 31 the next shift gives 0, and every later call then returns
        // 0.
        FlagCounter.next = flag << 1;
        return flag;
    }

    /**
     * Follows the overridden chain only while the kind is 2 and each step has a single overridden
     * declaration; singleOrNull yielding null ends the walk with null. Any other declaration
     * supplies its own source.
     * /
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
     * Two separate lazy setups: the instance, and the worker thread with its handler. Only the
     * application context is kept, so no activity is retained by these statics.
     * /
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
     * /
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
     * /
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
     * Elements that cannot be converted are dropped without error. With a module the array type
     * comes from its built-ins; without one a type function for the element kind is used instead.
     * /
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

    // Neighbours for a depth-first walk over overridden declarations.
    @Override
    public Iterable getItems(Object item) {
        CompositeDescriptor composite = (CompositeDescriptor) item;
        PropertyRef[] properties = DescriptorProperties.PROPERTIES;
        // The properties array is read but not used; only the overridden values are returned.
        return (Iterable) composite.getOverriddenHolder().getValue();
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
    public ModelLoader createDecoder(LoaderRegistry registry) {
        return new ProviderModelLoader(new ProviderFactory((byte) 17), (byte) 0);
    }
    */
}
