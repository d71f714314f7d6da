/*
 * Serves three unrelated roles depending on which constructor built it, and each role reuses the
 * six untyped fields differently. In its default mode the byte constructor holds per-identifier
 * value holders and a cached open-id support result, which is checked against a system content
 * provider. In mode 1 it instead reads a length-prefixed two-part database from an app asset with
 * Okio and releases a latch when done. The four-argument constructor makes it an annotation and
 * constant loader for proto member descriptions: resolveKey turns a member into a JVM signature,
 * findJvmClass locates the class file, and a memoized per-class storage is looked up by that
 * signature. Each method casts fields to the types its role expects, so calling it on an instance
 * built for another role may fail with ClassCastException.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;


import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public final class DeviceIdProvider implements MemberAnnotationLoader, MemberConstantLoader {
    /**
     * Lazily created singleton, always built in the device id mode. It is volatile so that the
     * double-checked lock in getInstance publishes a fully built object.
     */
    public static volatile DeviceIdProvider instance;

    /**
     * Mode 1 stores an AtomicBoolean here and the device id mode stores the udid holder. Loader
     * mode stores the ProtoTypeTable passed to BinaryClassLookup.find.
     */
    public final Object udidHolder;
    /**
     * Mode 1 stores a latch that readDatabaseHeader counts down. Loader mode stores the memoized
     * function that maps a BinaryClass to its AnnotationStorage.
     */
    public final Object oaidHolder;
    /**
     * Loader mode stores the version requirement collection here. In mode 1 it receives the second
     * database part once readDatabaseHeader has run.
     */
    public Object vaidHolder;
    /**
     * Loader mode stores the ModuleScope used to find annotation classes here. In mode 1 it
     * receives the first database part once readDatabaseHeader has run.
     */
    public Object aaidHolder;
    /**
     * The device id mode stores a PendingValue that caches the support flag together with the
     * provider version it was read for. Loader mode stores the ExtensionWriter that deserializes
     * type and type-parameter annotations.
     */
    public Object openIdCache;
    /**
     * Mode 1 stores the asset path of the list, and the device id mode stores the change receiver,
     * which stays null until it is registered. Loader mode stores the MetadataVersionSpec used for
     * class lookup.
     */
    public Object receiverOrLoader;

    // Mode 1 prepares loading of the public suffix list; any other mode sets up the device id holders.
    public DeviceIdProvider(byte mode) {
        switch (mode) {
            case 1:
                // The latch starts at 1, so any await on it blocks until readDatabaseHeader counts
                // it down.
                this.udidHolder = new AtomicBoolean(false);
                this.oaidHolder = new CountDownLatch(1);
                this.receiverOrLoader = "PublicSuffixDatabase.list";
                return;
            default:
                ValueHolder2 udid = new ValueHolder2("udid");
                this.udidHolder = udid;
                ValueHolder2 oaid = new ValueHolder2("oaid");
                this.oaidHolder = oaid;
                ValueHolder2 vaid = new ValueHolder2("vaid");
                this.vaidHolder = vaid;
                ValueHolder2 aaid = new ValueHolder2("aaid");
                this.aaidHolder = aaid;
                this.openIdCache = new PendingValue((byte) 0);
                return;
        }
    }

    /**
     * Reads the first row of a provider cursor into a ValueData. A missing column keeps its
     * default: a null value, code 0, or an expiry one day from now.
     */
    public static ValueData readCacheEntry(Cursor cursor) {
        ValueData data = new ValueData((byte) 0);
        String defaultValue = null;
        data.value = defaultValue;
        data.code = 0;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is 24 hours after the current time.
        data.expiredTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("value");
            if (idx >= 0) {
                data.value = cursor.getString(idx);
            }
            idx = cursor.getColumnIndex("code");
            if (idx >= 0) {
                data.code = cursor.getInt(idx);
            }
            idx = cursor.getColumnIndex("expired");
            if (idx >= 0) {
                data.expiredTime = cursor.getLong(idx);
            }
        }
        return data;
    }

    /**
     * The unsynchronized first read keeps later calls lock-free. The second read inside the lock
     * stops two threads from each creating an instance.
     */
    public static final DeviceIdProvider getInstance() {
        DeviceIdProvider local = instance;
        if (local == null) {
            synchronized (DeviceIdProvider.class) {
                local = instance;
                if (local == null) {
                    local = new DeviceIdProvider((byte) 0);
                    instance = local;
                }
            }
        }
        return local;
    }

    /**
     * With mask 0x3c (bits 4, 8, 16 and 32 set), skipChecks is false, isCompile becomes null and
     * isParam becomes false. With mask 8, bit 4 is clear, so skipChecks is true and both hints
     * pass through unchanged. checkPrefix is always false.
     */
    public static List queryWithDefaults(DeviceIdProvider provider, ProtoContainer container, MemberSignature signature, Boolean isCompile, boolean isParam, int mask) {
        // The mask bits select which arguments fall back to their defaults
        return provider.loadAnnotationsByKey(
            container,
            signature,
            (mask & 4) == 0,
            false,
            (mask & 16) != 0 ? null : isCompile,
            (mask & 32) != 0 ? false : isParam
        );
    }

    /**
     * Maps a proto member to a JVM member signature string, or to null when the metadata holds
     * none. ConstructorProto is passed to readMethodSignature and FunctionProto to
     * readConstructorSignature. Properties choose by the ordinal of kind: 1 defers to
     * CoroutineCheck.propertySignature, while 2 and 3 join the stored getter or setter name and
     * descriptor.
     */
    public static MemberSignature resolveKey(Builder element, NameTable nameResolver,
                                             ProtoTypeTable typeTable, int kind, boolean skipParamName) {
        // A null name resolver and kind 0 are both rejected by throw null, which raises
        // NullPointerException.
        if (nameResolver == null) throw null;
        if (kind == 0) throw null;

        if (element instanceof ConstructorProto) {
            ProtoExtensionRegistry registry = JvmProtoSignatures.extensionRegistry;
            CompositeKey sig = JvmProtoSignatures.readMethodSignature((ConstructorProto) element, nameResolver, typeTable);
            if (sig != null) {
                return ContinuationInterceptorHelper.fromSignature(sig);
            }
            return null;
        } else if (element instanceof FunctionProto) {
            ProtoExtensionRegistry registry = JvmProtoSignatures.extensionRegistry;
            CompositeKey sig = JvmProtoSignatures.readConstructorSignature((FunctionProto) element, nameResolver, typeTable);
            if (sig != null) {
                return ContinuationInterceptorHelper.fromSignature(sig);
            }
            return null;
        } else if (element instanceof PropertyProto) {
            ExtendableProto msg = (ExtendableProto) element;
            ExtensionDescriptor ext = JvmExtensions.propertySignature;
            // The getClass calls here and below serve only as null checks that throw
            // NullPointerException early.
            ext.getClass();
            PropertySignatureExt ext2 = (PropertySignatureExt) CoroutineChecks.getExtension(msg, ext);
            if (ext2 != null) {
                // Ordinals other than 1, 2 or 3 return null, and so do properties without the
                // signature extension.
                int opt = ArrayIndexHelper.ordinalOf(kind);
                if (opt == 1) {
                    return CoroutineCheck.propertySignature((PropertyProto) element, nameResolver, typeTable, true, true, skipParamName);
                } else if (opt == 2) {
                    if ((ext2.presenceBits & 4) == 4) {
                        MethodRef prop = ext2.getter;
                        prop.getClass();
                        String parent = nameResolver.getString(prop.nameIndex);
                        String child = nameResolver.getString(prop.descIndex);
                        return new MemberSignature(parent.concat(child));
                    }
                    return null;
                } else if (opt == 3) {
                    if ((ext2.presenceBits & 8) == 8) {
                        MethodRef prop = ext2.setter;
                        prop.getClass();
                        String parent = nameResolver.getString(prop.nameIndex);
                        String child = nameResolver.getString(prop.descIndex);
                        return new MemberSignature(parent.concat(child));
                    }
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public List getConstructorAnnotations(ProtoContainer container, PropertyProto property) {
        return this.getAnnotationsByKind(container, property, 2);
    }

    @Override
    public Object getConstructorValue(ProtoContainer container, PropertyProto property, ExpectedType expectedType) {
        // Kind 2 with constantSelector reads the property's constant through loadConstantValue.
        return this.loadConstantValue(container, property, 2, expectedType, ConstantSelectors.constantSelector);
    }

    @Override
    public ArrayList getFunctionAnnotations(TypeProto function, NameTable nameResolver) {
        function.getClass();
        nameResolver.getClass();
        Object exts = function.getExtension(JvmExtensions.typeAnnotation);
        exts.getClass();
        Iterable iterable = (Iterable) exts;
        ArrayList result = new ArrayList(CollectionMapKt.sizeOrDefault(iterable, 10));
        for (AnnotationProto ann : (Iterable<AnnotationProto>) iterable) {
            ann.getClass();
            result.add(((ExtensionWriter) this.openIdCache).deserialize(ann, nameResolver));
        }
        return result;
    }

    @Override
    public List getPropertyAnnotations(ProtoContainer container, Builder element, int kind) {
        // Kind 2 is sent to getAnnotationsByKind with kind 1. Other kinds resolve a member
        // signature and look it up with the default mask 0x3c.
        if (kind == 0) throw null;

        if (kind == 2) {
            return this.getAnnotationsByKind(container, (PropertyProto) element, 1);
        }

        MemberSignature sig = resolveKey(element,
                (NameTable) container.nameResolver,
                (ProtoTypeTable) container.typeTable,
                kind,
                false);
        if (sig == null) {
            // When there is no signature, there is nothing to look up, so the shared empty list is
            // returned rather than null.
            return EmptyLists.INSTANCE;
        }
        return queryWithDefaults(this, container, sig, null, false, 0x3c);
    }

    @Override
    public ArrayList getPropertyListAnnotations(TypeParameterProto property, NameTable nameResolver) {
        property.getClass();
        nameResolver.getClass();
        Object exts = property.getExtension(JvmExtensions.typeParameterAnnotation);
        exts.getClass();
        Iterable iterable = (Iterable) exts;
        ArrayList result = new ArrayList(CollectionMapKt.sizeOrDefault(iterable, 10));
        for (AnnotationProto ann : (Iterable<AnnotationProto>) iterable) {
            ann.getClass();
            result.add(((ExtensionWriter) this.openIdCache).deserialize(ann, nameResolver));
        }
        return result;
    }

    @Override
    public List getFieldAnnotations(ProtoContainer container, Builder element, int kind) {
        if (kind == 0) throw null;
        MemberSignature sig = resolveKey(element,
                (NameTable) container.nameResolver,
                (ProtoTypeTable) container.typeTable,
                kind,
                false);
        if (sig != null) {
            MemberSignature fieldSig = new MemberSignature(sig.signature.concat("@0"));
            return queryWithDefaults(this, container, fieldSig, null, false, 0x3c);
        }
        return EmptyLists.INSTANCE;
    }

    @Override
    public ArrayList loadClassAnnotations(ClassContainer container) {
        container.getClass();
        AdConstants source = (AdConstants) container.source;
        PartFlags part = source instanceof PartFlags ? (PartFlags) source : null;
        BinaryClass jcls = part != null ? part.binaryClass : null;
        if (jcls == null) {
            throw new IllegalStateException("Class for loading annotations is not found: " + container.classId.asString());
        }
        ArrayList result = new ArrayList(1);
        Annotation[] anns = jcls.klass.getDeclaredAnnotations();
        anns.getClass();
        // Each annotation is converted to a class id. Ids in SpecialAnnotations.classIds get no
        // visitor and are skipped; every other annotation has its members fed to a visitor built
        // around result.
        for (Annotation ann : anns) {
            ann.getClass();
            Class annClass = SignUtil.javaClassOf(SignUtil.annotationClassOf(ann));
            Input classId = TypeNameResolver.classIdOf(annClass);
            Transformer2 visitor = this.createAnnotationIfAllowed(classId, new ReflectAnnotationSource(ann), result);
            if (visitor != null) {
                ReflectionUtils.processAnnotation(visitor, ann, annClass);
            }
        }
        return result;
    }

    @Override
    public List getParameterAnnotations(ProtoContainer container, Builder element, int kind, int index, MemberKind callableKind) {
        if (kind == 0) throw null;
        NameTable nr = (NameTable) container.nameResolver;
        ProtoTypeTable tt = (ProtoTypeTable) container.typeTable;
        // Number of implicit leading parameters before the declared ones
        int count;
        MemberSignature sig = resolveKey(element, nr, tt, kind, false);
        if (sig != null) {
            // Functions and properties get one extra slot when presence bit 32 or 64 is set. Enum
            // class constructors get 2 slots, inner class constructors get 1, and other
            // constructors get 0.
            if (element instanceof FunctionProto) {
                count = ((((FunctionProto) element).presenceBits & 32) == 32 || (((FunctionProto) element).presenceBits & 64) == 64) ? 1 : 0;
            } else if (element instanceof PropertyProto) {
                count = ((((PropertyProto) element).presenceBits & 32) == 32 || (((PropertyProto) element).presenceBits & 64) == 64) ? 1 : 0;
            } else if (element instanceof ConstructorProto) {
                ClassContainer cls = (ClassContainer) container;
                if (cls.kind == ProtoClassKind.ENUM_CLASS) {
                    count = 2;
                } else {
                    count = cls.isInner ? 1 : 0;
                }
            } else {
                throw new UnsupportedOperationException("Unsupported message: " + element.getClass());
            }
            // The key is signature@(index + count). For example, index 1 of an enum constructor
            // gives signature@3.
            MemberSignature paramSig = new MemberSignature(new StringBuilder(sig.signature).append('@').append(index + count).toString());
            return queryWithDefaults(this, container, paramSig, null, false, 0x3c);
        }
        return EmptyLists.INSTANCE;
    }

    @Override
    public Object getDelegateValue(ProtoContainer container, PropertyProto property, ExpectedType expectedType) {
        // Kind 3 with defaultValueSelector reads the value through loadConstantValue.
        return this.loadConstantValue(container, property, 3, expectedType, ConstantSelectors.defaultValueSelector);
    }

    @Override
    public List getTypeAliasAnnotations(ProtoContainer container, TypeAliasProto typeAlias) {
        container.getClass();
        String alias = ((NameTable) container.nameResolver).getString(typeAlias.nameIndex);
        String info = ClassIdStrings.format(((ClassContainer) container).classId.asFqName());
        return queryWithDefaults(this, container, new MemberSignature(new StringBuilder(alias).append('#').append(info).toString()), null, false, 0x3c);
    }

    @Override
    public List getDelegateAnnotations(ProtoContainer container, PropertyProto property) {
        // Kind 3 takes the $delegate branch of getAnnotationsByKind.
        return this.getAnnotationsByKind(container, property, 3);
    }

    /**
     * Asks the system open-id content provider whether open ids are supported, and caches the
     * answer with the provider's version name. Unless a refresh is forced, a cached result is
     * returned. On a forced refresh the cache is reused only when the version is non-empty and
     * unchanged; otherwise the provider is queried again and the cache is overwritten.
     */
    public boolean isOpenIdSupported(Context ctx, boolean forceRefresh) {
        boolean supported = false;
        PendingValue cache = (PendingValue) this.openIdCache;
        // A set cache whose flag is null counts as unsupported.
        if (cache.isSet() && !forceRefresh) {
            Boolean flag = cache.flag;
            if (flag != null) {
                return flag.booleanValue();
            }
            return false;
        }
        PackageManager pm = ctx.getPackageManager();
        if (pm == null) {
            return false;
        }
        String providerPkg = null;
        ProviderInfo resolved = pm.resolveContentProvider("com.meizu.flyme.openidsdk", 0);
        // Only a provider shipped as a system app is accepted
        if (resolved != null && (resolved.applicationInfo.flags & 1) != 0) {
            // FLAG_SYSTEM is bit value 1. A non-system or missing provider leaves providerPkg
            // null, and the method returns false.
            providerPkg = resolved.packageName;
        }
        if (TextUtils.isEmpty(providerPkg)) {
            return false;
        }
        String version = null;
        // A failed package lookup leaves version null, which prevents the cache below from being
        // reused.
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(providerPkg, 0);
            if (pkgInfo != null) {
                version = pkgInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        if (cache.isSet()) {
            if (!TextUtils.isEmpty(version) && TextUtils.equals(cache.text, version)) {
                "use same version cache, safeVersion : ".concat(String.valueOf(version));
                Boolean flag = cache.flag;
                if (flag != null) {
                    return flag.booleanValue();
                }
                return supported;
            }
        }
        // The version is stored before the query runs, so a failed query still records it and
        // pairs it with a false flag.
        cache.text = version;
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        Cursor cursor = null;
        try {
            // The string supported is passed as the selection arguments, and readCacheEntry then
            // reads the value and code columns of the answer.
            cursor = ctx.getContentResolver().query(uri, null, null, new String[]{"supported"}, null);
            if (cursor != null) {
                ValueData data = readCacheEntry(cursor);
                // Support requires code 1000 and value "0". For example, code 1000 with value "1"
                // counts as unsupported.
                if (1000 == data.code && "0".equals(data.value)) {
                    supported = true;
                } else {
                    supported = false;
                }
            }
        } catch (Exception e) {
            // A query failure leaves supported false. The finally block closes the cursor in
            // either case.
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        "query support, result : ".concat(String.valueOf(supported));
        cache.flag = supported;
        return supported;
    }

    /**
     * Registers at most one receiver per instance for the open-id change broadcast, and only
     * senders holding the named permission are delivered. The method is synchronized so that
     * concurrent calls cannot both see a null receiver.
     */
    public synchronized void registerChangeReceiver(Context ctx) {
        OpenIdChangeReceiver existing = (OpenIdChangeReceiver) this.receiverOrLoader;
        if (existing == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.meizu.flyme.openid.ACTION_OPEN_ID_CHANGE");
            OpenIdChangeReceiver receiver = new OpenIdChangeReceiver((byte) 0);
            this.receiverOrLoader = receiver;
            ctx.registerReceiver(receiver, filter,
                    "com.meizu.flyme.openid.permission.OPEN_ID_CHANGE", null);
        }
    }

    /**
     * Finds the class file for the container, falling back to the class container's own binary
     * class. It then returns the annotations stored under the signature in that class's memoized
     * storage. Any miss along the way gives the shared empty list.
     */
    public List loadAnnotationsByKey(ProtoContainer container, MemberSignature signature,
                                     boolean skipChecks, boolean checkPrefix,
                                     Boolean typeHint, boolean skipParamName) {
        BinaryClass binClass = this.findJvmClass(container, skipChecks, checkPrefix, typeHint, skipParamName);
        if (binClass == null && container instanceof ClassContainer) {
            AdConstants source = (AdConstants) ((ClassContainer) container).source;
            PartFlags raw = source instanceof PartFlags ? (PartFlags) source : null;
            binClass = raw != null ? raw.binaryClass : null;
        }
        if (binClass == null) {
            return EmptyLists.INSTANCE;
        }
        AnnotationStorage loader = (AnnotationStorage) ((MemoizedFunction) this.oaidHolder).invoke(binClass);
        List annotations = (List) loader.memberAnnotations.get(signature);
        return annotations != null ? annotations : EmptyLists.INSTANCE;
    }

    /**
     * Chooses the class file that holds a member's JVM data. With fromSources it is DefaultImpls
     * for interfaces or the part class for const package members. With noPrefix it is the outer
     * class for companion members. For package members it is the facade or part class; otherwise
     * the result is null.
     */
    public BinaryClass findJvmClass(ProtoContainer container, boolean fromSources, boolean noPrefix,
                                    Boolean forceCompile, boolean preferHighPriority) {
        ProtoTypeTable tt = (ProtoTypeTable) this.udidHolder;
        container.getClass();
        Object actual = container.source;
        ProtoClassKind interfaceKind = ProtoClassKind.INTERFACE;
        if (fromSources) {
            // When fromSources is set, forceCompile must be non-null. Callers pass the property's
            // isConst flag here.
            if (forceCompile == null) {
                String msg = "isConst should not be null for property (container=" + container + ")";
                throw new IllegalStateException(msg.toString());
            }
            if (container instanceof ClassContainer) {
                ClassContainer cls = (ClassContainer) container;
                if (cls.kind == interfaceKind) {
                    return BinaryClassLookup.find(tt, cls.classId.createNested(Identifier.of("DefaultImpls")),
                            (MetadataVersionSpec) this.receiverOrLoader);
                }
            }
            if (forceCompile.booleanValue() && container instanceof PackageContainer) {
                ScopeContext sc = actual instanceof ScopeContext ? (ScopeContext) actual : null;
                InternalClassName part = sc != null ? sc.className : null;
                if (part != null) {
                    Object wildcard = ElementKey.root;
                    String internalName = part.getInternalName();
                    internalName.getClass();
                    // The internal name uses slashes, so com/example/FooKt becomes
                    // com.example.FooKt, from which a top-level class id is built.
                    String slash = internalName.replace('/', '.');
                    return BinaryClassLookup.find(tt,
                            Input.topLevel(new ElementKey(Objects.requireNonNull(slash))),
                            (MetadataVersionSpec) this.receiverOrLoader);
                }
            }
        }
        if (noPrefix && container instanceof ClassContainer) {
            ClassContainer cls = (ClassContainer) container;
            if (cls.kind == ProtoClassKind.COMPANION_OBJECT) {
                ClassContainer outer = cls.outerClass;
                if (outer != null) {
                    ProtoClassKind outerKind = outer.kind;
                    // The outer class is returned only when it is a class or enum class, or when
                    // it is an interface or annotation class and preferHighPriority is set. Any
                    // other outer kind falls through to the package check.
                    if (outerKind == ProtoClassKind.CLASS || outerKind == ProtoClassKind.ENUM_CLASS
                        || (preferHighPriority && (outerKind == interfaceKind || outerKind == ProtoClassKind.ANNOTATION_CLASS))) {
                        AdConstants outerSrc = (AdConstants) outer.source;
                        BinaryClass result = outerSrc instanceof PartFlags ? ((PartFlags) outerSrc).binaryClass : null;
                        return result;
                    }
                }
            }
        }
        if (container instanceof PackageContainer && actual instanceof ScopeContext) {
            ScopeContext sc = (ScopeContext) actual;
            BinaryClass facade = sc.facadeClass;
            // A known facade class takes priority; otherwise the class id of the scope is looked
            // up.
            if (facade != null) {
                return facade;
            }
            return BinaryClassLookup.find(tt, sc.getClassId(), (MetadataVersionSpec) this.receiverOrLoader);
        }
        return null;
    }

    /**
     * Returns true only for a nested class named Container whose class file carries the
     * containerMeta annotation. A top-level Container, or a nested class with another name,
     * returns false before any lookup.
     */
    public boolean isContainerClass(Input classId) {
        if (classId.getOuterClassId() == null) return false;
        if (!Intrinsics.areEqual(classId.getShortClassName().asString(), "Container")) return false;
        BinaryClass jcls = BinaryClassLookup.find((ProtoTypeTable) this.udidHolder, classId,
                (MetadataVersionSpec) receiverOrLoader);
        if (jcls == null) return false;
        LinkedHashSet repeatable = SpecialAnnotations.classIds;
        Annotation[] anns = jcls.klass.getDeclaredAnnotations();
        anns.getClass();
        boolean found = false;
        for (Annotation ann : anns) {
            ann.getClass();
            Input annId = TypeNameResolver.classIdOf(SignUtil.javaClassOf(SignUtil.annotationClassOf(ann)));
            if (annId.equals(AnnotationClassIds.containerMeta)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Opens the asset named by receiverOrLoader as an Okio Source. Without an application context
     * it reports an illegal state through ExceptionThrowers and returns null.
     */
    public Source openDatabaseSource() throws IOException {
        // The asset is read through the application context
        ContextHolder holder = ContextHolder.instance;
        Context context = null;
        if (holder != null) {
            ContextProvider current = (ContextProvider) holder;
            if (current != null) {
                context = current.getContext();
            } else {
                context = null;
            }
        } else {
            context = null;
        }

        AssetManager assets = context != null ? context.getAssets() : null;
        if (assets == null) {
            // A null Build.FINGERPRINT selects the message that applies to plain unit tests.
            if (Build.FINGERPRINT == null) {
                ExceptionThrowers.throwIllegalState(
                        "Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test");
            } else {
                ExceptionThrowers.throwIllegalState(
                        "Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.");
            }
            return null;
        }

        String assetPath = (String) this.receiverOrLoader;
        InputStream inputStream = assets.open(assetPath);
        inputStream.getClass();
        return Okio.source(inputStream);
    }

    /**
     * Resolves the annotation class through CloseHelper.findClass using aaidHolder and vaidHolder,
     * then wraps it in a Transformer2 with the class id, target list and source. Both fields must
     * have been set by the four-argument constructor.
     */
    public Transformer2 createAnnotationScanner(Input classId, AdConstants source, List target) {
        AbstractDescriptorBase binderImpl = CloseHelper.findClass((ModuleScope) this.aaidHolder, classId,
                (PrefsAndPathHelper) this.vaidHolder);
        return new Transformer2(this, binderImpl, classId, target, source);
    }

    public Transformer2 createAnnotationIfAllowed(Input classId, ReflectAnnotationSource source, List result) {
        // Ids in SpecialAnnotations.classIds get no visitor, so callers skip those annotations.
        if (SpecialAnnotations.classIds.contains(classId)) {
            return null;
        }
        return this.createAnnotationScanner(classId, source, result);
    }

    /**
     * Reads a value of a property through the given selector. It finds the class file, builds the
     * signature with skipParamName set when the class's metadata version is at least
     * thresholdVersion, and applies callback to the class storage and the signature. A missing
     * class, signature or value gives null.
     */
    public Object loadConstantValue(ProtoContainer container, PropertyProto property,
                                    int kind, ExpectedType expectedType, Function2 callback) {
        Boolean constHint = ProtoFlags.isConst.get(property.flags);
        boolean flagsEnabled = JvmProtoSignatures.hasSyntheticFlag(property);
        BinaryClass binClass = this.findJvmClass(container, true, true, constHint, flagsEnabled);
        if (binClass == null && container instanceof ClassContainer) {
            AdConstants source = (AdConstants) ((ClassContainer) container).source;
            PartFlags raw = source instanceof PartFlags ? (PartFlags) source : null;
            binClass = raw != null ? raw.binaryClass : null;
        }
        Object result = null;
        if (binClass != null) {
            VersionNumber classVersion = binClass.header.metadataVersion;
            VersionNumber metadataVer = MetadataScopeFactory.thresholdVersion;
            metadataVer.getClass();
            boolean flagsEnabledBinClass = classVersion.isAtLeast(metadataVer.major, metadataVer.minor, metadataVer.patch);
            MemberSignature sig = resolveKey(property,
                    (NameTable) container.nameResolver,
                    (ProtoTypeTable) container.typeTable,
                    kind,
                    flagsEnabledBinClass);
            if (sig != null) {
                Object loader = ((MemoizedFunction) this.oaidHolder).invoke(binClass);
                result = callback.invoke(loader, sig);
                if (result == null) {
                    return null;
                }
                // Unsigned types are stored as their signed counterparts
                if (UnsignedTypeCheck.isUnsigned(expectedType)) {
                    // For example, an expected UInt with a stored IntConstantValue of -1 becomes
                    // UIntConstantValue(-1), which reads as 4294967295. Other value kinds, and
                    // values whose expected type is not unsigned, pass through unchanged.
                    ValueWrapper cv = (ValueWrapper) result;
                    if (cv instanceof ByteConstantValue) {
                        return new UByteConstantValue(((Number) ((ByteConstantValue) cv).value).byteValue());
                    } else if (cv instanceof ShortConstantValue) {
                        return new UShortConstantValue(((Number) ((ShortConstantValue) cv).value).shortValue());
                    } else if (cv instanceof IntConstantValue) {
                        return new UIntConstantValue(((Number) ((IntConstantValue) cv).value).intValue());
                    } else if (cv instanceof LongConstantValue) {
                        return new ULongConstantValue(((Number) ((LongConstantValue) cv).value).longValue());
                    }
                }
            }
        }
        return result;
    }

    /**
     * With kind 1, the signature is built with flag 0x28 and queried with mask 8. Other kinds use
     * the 0x30 signature and load with skipChecks and checkPrefix both set. Everything else yields
     * the empty list.
     */
    public List getAnnotationsByKind(ProtoContainer container, PropertyProto element, int kind) {
        ProtoTypeTable tt = (ProtoTypeTable) container.typeTable;
        MemberSignature sig;
        Boolean isConst = ProtoFlags.isConst.get(element.flags);
        boolean constFlag = JvmProtoSignatures.hasSyntheticFlag(element);
        NameTable nr = (NameTable) container.nameResolver;
        if (kind == 1) {
            sig = CoroutineCheck.propertySignatureDefaults(element, nr, tt, 0x28);
            if (sig != null) {
                return queryWithDefaults(this, container, sig, isConst, constFlag, 8);
            }
        } else {
            sig = CoroutineCheck.propertySignatureDefaults(element, nr, tt, 0x30);
            if (sig != null) {
                // Only kind 3 accepts signatures of delegate fields
                boolean isDelegate = kind == 3;
                // A signature ending in $delegate passes only for kind 3, and one without that
                // suffix passes only for other kinds, such as 2.
                boolean matchesSuffix = TextChecks.endsWith(sig.signature, "$delegate", false) == isDelegate;
                if (matchesSuffix) {
                    return this.loadAnnotationsByKey(container, sig, true, true, isConst, constFlag);
                }
            }
        }
        return EmptyLists.INSTANCE;
    }

    /**
     * Reads two length-prefixed byte strings from the asset, each made of a 4-byte big-endian
     * length followed by that many bytes. The latch in oaidHolder is counted down in every case,
     * including failure, so an await on it never blocks forever.
     */
    public void readDatabaseHeader() throws IOException {
        try {
            BufferedSource source = Okio.buffer(this.openDatabaseSource());
            ByteString part1;
            ByteString part2;
            try {
                part1 = source.readByteString((long) source.readInt());
                part2 = source.readByteString((long) source.readInt());
            } catch (Throwable e) {
                // On a read failure, the source is handed to closeFinally together with the caught
                // error before the error is rethrown.
                CloseHelper.closeFinally(source, e);
                throw e;
            }
            source.close();
            // The two parts are assigned together under the instance lock: part1 goes to
            // aaidHolder and part2 to vaidHolder.
            synchronized (this) {
                part1.getClass();
                this.aaidHolder = part1;
                part2.getClass();
                this.vaidHolder = part2;
            }
        } finally {
            ((CountDownLatch) this.oaidHolder).countDown();
        }
    }

    /**
     * Loader mode: oaidHolder memoizes a BinaryClassStorageLoader bound to this instance, and
     * receiverOrLoader starts at the default metadata version spec.
     */
    public DeviceIdProvider(ModuleScope binaryClassFactory, PrefsAndPathHelper versionRequirementColl,
                            CacheFactory cache, ProtoTypeTable typeTable) {
        this.udidHolder = typeTable;
        this.oaidHolder = cache.createMemoized(new BinaryClassStorageLoader(this, (byte) 0));
        this.aaidHolder = binaryClassFactory;
        this.vaidHolder = versionRequirementColl;
        this.openIdCache = new ExtensionWriter(binaryClassFactory, versionRequirementColl);
        this.receiverOrLoader = MetadataVersionSpec.defaultVersion;
    }
}
