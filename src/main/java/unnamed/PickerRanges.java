/*
 * Groups static helpers with a single class that implements many small callback interfaces. The
 * helpers cover calendar boundaries in milliseconds, JVM type descriptors and qualified names, and
 * reading a base64 image data URL. The callbacks give fixed answers: plain bitmap allocation,
 * empty reflection results, no-op locking and memory trimming, socket class checks, raw GIF
 * writing and a chart fill-line position. The shared instances differ only in kind, which only
 * createContainer reads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.net.ssl.SSLSocket;

// Shared stateless implementation of several callback interfaces; kind only matters for createContainer.
public class PickerRanges implements BitmapPool, CollectionProvider, ResourceTransformer, ConscryptChecker, SimpleLock, Encoder, Decoder, ModelLoaderFactory,ImageHeaderParser,DeferredValue,MemoryTrimmer,ImageDecoder,ImageEncoder,ParamResolver {
    /**
     * Read only by createContainer, where 18 gives a list and any other value gives a map; none of
     * the shared instances below uses 18.
     */
    public final int kind;
    public PickerRanges(int kind){
        this.kind = kind;
    }
    public static final PickerRanges KIND_1 = new PickerRanges(1);
    public static final PickerRanges KIND_2 = new PickerRanges(2);
    public static final PickerRanges KIND_2_B = new PickerRanges(2);
    public static final PickerRanges KIND_2_C = new PickerRanges(2);
    public static final PickerRanges KIND_2_D = new PickerRanges(2);
    public static final PickerRanges KIND_4 = new PickerRanges(4);
    public static final PickerRanges KIND_7 = new PickerRanges(7);
    public static final PickerRanges KIND_8 = new PickerRanges(8);
    public static final PickerRanges KIND_9 = new PickerRanges(9);
    public static final PickerRanges KIND_10 = new PickerRanges(10);
    public static final PickerRanges KIND_12 = new PickerRanges(12);
    public static final PickerRanges KIND_13 = new PickerRanges(13);
    /**
     * Calendar fields 6, 11, 12 and 13 are DAY_OF_YEAR, HOUR_OF_DAY, MINUTE and SECOND. The result
     * is the first day of the current year at 00:00:01 local time, with the current millisecond
     * part kept.
     */
    public static final long startOfYear(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(6, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 1);
        return calendar.getTimeInMillis();
    }
    /**
     * Each name becomes prefix + '.' + name, and the LinkedHashSet keeps input order while
     * dropping duplicates. For example, prefix "java/lang/String" with "length()I" gives
     * "java/lang/String.length()I".
     */
    public static LinkedHashSet qualifiedNames(String prefix, String... names) {
        LinkedHashSet result = new LinkedHashSet();
        String[] array = names;
        int count = names.length;

        for(int index = 0; index < count; ++index) {
            String name = array[index];
            result.add((new StringBuilder(prefix)).append('.').append(name).toString());
        }

        return result;
    }
    public static LinkedHashSet javaLangNames(String className, String... names) {
        return qualifiedNames("java/lang/".concat(className), (String[]) Arrays.copyOf(names, names.length));
    }
    public static LinkedHashSet javaUtilNames(String className, String... names) {
        return qualifiedNames("java/util/".concat(className), (String[]) Arrays.copyOf(names, names.length));
    }
    /**
     * Builds a JVM descriptor recursively. Each array level adds "[", a primitive with no type is
     * void and gives "V", and an object gives "L" + internal name + ";". So an array of
     * java/lang/String gives "[Ljava/lang/String;".
     */
    public static String toDescriptor(TypeDescriptor type) {
        if (type instanceof ArrayTypeDescriptor) {
            return "[".concat(toDescriptor(((ArrayTypeDescriptor)type).elementType));
        }
        if (type instanceof PrimitiveTypeDescriptor) {
            PrimitiveType primitive = ((PrimitiveTypeDescriptor)type).primitiveType;
            if (primitive != null) {
                return primitive.descriptor;
            }
            return "V";
        }
        if (type instanceof ObjectTypeDescriptor) {
            return StringBuilderUtil.appendAndBuild(new StringBuilder("L"), ((ObjectTypeDescriptor)type).internalName, ';');
        }
        ErrorHandler.noWhenBranchMatched();
        return null;
    }
    /**
     * Moves from forward by years, then by months, then counts each day stepped while still before
     * to. Starting at 00:00 with to three days later, it steps to day 1 (count 1), day 2 (count 2)
     * and day 3 (stop), returning 2. Any to within one day returns 0.
     */
    public static final int countDaysBetween(long from, long to, int years, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(from);
        calendar.add(1, years);
        calendar.add(2, months);
        int days = 0;

        while(true) {
            calendar.add(6, 1);
            if (calendar.getTimeInMillis() >= to) {
                return days;
            }

            ++days;
        }
    }

    /**
     * Each parameter list becomes a constructor descriptor with a void return; for example, "I"
     * gives "<init>(I)V".
     */
    public static final String[] constructorDescriptors(String... parameters) {
        ArrayList list = new ArrayList(parameters.length);
        String[] array = parameters;
        int count = parameters.length;

        for(int index = 0; index < count; ++index) {
            String parameter = array[index];
            list.add("<init>(" + parameter + ")V");
        }

        String[] descriptors = (String[]) (list.toArray(new String[0]));
        return descriptors;
    }

    /**
     * Finds the read-only counterpart of a mutable collection class in the mutableToReadOnly table
     * and resolves it in the same built-ins; a class missing from the table ends in fail.
     */
    public static ClassRef asReadOnlyCollection(ClassRef mutable){
        ClassId fqName = ClassIdUtils.fqNameOf(mutable);
        String baseName = ReadOnlyCollections.baseName;
        ModuleRef readOnly = (ModuleRef) ReadOnlyCollections.mutableToReadOnly.get(fqName);
        if(readOnly != null)
            return ReflectionUtils.builtInsOf(mutable).classByName(readOnly);
        IllegalStateHelper.fail("Given class ", mutable, " is not a read-only collection");
        return null;
    }

    /**
     * Reverse of toDescriptor. The first character is matched against each primitive's descriptor,
     * then "V" gives void and "[" recurses on the rest. Anything else drops the first and last
     * characters as an object name. An empty string throws from charAt(0).
     */
    public static TypeDescriptor fromDescriptor(String descriptor) {
        char first = descriptor.charAt(0);
        PrimitiveType[] types = PrimitiveType.values();
        int count = types.length;
        int index = 0;
        PrimitiveType match;
        while (true) {
            if (index >= count) {
                match = null;
                break;
            }
            match = types[index];
            if (match.descriptor.charAt(0) == first) {
                break;
            }
            index++;
        }
        if (match != null) {
            return new PrimitiveTypeDescriptor(match);
        }
        if (first == 'V') {
            return new PrimitiveTypeDescriptor(null);
        }
        if (first == '[') {
            return new ArrayTypeDescriptor(fromDescriptor(descriptor.substring(1)));
        }
        if (first == 'L') {
            // The result of this suffix check is not used.
            StringSplitter.endsWith(descriptor, ';');
        }
        return new ObjectTypeDescriptor(Substrings.dropEnds(1, 1, descriptor));
    }

    /**
     * Accepts only "data:image" URLs whose header before the first comma ends with ";base64". The
     * text after that comma is decoded with default Base64 flags, so
     * "data:image/png;base64,<payload>" decodes just the payload.
     */
    public static ByteArrayInputStream decodeDataUrl(String url) {
        if (url.startsWith("data:image")) {
            int comma = url.indexOf(44);
            if (comma != -1) {
                if (url.substring(0, comma).endsWith(";base64")) {
                    comma++;
                    byte[] bytes = Base64.decode(url.substring(comma), 0);
                    return new ByteArrayInputStream(bytes);
                }
                ErrorHandler.illegalArgument("Not a base64 image data URL.");
                return null;
            }
            ErrorHandler.illegalArgument("Missing comma in data URL.");
            return null;
        }
        ErrorHandler.illegalArgument("Not a valid image data URL.");
        return null;
    }

    /**
     * Field 2 is MONTH, and Calendar clamps the day: going back from the 31st into a 30-day month
     * lands on the 30th. With startOfMonth, the day becomes the 1st at 00:00:01.
     */
    public static final long monthsAgo(int months, boolean startOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(2, -months);
        if (startOfMonth) {
            calendar.set(5, 1);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 1);
        }

        return calendar.getTimeInMillis();
    }

    /**
     * n = 0 gives the first day of the current year, and n = 1 the first day of the previous year,
     * both at 00:00:01.
     */
    public static final long startOfYearsAgo(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(1, n * -1);
        calendar.set(2, 0);
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 1);
        return calendar.getTimeInMillis();
    }

    @Override
    public Object createContainer() {
        switch(this.kind){
            case 18:
                return new ArrayList<>();
            default:return new LinkedHashMap<>();
        }
    }

    @Override
    public ModelLoader build(ModelContext context) {
        // Returns a new loader on each call; nothing is cached.
        return new Transformation(new LoginSessionReset(16, false), 0);
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // Case-sensitive check that the socket's class name starts with the given package prefix.
        return StringsKt2.startsWith(sslSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // get and getDirty both allocate a fresh bitmap, so nothing is reused. release recycles at
        // once, so a released bitmap cannot be drawn again.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Object create() {
        return new RecyclableResource();
    }

    @Override
    public Collection getSuperclasses(ClassRef kotlinJvmName) {
        // The reflection callbacks report no superclasses, nested classes, fields or methods, and
        // report every member as accessible.
        return EmptyCollections.INSTANCE;
    }

    @Override
    public boolean isAccessible(ClassRef kotlinJvmName, ValueParameterCopy visibility) {
        return true;
    }

    @Override
    public Collection getNestedClasses(ClassRef kotlinJvmName) {
        return EmptyCollections.INSTANCE;
    }

    @Override
    public ObjectPool transform(ObjectPool object, Options o2) {
        // Identity: the resource comes back untouched.
        return object;
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void clearMemory() {

    }

    @Override
    public Collection getFields(ClassRef kotlinJvmName) {
        return EmptyCollections.INSTANCE;
    }

    @Override
    public void register(ClassRef kotlinJvmName, ArrayList list) {

    }

    @Override
    public void lock() {

    }

    @Override
    public SocketAdapter createSocketAdapter(SSLSocket sslSocket) throws NoSuchMethodException {
        // Walks up from the socket's class to the first superclass named OpenSSLSocketImpl, and
        // the adapter is built for that class. Reaching the top without a match ends in
        // illegalState.
        Class socketClass;
        Class original = socketClass = sslSocket.getClass();

        while(!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            socketClass = socketClass.getSuperclass();
            if (socketClass == null) {
                ErrorHandler.illegalState(FormatUtil.withPrefix(original, "No OpenSSLSocketImpl superclass of socket of type "));
                return null;
            }
        }

        return new OpenSslSocketAdapter(socketClass);
    }

    @Override
    public void setOptions(Configuration options) {

    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        GifDrawable drawable = (GifDrawable)((ObjectPool)data).get();

        try {
            // A read-only view keeps its own position, so writing it out does not move the
            // decoder's buffer. The stored GIF bytes are written as they are, without re-encoding.
            ByteBuffer buffer = drawable.state.frameLoader.gifDecoder.rawData.asReadOnlyBuffer();
            ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN. The failure is logged only when that level is enabled for the
            // tag, and false is returned either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }

            return false;
        }
    }

    @Override
    public float getFillY(Entry entry, ChartView chartView) {
        // Returns 0 when the entry crosses zero. Otherwise a non-negative entry fills to the chart
        // minimum and a negative one to the maximum, each replaced by 0 when the data crosses zero
        // on that side. Example: entry 2 to 5 with data minimum -3 sets chartMin to 0 and returns
        // 0, while all-positive data with chart minimum 0.5 returns 0.5.
        float chartMax = chartView.getYChartMax();
        float chartMin = chartView.getYChartMin();
        LineData lineData = chartView.getLineData();
        if (entry.yMax > 0.0F && entry.yMin < 0.0F) {
            return 0.0F;
        }
        if (lineData.yMax > 0.0F) {
            chartMax = 0.0F;
        }
        if (lineData.yMin < 0.0F) {
            chartMin = 0.0F;
        }
        if (entry.yMin >= 0.0F) {
            return chartMin;
        }
        return chartMax;
    }

    @Override
    public Collection getMethods(ScopeContext scope, ClassRef kotlinJvmName) {
        return EmptyCollections.INSTANCE;
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public int getEncodeStrategy(Options options) {
        return 1;
    }

    @Override
    public void unlock() {

    }

}
