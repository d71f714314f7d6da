/*
 * Acts as a multipurpose adapter whose behaviour rests on the untyped model field and, in several
 * callbacks, on the kind byte set by the constructor. Most methods cast model to the one type they
 * need, so only methods matching what was stored can run without a ClassCastException. The groups
 * are: InputStream reading helpers, Gson context delegation, ad SDK listener callbacks that pack
 * events into SparseArray maps for a bridge or loader callback, a visitor that fills a Resource,
 * builder methods that return this, and a descriptor visitor that wraps candidates in
 * CandidateValue. The kind byte picks a branch where one callback serves two roles, as in
 * createLoader, onADClicked, onNoAD and onSelect.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.SparseArray;

import com.alipay.sdk.app.PayTask;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.mx.solravel.picker.IMXSelect;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class SerializationContext implements
        ModelLoaderFactory,
        AssetSourceFactory,
        DescriptorVisitor,
        Rewinder,
        IMXSelect,
        ByteReader,
        ClassFinder,
        Builder,
        InstanceFactory,
        LoadingCallback,
        Descriptor,
        Registrar,
        JsonSerializationContext,
        JsonDeserializationContext,
        NativeADEventListener,
        NativeADUnifiedListener,
        UnifiedBannerADListener,
        UnifiedInterstitialMediaListener {

    /**
     * Tag fixed at construction; createLoader, onADClicked, onNoAD and onSelect switch on it to
     * decide what model holds.
     */
    public final byte kind;
    /**
     * Untyped payload whose real type is implied by the methods the caller uses; the (byte,
     * boolean) constructor leaves it null.
     */
    public Object model;

    /**
     * Stores str as one byte per char at even offsets of a 128-byte buffer, e.g. "ab" puts 'a' at
     * 0 and 'b' at 2.
     */
    public SerializationContext(String str) {
        this.kind = (byte) 1;
        byte[] bArr = new byte[128];
        this.model = bArr;
        int length = str.length();
        // With at most 31 characters the highest char offset is 60 and (length + 1) * 2 is at most
        // 64, keeping both inside the buffer.
        DeviceInfo.require(length < 32);
        // For "ab" the first argument is (2 + 1) * 2 = 6; it runs before the loop, so the loop's
        // writes come after it.
        ByteArrays.fill((str.length() + 1) * 2, 64, bArr);
        // The cast keeps only the low 8 bits of each char, and odd offsets are not written by this
        // loop.
        for (int i2 = 0; i2 < str.length(); i2++) {
            ((byte[]) this.model)[i2 * 2] = (byte) str.charAt(i2);
        }
    }

    /**
     * Kind 16 gets a PoolHolder built with 500L; every other kind gets an empty ArrayDeque, the
     * pool that recycle feeds.
     */
    public SerializationContext(byte b) {
        this.kind = b;
        switch (b) {
            case 16:
                this.model = new PoolHolder(500L);
                return;
            default:
                this.model = new ArrayDeque<>(0);
                return;
        }
    }

    /**
     * Only methods that never read model are usable until the public field is assigned.
     */
    public SerializationContext(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * The caller must pass an object matching the methods it will call, since nothing checks the
     * type here.
     */
    public SerializationContext(Object obj, byte b) {
        this.kind = b;
        this.model = obj;
    }

    /**
     * Clears both references so a pooled Vector4 keeps nothing of its last use reachable, then
     * returns it to the deque; synchronized because ArrayDeque has no locking of its own.
     */
    public synchronized void recycle(Vector4 vector4) {
        vector4.first = null;
        vector4.second = null;
        ((ArrayDeque) this.model).offer(vector4);
    }

    @Override
    public void dismiss() {
        ((PayTask) this.model).dismissLoading();
    }

    @Override
    public void cleanup() {
        ((Closeable2) this.model).release();
    }

    /**
     * Resets to the mark before handing the stream out, so each caller reads from the marked
     * position rather than wherever the last reader stopped.
     */
    @Override
    public Object rewindAndGet() {
        Closeable2 closeable2 = (Closeable2) this.model;
        closeable2.reset();
        return closeable2;
    }

    @Override
    public Candidate build() {
        return (NonSuspendNode) this.model;
    }

    /**
     * 5242880 is 5 * 1024 * 1024, the read limit passed to mark at the stream start, the position
     * rewindAndGet resets to.
     */
    public SerializationContext(InputStream inputStream, Marker marker) {
        this.kind = (byte) 11;
        Closeable2 closeable2 = new Closeable2(inputStream, marker);
        this.model = closeable2;
        closeable2.mark(5242880);
    }

    @Override
    public Descriptor createAccessor(Input input, Identifier identifier) {
        return null;
    }

    /**
     * Only "d1" and "d2" are known, giving FieldReader kinds 0 and 1; any other name yields null,
     * which callers must handle.
     */
    @Override
    public Reader createReader(Identifier identifier) {
        String b;
        b = identifier.asString();
        if (!"d1".equals(b)) {
            if ("d2".equals(b)) {
                return new FieldReader(this, (byte) 1);
            }
            return null;
        } else {
            return new FieldReader(this, (byte) 0);
        }
    }

    @Override
    public void visitLiteral(Identifier identifier, LiteralValue value) {}

    @Override
    public void visitEnum(Identifier identifier, Input input, Identifier entry) {}

    /**
     * Kind 0 expects an AssetManager and passes this as the source factory for openSource; any
     * other kind expects Resources and asks the registry for a Uri to AssetFileDescriptor loader.
     */
    @Override
    public ModelLoader createLoader(LoaderRegistry registry) {
        switch (this.kind) {
            case 0:
                return new StreamLoader((AssetManager) this.model, this);
            default:
                return new StreamLoader((Resources) this.model, registry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    @Override
    public Object createProperty(PropertyInfo propertyInfo, Object obj) {
        Object valProperty;
        Unit unit = (Unit) obj;
        ValueContext valueContext = (ValueContext) this.model;
        // Counts the receivers present, giving 0, 1 or 2; e.g. only secondReceiver set gives 1.
        int i = (propertyInfo.firstReceiver != null ? 1 : 0) + (propertyInfo.secondReceiver != null ? 1 : 0);
        // flag picks one of two groups of three classes, and the receiver count picks within the
        // group.
        if (propertyInfo.flag) {
            switch (i) {
                case 0:
                    valProperty = new ValProperty(valueContext, propertyInfo);
                    return valProperty;
                case 1:
                    valProperty = new LazyPropertyImpl(valueContext, propertyInfo);
                    return valProperty;
                case 2:
                    valProperty = new LazyDelegate(valueContext, propertyInfo);
                    return valProperty;
            }
        } else {
            switch (i) {
                case 0:
                    valProperty = new MutableProperty(valueContext, propertyInfo);
                    return valProperty;
                case 1:
                    valProperty = new ViewModelOwner(valueContext, propertyInfo);
                    return valProperty;
                case 2:
                    valProperty = new DelegatedVar(valueContext, propertyInfo);
                    return valProperty;
            }
        }
        ErrorHelper.throwUnsupported(propertyInfo, "Unsupported property: ");
        return null;
    }

    /**
     * CornerSize2 instances pass through unchanged; any other size is wrapped with the negated
     * density from model, e.g. density 2.0 gives -2.0.
     */
    public CornerSize wrapNumber(CornerSize cornerSize) {
        if (cornerSize instanceof CornerSize2) {
            return cornerSize;
        }
        Object obj = this.model;
        float f = -((DensityHolder) obj).getDensity();
        return new OffsetCornerSize(f, cornerSize);
    }

    /**
     * All three JSON methods forward to the gson field of the JsonTreeAdapter in model, so nested
     * values are converted by that same Gson instance.
     */
    @Override
    public JsonElement serialize(Object obj) {
        return ((JsonTreeAdapter) this.model).gson.toJsonTree(obj);
    }

    @Override
    public JsonElement serialize(Object obj, Type type) {
        return ((JsonTreeAdapter) this.model).gson.toJsonTree(obj, type);
    }

    @Override
    public Object deserialize(JsonElement element, Type type) {
        return ((JsonTreeAdapter) this.model).gson.fromJson(element, type);
    }

    /**
     * Resolves recursively: a nested class is found by simple name among the classifiers of its
     * resolved outer class's member scope, and a top-level class through the ClassCatalog entry
     * for its package key. A failure at any step gives null.
     */
    public AbstractDescriptorBase resolveType(ClassRef ref) {
        MemberProvider m0;
        TypeMarker properties;
        ElementKey chunk = ref.packageKey();
        Class<?> cls = ref.javaClass;
        Class<?> declaringClass = cls.getDeclaringClass();
        // Non-null only for a nested class; the recursion then walks outward until a top-level
        // class ends it.
        ClassRef classRef = declaringClass != null ? new ClassRef(declaringClass) : null;
        if (classRef != null) {
            AbstractDescriptorBase resolveType = resolveType(classRef);
            if (resolveType != null) {
                m0 = resolveType.memberScope();
            } else {
                m0 = null;
            }
            if (m0 != null) {
                properties = m0.findClassifier(Identifier.of(cls.getSimpleName()), 19);
            } else {
                properties = null;
            }
            // A classifier that is not an AbstractDescriptorBase also yields null.
            return properties instanceof AbstractDescriptorBase ? (AbstractDescriptorBase) properties : null;
        }
        // The catalog lookup result is wrapped in a list and only its first element is used; a
        // null first element ends resolution with null.
        ClassEntry first = (ClassEntry) CollectionUtil.first(SingletonList.listOf(((ClassCatalog) this.model).lookup(chunk.asString())));
        if (first == null) {
            return null;
        }
        return first.holder.scope.find(Identifier.of(cls.getSimpleName()), ref);
    }

    /**
     * Gathers every package part for the input's package key, then asks each DeserializedPart's
     * finder in order; the first non-null ClassInfo wins and other part types are skipped.
     */
    @Override
    public ClassInfo findClass(Input input) {
        // Calling getClass only forces an early NullPointerException when the argument is null;
        // the same idiom recurs below.
        input.getClass();
        FragmentProvider provider = (FragmentProvider) this.model;
        ElementKey key = input.packageKey();
        key.getClass();
        ArrayList list = new ArrayList<>();
        provider.collectParts(key, list);
        for (PackagePart part : (ArrayList<PackagePart>) list) {
            if (part instanceof DeserializedPart) {
                ClassInfo info = ((DeserializedPart) part).finder.findClass(input);
                if (info != null) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Binds any candidate to the ValueContext in model; the constructor, getter and setter visits
     * route here, while the other visit methods return null.
     */
    @Override
    public Object visitCandidate(Candidate candidate, Object obj) {
        Unit unit = (Unit) obj;
        return new CandidateValue((ValueContext) this.model, candidate);
    }

    @Override
    public Object visitDescriptor(AbstractDescriptorBase abstractDescriptorBase, Object obj) {
        return null;
    }

    @Override
    public Object visitHandler(Handler handler, Object obj) {
        return null;
    }

    @Override
    public Object visitModule(ModuleNode moduleNode, Object obj) {
        return null;
    }

    @Override
    public Object visitMember(Member member, Object obj) {
        return null;
    }

    @Override
    public Object visitParameter(ParameterNode parameterNode, Object obj) {
        return null;
    }

    @Override
    public Object visitReceiver(ReceiverNode receiverNode, Object obj) {
        return null;
    }

    @Override
    public Object visitSubstituted(SubstitutedDescriptor substitutedDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitSupplier(ChartSupplier chartSupplier, Object obj) {
        return null;
    }

    @Override
    public Object visitConstructor(ConstructorCandidate constructorCandidate, Object obj) {
        return visitCandidate(constructorCandidate, obj);
    }

    @Override
    public Object visitGetter(GetterCandidate getterCandidate, Object obj) {
        return visitCandidate(getterCandidate, obj);
    }

    @Override
    public Object visitSetter(SetterCandidate setterCandidate, Object obj) {
        return visitCandidate(setterCandidate, obj);
    }

    /**
     * Function1 is wrapped as a FunctionObserver; every Dispatcher registration in this class
     * passes true as the last argument.
     */
    @Override
    public final void observe(final Subject subject, Function1 function1) {
        subject.getClass();
        ((Dispatcher) this.model).register(subject, new FunctionObserver(function1), true);
    }

    /**
     * The Builder methods ignore their arguments and return this, so chaining changes nothing
     * beyond the null checks some of them make.
     */
    @Override
    public Builder withList(List list) {
        return this;
    }

    @Override
    public Builder withSet(SetLike setLike) {
        setLike.getClass();
        return this;
    }

    @Override
    public Builder withAnnotations(Annotations annotations) {
        annotations.getClass();
        return this;
    }

    @Override
    public Builder withDefaults() {
        return this;
    }

    @Override
    public Builder withEmpty() {
        return this;
    }

    @Override
    public Builder withFlags() {
        return this;
    }

    @Override
    public Builder withVisible() {
        return this;
    }

    @Override
    public Builder withContent(Content content) {
        return this;
    }

    /**
     * A zero count ends in throw null, which raises a NullPointerException; any other value is
     * accepted and ignored.
     */
    @Override
    public Builder withCount(int i) {
        if (i == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public Builder withPreserved() {
        return this;
    }

    @Override
    public Builder withValueHolder(ValueHolder3 valueHolder3) {
        valueHolder3.getClass();
        return this;
    }

    @Override
    public Builder withNone() {
        return this;
    }

    @Override
    public Builder withExact() {
        return this;
    }

    /**
     * Same rule as withCount: zero throws a NullPointerException, anything else is ignored.
     */
    @Override
    public Builder withIndex(int i) {
        if (i == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public Builder withHolder(SourceHolder sourceHolder) {
        return this;
    }

    @Override
    public Builder withIdentifier(Identifier identifier) {
        return this;
    }

    @Override
    public void finish() {}

    /**
     * model must be a parameterized type such as EnumSet<Color> whose first type argument is a
     * plain Class, from which an empty EnumSet is made; wildcards or type variables go to
     * throwInvalid.
     */
    @Override
    public Object newEnumSet() {
        Type type = (Type) this.model;
        if (!(type instanceof ParameterizedType)) {
            ErrorHelper.throwInvalid(type, "Invalid EnumSet type: ");
            return null;
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(type2 instanceof Class)) {
            ErrorHelper.throwInvalid(type, "Invalid EnumSet type: ");
            return null;
        }
        return EnumSet.noneOf((Class) type2);
    }

    @Override
    public void observeBoth(final Subject subject, final Subject b, ElementSerializer elementSerializer) {
        ((Dispatcher) this.model).registerPair(subject, b, elementSerializer, true);
    }

    @Override
    public void observeCollected(final Subject subject, Function1 function1) {
        ((Dispatcher) this.model).registerCollected(subject, function1, true);
    }

    @Override
    public void observeSerializer(final Subject subject, ElementSerializer elementSerializer) {
        elementSerializer.getClass();
        ((Dispatcher) this.model).register(subject, new SerializerObserver(elementSerializer), true);
    }

    @Override
    public void observeSingle(final Subject subject, Function1 function1) {
        final Dispatcher dispatcher = (Dispatcher) this.model;
        dispatcher.registerSingle(subject, function1, true);
    }

    @Override
    public void onADClicked() {
        // Kind 25 treats model as a NativeAdBridge; every other kind treats it as an
        // InterstitialAdBridge and sends event 1009 only when mGMAd is set.
        switch (kind) {
            case 25:
                SingletonList.log("onADClicked");
                ((NativeAdBridge) this.model).notifyClicked();
                return;
            default:
                {
                    MediationBaseAdBridge bridge = (InterstitialAdBridge) this.model;
                    if (bridge.mGMAd != null) {
                        SparseArray<Object> array = new SparseArray<>();
                        // putEvent receives -99999987 and -99999985, the two keys under which the
                        // hand-built maps in onADLoaded, onNoAD and onVideoError put a status code
                        // and a value.
                        BridgeUtils.putEvent(1009, array, -99999987, -99999985, Void.class);
                        bridge.mGMAd.apply(array);
                    }
                    return;
                }
        }
    }

    @Override
    public void onADClosed() {
        // Like the other interstitial callbacks, sends nothing when mGMAd is null.
        MediationBaseAdBridge bridge = (InterstitialAdBridge) this.model;
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            BridgeUtils.putEvent(1014, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public void onADError(AdError e) {}

    @Override
    public void onADExposed() {
        SingletonList.log("onADExposed");
        // Here model must be a NativeAdBridge, and nothing is sent when its callback is null.
        NativeAdBridge bridge = (NativeAdBridge) this.model;
        if (bridge.callback != null) {
            SparseArray array = new SparseArray<>();
            BridgeUtils.putEvent(60009, array, -99999987, -99999985, Void.class);
            bridge.callback.apply(array);
        }
    }

    @Override
    public void onADExposure() {
        MediationBaseAdBridge bridge = (InterstitialAdBridge) this.model;
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            BridgeUtils.putEvent(1008, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public void onADLeftApplication() {
        MediationBaseAdBridge bridge = (InterstitialAdBridge) this.model;
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            BridgeUtils.putEvent(1016, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    /**
     * Turns each SDK ad into a NativeAdItem, marked not expired and given its own kind 28
     * ProxyListener, and sends them under 50015 with status 60000. Nothing is sent when the
     * callback or the list is null, but an empty list is still sent.
     */
    @Override
    public void onADLoaded(List list) {
        // The logged size is 0 for a null list, so the log line itself never fails.
        SingletonList.log(new StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ")
                .append(list != null ? list.size() : 0).toString());
        NativeAdLoader loader = (NativeAdLoader) this.model;
        if (loader.callback != null && list != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60000);
            array.put(-99999985, null);
            ArrayList items = new ArrayList<>(list.size());
            for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                NativeAdItem item = new NativeAdItem();
                item.expired = false;
                item.listener = new ProxyListener(item, (byte) 28);
                item.data = data;
                items.add(item);
            }
            array.put(50015, items);
            loader.callback.apply(array);
        }
    }

    /**
     * resultSent lets only one of success or failure be reported: whichever of this and the
     * non-native branch of onNoAD runs first sets it, and the other then does nothing.
     */
    @Override
    public void onADReceive() {
        InterstitialAdBridge bridge = (InterstitialAdBridge) this.model;
        AdRequest request = bridge.request;
        if (!bridge.resultSent) {
            bridge.resultSent = true;
            if (bridge.ad != null) {
                // Client bidding reports the raw eCPM with non-positive values set to 0.0, e.g. -1
                // gives setCpm(0.0); multi bidding reports the eCPM level; otherwise no price is
                // set.
                if (request.loader.isClientBidding()) {
                    int ecpm = bridge.ad.getECPM();
                    bridge.setCpm(ecpm > 0 ? ecpm : 0.0);
                } else if (request.loader.isMultiBidding()) {
                    bridge.setCpmLevel(bridge.ad.getECPMLevel());
                }
            }
            // Success is reported even when bridge.ad is null; only the pricing step is skipped.
            request.loader.notifyAdSuccess(bridge, bridge.mGMAd);
        }
    }

    @Override
    public void onADStatusChanged() {}

    @Override
    public void onNoAD(AdError e) {
        // Kind 26 forwards the error to the native loader's callback with status 60001 and the
        // wrapped error under 50006; other kinds report a failure once through the interstitial
        // request's loader.
        switch (kind) {
            case 26:
                {
                    SingletonList.log("onNoAD adError = " + e);
                    NativeAdLoader loader = (NativeAdLoader) this.model;
                    if (loader.callback != null) {
                        SparseArray array = new SparseArray<>();
                        array.put(-99999987, 60001);
                        array.put(-99999985, null);
                        array.put(50006, new AdErrorWrapper(e));
                        loader.callback.apply(array);
                    }
                    return;
                }
            default:
                {
                    InterstitialAdBridge bridge = (InterstitialAdBridge) this.model;
                    if (!bridge.resultSent) {
                        bridge.resultSent = true;
                        // A null error is reported as code -1 with a fixed fallback message.
                        bridge.request.loader.notifyAdFailed(e != null ? e.getErrorCode() : -1,
                                e != null ? e.getErrorMsg() : "\u4f4d\u7f6e\u9519\u8bef");
                    }
                    return;
                }
        }
    }

    @Override
    public void onSelect(int index) {
        // Kind 6 stores the picked string in the PickerDialog, leaving selected unchanged when the
        // lookup yields null; other kinds record only the raw index in a SelectHolder.
        switch (kind) {
            case 6:
                {
                    PickerDialog dialog = (PickerDialog) this.model;
                    String s = (String) CollectionUtil.getOrNull(index, dialog.picker.getList());
                    if (s != null) {
                        dialog.selected = s;
                    }
                    return;
                }
            default:
                ((SelectHolder) this.model).selectedIndex = index;
                return;
        }
    }

    @Override
    public void onVideoComplete() {
        SingletonList.log("onVideoComplete");
        // Sends event 60005 to the VideoAdBridge callback, and nothing when that callback is null.
        VideoAdBridge bridge = (VideoAdBridge) this.model;
        if (bridge.callback != null) {
            SparseArray array = new SparseArray<>();
            BridgeUtils.putEvent(60005, array, -99999987, -99999985, Void.class);
            bridge.callback.apply(array);
        }
    }

    @Override
    public void onVideoError(AdError e) {
        SingletonList.log("onVideoError adError = " + e);
        // Builds the map by hand so the error can go under 50006 next to status 60010.
        VideoAdBridge bridge = (VideoAdBridge) this.model;
        if (bridge.callback != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60010);
            array.put(-99999985, Void.class);
            array.put(50006, new AdErrorWrapper(e));
            bridge.callback.apply(array);
        }
    }

    @Override
    public void onVideoInit() {}

    @Override
    public void onVideoLoading() {}

    @Override
    public void onVideoPageClose() {}

    @Override
    public void onVideoPageOpen() {}

    @Override
    public void onVideoPause() {}

    @Override
    public void onVideoReady(long l) {}

    @Override
    public void onVideoStart() {}

    /**
     * Fills bArr from offset 0 with up to i bytes, looping because one read may return fewer bytes
     * than asked. A short count means end of stream, e.g. i = 4 with 2 bytes left returns 2.
     */
    @Override
    public int readFully(byte[] bArr, int i) {
        try {
            InputStream inputStream = (InputStream) this.model;
            int i2 = 0;
            int i3 = 0;
            while (i2 < i && (i3 = inputStream.read(bArr, i2, i - i2)) != -1) {
                i2 += i3;
            }
            // Only a read that reached end of stream before any byte throws; i = 0 skips the loop,
            // leaves i3 at 0 and returns 0.
            if (i2 != 0 || i3 != -1) {
                return i2;
            }
            throw new EndOfStreamException();
        } catch (Throwable th) {
            // The catch also receives EndOfStreamException and passes it on unchanged; rethrow
            // always throws, so throw null only gives the compiler a path that ends.
            rethrow(th);
            throw null;
        }
    }

    /**
     * Reads one byte and returns it as a short in 0 to 255; only one byte is consumed despite the
     * return type.
     */
    @Override
    public short readShort() {
        try {
            int read = ((InputStream) this.model).read();
            if (read != -1) {
                return (short) read;
            }
            throw new EndOfStreamException();
        } catch (Throwable th) {
            rethrow(th);
            throw null;
        }
    }

    @Override
    public int readUnsignedShort() {
        // The first byte is read and shifted before the second call, so it is the high byte: 0x12
        // then 0x34 give 0x1234, which is 4660.
        int i = readShort() << 8;
        return readShort() | i;
    }

    @Override
    public CloseHelper openSource(AssetManager assetManager, String str) {
        return new AssetSource(assetManager, str, (byte) 0);
    }

    /**
     * Fills the Resource in model from name and value pairs: "k" maps an Integer through
     * ClassKind.byId, falling back to UNKNOWN for an unmapped id; "mv" takes an int array; "xs" a
     * non-empty String; "xi" an Integer. Values of the wrong type and any other name are ignored.
     */
    @Override
    public void visit(Identifier identifier, Object obj) {
        Resource resource = (Resource) this.model;
        String str = identifier.asString();
        if ("k".equals(str)) {
            if (obj instanceof Integer) {
                ClassKind classKind = (ClassKind) ClassKind.byId.get((Integer) obj);
                if (classKind == null) {
                    classKind = ClassKind.UNKNOWN;
                }
                resource.kind = classKind;
                return;
            }
            return;
        }
        if ("mv".equals(str)) {
            if (obj instanceof int[]) {
                resource.metadataVersion = (int[]) obj;
                return;
            }
            return;
        }
        if ("xs".equals(str)) {
            if (obj instanceof String) {
                String value = (String) obj;
                if (!value.isEmpty()) {
                    resource.extraString = value;
                }
            }
            return;
        }
        if (!"xi".equals(str)) {
            "pn".equals(str);
            return;
        }
        if (obj instanceof Integer) {
            resource.extraInt = (Integer) obj;
        }
    }

    /**
     * Returns how many bytes were skipped, 0 for a negative j; e.g. j = 10 with 3 bytes left
     * returns 3.
     */
    @Override
    public long skip(long j) {
        try {
            InputStream inputStream = (InputStream) this.model;
            if (j < 0) {
                return 0L;
            }
            long j2 = j;
            while (j2 > 0) {
                long skip = inputStream.skip(j2);
                if (skip > 0) {
                    j2 -= skip;
                } else {
                    // When skip makes no progress, reading one byte tells end of stream from a
                    // stall: -1 stops the loop with j2 holding the remainder, and any other result
                    // counts as one byte skipped.
                    if (inputStream.read() == -1) {
                        break;
                    }
                    j2--;
                }
            }
            return j - j2;
        } catch (Throwable th) {
            rethrow(th);
            throw null;
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is while callers infer T without declaring a checked exception.
        throw (T) thrown;
    }
}
