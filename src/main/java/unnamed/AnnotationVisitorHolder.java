/*
 * Groups several separate helpers in one class, and each helper has its own constructor and its
 * own set of methods. The annotation-reading helpers collect constant values into lists and hand
 * them to a collector or a per-member map when finishAnnotation runs. The lookup helpers index
 * proto lists in LinkedHashMaps keyed by resolved name or class id. The remaining helpers wrap
 * shared preferences, a reference-tracked resource cache drained by its own thread, and cached
 * storage directories. A method called on an object built by a different constructor casts a field
 * to the wrong type and can fail with ClassCastException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Serves several unrelated roles; kind selects the role and the fields are reused per role.
public final class AnnotationVisitorHolder implements ClassAnnotationVisitor, AnnotationArgsVisitor, ArrayArgsVisitor, ClassDataLookup {
    /**
     * Set once by every constructor and never reassigned. Depending on the role it holds the
     * enum-entry map, a loader, a resolver, a member signature, a preferences name, a header map,
     * an executor or a parent holder.
     */
    public final Object owner;
    public int kind;
    public Object items;
    public Object store;
    public Object extra;

    /**
     * Enum-class role (kind 6): indexes the proto's enum entries by their resolved names, and
     * keeps a memo for resolving single entries and a lazy value for the entry names.
     */
    public AnnotationVisitorHolder(DeserializedClass descriptor) {
        this.kind = 6;
        this.items = descriptor;
        List entries = descriptor.proto.enumEntryList;
        // The computed capacity is raised to at least 16. For example, a result of 4 becomes 16,
        // while 40 stays 40.
        int size = MapSizing.capacityFor(CollectionSizes.sizeOrDefault(entries, 10));
        // A LinkedHashMap keeps the entries in proto order. If two entries resolve to the same
        // name, the later one replaces the earlier one.
        Map map = new LinkedHashMap<>(size < 16 ? 16 : size);
        for (Object entry : entries) {
            map.put(NameIds.toName((NameTable) descriptor.context.nameResolver, ((EnumEntryProto) entry).nameIndex), entry);
        }
        this.owner = map;
        this.store = ((DeserializationParts) descriptor.context.components).storageManager
                .createNullableMemo(new EnumEntryResolver(2, this, descriptor));
        LockingStorage storage = ((DeserializationParts) descriptor.context.components).storageManager;
        this.extra = new StoredLazyValue(storage, new EnumNamesComputer(this, 5));
    }

    /**
     * Array-visitor role (kind 4, where owner is the loader). The nested annotation is written
     * into a fresh list, and the wrapper returned here is a kind-3 holder whose parent is this
     * array, so finishing it appends the annotation to this array's items.
     */
    @Override
    public AnnotationArgsVisitor openNestedAnnotation(ClassRef annotationClassId) {
        ArrayList<ConstValue> elements = new ArrayList<>();
        AnnotationArgsCollector result = ((BinaryAnnotationLoader) this.owner).nestedVisitor(annotationClassId, SourceElem.NONE, elements);
        return new AnnotationVisitorHolder(result, this, elements);
    }

    /**
     * Delegates to the collector held in owner, as in kind 3.
     */
    @Override
    public AnnotationArgsVisitor openAnnotation(ClassRef descriptor, Identifier annotationName) {
        return ((AnnotationArgsCollector) this.owner).openAnnotation(descriptor, annotationName);
    }

    /**
     * Package-index role (kind 9). getClass() throws on a null id, and an id that is not in the
     * index gives null. A hit combines the resolver, the class proto, the version and the source
     * element looked up for that id.
     */
    @Override
    public ClassDataBundle resolve(ClassRef classId) {
        classId.getClass();

        ClassProto classProto = (ClassProto) ((LinkedHashMap) this.items).get(classId);
        if (classProto == null) {
            return null;
        }

        ClassDataBundle data = new ClassDataBundle((ProtoNameResolver) this.owner, classProto, (MetaVersion) this.store,
                (SourceElem) ((ClassSourceLookup) this.extra).invoke(classId));
        return data;
    }

    /**
     * Array-visitor role. When ConstValues.create returns null for an unsupported value, an error
     * constant naming the argument is added instead, so the value is never silently dropped.
     */
    @Override
    public void addArrayElement(Object value) {
        ArrayList list = (ArrayList) this.items;
        BinaryAnnotationLoader loader = (BinaryAnnotationLoader) this.owner;
        Identifier name = (Identifier) this.store;
        ConstValue constant = ConstValues.create((ModuleRef) loader.module, value);
        if (constant == null) {
            String msg = "Unsupported annotation argument: " + name;
            constant = new ErrorConstValue(msg);
        }
        list.add(constant);
    }

    @Override
    public void addValue(Identifier name, Object value) {
        ((AnnotationArgsCollector) this.owner).addValue(name, value);
    }

    /**
     * Each case completes the visitor built by the matching constructor: kind 1 stores a member's
     * annotations, kind 3 closes a nested annotation, and all other kinds (used by kind 4) close
     * an array argument.
     */
    @Override
    public void finishAnnotation() {
        switch (kind) {
            case 1: {
                ArrayList elements = (ArrayList) this.items;
                // An empty list is not stored, so members without annotations get no entry in the
                // map.
                if (!elements.isEmpty()) {
                    ((HashMap) ((MemberAnnotationsVisitor) this.store).memberAnnotations).put((MemberSig) this.owner, elements);
                }
                return;
            }
            // items is the list given to the nested collector in openNestedAnnotation. The
            // collector is finished first, then its single entry is wrapped as a constant and
            // appended to the parent array's items.
            case 3: {
                ((AnnotationArgsCollector) this.store).finishAnnotation();
                ((ArrayList) ((AnnotationVisitorHolder) this.extra).items)
                        .add(new AnnotationConstValue((AnnotationInfo) ListOps.single((ArrayList) this.items)));
                return;
            }
            default: {
                AnnotationArgsCollector collector = (AnnotationArgsCollector) this.extra;
                Identifier name = (Identifier) this.store;
                ArrayList elements = (ArrayList) this.items;
                // If the annotation class declares a parameter with this name, the elements are
                // compacted and stored under that name as an array constant typed by the
                // parameter.
                ValueParam parameter = AnnotationParams.findParameter(name, (ClassDescriptorRef) collector.annotationClass);
                if (parameter != null) {
                    HashMap arguments = (HashMap) collector.arguments;
                    List list = ListTools.compact(elements);
                    TypeRef type = ((TypedValueParam) parameter).getType();
                    arguments.put(name, new TypedArrayConst(list, type));
                } else if (((BinaryAnnotationLoader) collector.loader).isRepeatableContainer((ClassRef) collector.annotationClassId)
                        && Equality.areEqual(name.asString(), "value")) {
                    ArrayList annotations = new ArrayList<>();
                    for (Object element : elements) {
                        if (element instanceof AnnotationConstValue) {
                            annotations.add(element);
                        }
                    }
                    Collection results = (List) collector.results;
                    for (AnnotationConstValue annotation : (ArrayList<AnnotationConstValue>) annotations) {
                        results.add((AnnotationInfo) annotation.value);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void addArrayEnum(ClassRef enumClassId, Identifier entryName) {
        ((ArrayList) this.items).add(new EnumConstValue(enumClassId, entryName));
    }

    /**
     * Member role (kind 1). Annotations opened here fill items, which finishAnnotation then stores
     * under the member's signature.
     */
    @Override
    public AnnotationArgsVisitor openClassAnnotation(ClassRef classRef, AnnotationSource source) {
        return ((BinaryAnnotationLoader) ((MemberAnnotationsVisitor) this.store).loader).annotationVisitor(classRef, source, (ArrayList) this.items);
    }

    /**
     * Preferences role (kind 11). Returns "" when the preferences are missing, when the key is
     * absent, or when the stored value is empty.
     */
    public String getString(String key) {
        SharedPreferences preferences = (SharedPreferences) this.store;
        if (preferences != null) {
            String string = preferences.getString(key, "");
            if (!TextChecks.isEmpty(string)) {
                return string;
            }
        }
        return "";
    }

    /**
     * Cache role. The new reference is registered with the queue held in extra. A replaced
     * reference for the same key has its resource cleared, so a later cleanup of it returns early
     * instead of releasing the resource a second time.
     */
    public synchronized void activate(CacheKey key, CachedResource resource) {
        ResourceRef ref = new ResourceRef(key, resource, (ReferenceQueue) this.extra);
        ResourceRef previous = (ResourceRef) ((HashMap) this.store).put(key, ref);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Writes the pending edits, then, if preferences were loaded, fetches the preferences again
     * from the context.
     */
    public void commit() {
        System.currentTimeMillis();
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.extra;
        if (editor != null) {
            editor.commit();
        }
        if ((SharedPreferences) this.store != null) {
            Context context = (Context) this.items;
            if (context != null) {
                this.store = context.getSharedPreferences((String) this.owner, 0);
            }
        }
    }

    /**
     * Ignores empty keys and the key "t". The editor is created on first use and kept in extra, so
     * removals are only written when commit runs.
     */
    public void remove(String key) {
        if (!TextChecks.isEmpty(key) && !key.equals("t")) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.extra;
            if (editor == null) {
                SharedPreferences preferences = (SharedPreferences) this.store;
                if (preferences != null) {
                    editor = preferences.edit();
                    this.extra = editor;
                }
            }
            if (editor != null) {
                editor.remove(key);
            }
        }
    }

    /**
     * The map entry is removed and the resource is read while the lock is held, but onReleased is
     * called after the lock is released. Only cacheable references that still hold a resource are
     * passed on to the engine.
     */
    public void cleanup(ResourceRef ref) {
        ResourceData resource;
        synchronized (this) {
            ((HashMap) this.store).remove(ref.key);
            if (!ref.cacheable || ref.resource == null) {
                return;
            }
            resource = ref.resource;
        }
        CachedResource cached = new CachedResource(resource, true, false, ref.key, (ResourceEngine) this.items);
        ((ResourceEngine) this.items).onReleased(ref.key, cached);
    }

    public HashMap getRequestProperties() {
        return (HashMap) this.owner;
    }

    /**
     * Missing-class role (kind 8). getClass() rejects a null class ref, and the memoized function
     * held in items is invoked with the class ref and the list combined into a single key.
     */
    public ClassDescriptorRef findClass(ClassRef classRef, List list) {
        classRef.getClass();
        return (ClassDescriptorRef) ((CachedFunction) this.items).invoke(new ClassRequestKey(classRef, list));
    }

    /**
     * Returns the cached directory once one is set. The first call tries a folder on the primary
     * storage. If that fails or throws, the app's files directory is used and cached, provided the
     * context is not null.
     */
    public File getBasePath(Context context) {
        try {
            if ((File) this.extra == null) {
                StorageEntry storage = StorageLocator.primaryStorage(context);
                if (storage != null) {
                    String path = storage.path;
                    File file = new File(path, "osmdroid");
                    this.extra = file;
                    file.mkdirs();
                } else if (!new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "osmdroid").mkdirs()) {
                    Log.e("OsmDroid", "Directory not created");
                }
            }
        } catch (Exception e) {
            Log.d("OsmDroid", "Unable to create base path at " + (File) this.extra, e);
        }
        File basePath = (File) this.extra;
        if (basePath == null && context != null) {
            basePath = context.getFilesDir();
            this.extra = basePath;
        }
        return basePath;
    }

    @Override
    public void addArrayClassLiteral(ClassLiteral literal) {
        ((ArrayList) this.items).add(new ClassLiteralConst(new ClassLiteralWrapper(literal)));
    }

    /**
     * The tiles folder under the base path is cached in items. mkdirs runs on every call, so a
     * deleted folder is created again.
     */
    public File getTileCache(Context context) {
        File tiles = (File) this.items;
        if (tiles == null) {
            tiles = new File(getBasePath(context), "tiles");
            this.items = tiles;
        }
        try {
            tiles.mkdirs();
        } catch (Exception e) {
            Log.d("OsmDroid", "Unable to create tile cache path at " + (File) this.items, e);
        }
        return (File) this.items;
    }

    /**
     * Checks this key, then recurses through the parent held in owner. It returns true if this
     * holder or any ancestor has an equal key, and false once the chain ends without a match.
     */
    public boolean isInChain(ScopeKey key) {
        if (!((ScopeKey) this.store).equals(key)) {
            AnnotationVisitorHolder parent = (AnnotationVisitorHolder) this.owner;
            if (parent == null || !parent.isInChain(key)) {
                return false;
            }
        }
        return true;
    }

    public AnnotationArgsCollector openParameterAnnotation(int index, ClassRef classRef, AnnotationSource source) {
        MemberSig signature = (MemberSig) this.owner;
        // A parameter's key is the member signature plus '@' and the index. For example, signature
        // "f(I)V" with index 0 gives "f(I)V@0".
        MemberSig parameterSignature = new MemberSig(new StringBuilder(signature.signature).append('@').append(index).toString());
        MemberAnnotationsVisitor visitor = (MemberAnnotationsVisitor) this.extra;
        HashMap annotations = (HashMap) visitor.memberAnnotations;
        List list = (List) annotations.get(parameterSignature);
        // Each key gets one list, so several annotations on the same parameter are appended to a
        // shared list.
        if (list == null) {
            list = new ArrayList<>();
            annotations.put(parameterSignature, list);
        }
        return ((BinaryAnnotationLoader) visitor.loader).annotationVisitor(classRef, source, list);
    }

    @Override
    public void addClassLiteral(Identifier name, ClassLiteral literal) {
        ((AnnotationArgsCollector) this.owner).addClassLiteral(name, literal);
    }

    @Override
    public ArrayArgsVisitor openArray(Identifier name) {
        return ((AnnotationArgsCollector) this.owner).openArray(name);
    }

    @Override
    public void addEnum(Identifier name, ClassRef enumClassId, Identifier entryName) {
        ((AnnotationArgsCollector) this.owner).addEnum(name, enumClassId, entryName);
    }

    /**
     * Preferences role. With a null context, store stays null, so getString returns "" and remove
     * does nothing.
     */
    public AnnotationVisitorHolder(Context context, String name) {
        this.kind = 11;
        this.store = null;
        this.extra = null;
        this.owner = name;
        this.items = context;
        if (context != null) {
            this.store = context.getSharedPreferences(name, 0);
        }
    }

    public AnnotationVisitorHolder(LockingStorage storage, ModuleDesc module) {
        this.kind = 8;
        this.owner = storage;
        this.store = module;
        this.extra = storage.createMemo(new MissingClassFactory(this, 1));
        this.items = storage.createMemo(new MissingClassFactory(this, 0));
    }

    /**
     * Package-index role: maps each class proto to the class id resolved from its fully qualified
     * name index, with the same capacity floor of 16 used for enum entries.
     */
    public AnnotationVisitorHolder(PackageProto packageProto, ProtoNameResolver resolver, MetaVersion version, ClassSourceLookup sourceLookup) {
        this.kind = 9;
        this.owner = resolver;
        this.store = version;
        this.extra = sourceLookup;
        List classes = packageProto.classList;
        int size = MapSizing.capacityFor(CollectionSizes.sizeOrDefault(classes, 10));
        Map map = new LinkedHashMap<>(size < 16 ? 16 : size);
        for (Object entry : classes) {
            map.put(NameIds.toClassId((ProtoNameResolver) this.owner, ((ClassProto) entry).fqNameIndex), entry);
        }
        this.items = map;
    }

    public AnnotationVisitorHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.owner = new HashMap<>();
                // Locale.US keeps day and month names in English whatever the device locale is.
                this.store = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                return;
            default: {
                // Every instance built with a kind other than 5 starts its own single-thread
                // executor and runs the CleanupRunnable on it immediately.
                Executor executor = Executors.newSingleThreadExecutor(new ActiveThreadFactory(0));
                this.store = new HashMap<>();
                this.extra = new ReferenceQueue<>();
                this.owner = executor;
                executor.execute(new CleanupRunnable(this, 1));
                return;
            }
        }
    }

    public AnnotationVisitorHolder(ArrayList parsers, ThumbnailLookup query, BufferPool pool, ContentResolver resolver) {
        this.kind = 0;
        this.owner = query;
        this.store = pool;
        this.extra = resolver;
        this.items = parsers;
    }

    /**
     * store and extra both hold the visitor, so openClassAnnotation and openParameterAnnotation
     * reach the same member map and loader.
     */
    public AnnotationVisitorHolder(MemberAnnotationsVisitor visitor, MemberSig signature) {
        this.kind = 1;
        this.extra = visitor;
        this.store = visitor;
        this.owner = signature;
        this.items = new ArrayList<>();
    }

    public AnnotationVisitorHolder(BinaryAnnotationLoader loader, Identifier name, AnnotationArgsCollector collector) {
        this.kind = 4;
        this.owner = loader;
        this.store = name;
        this.extra = collector;
        this.items = new ArrayList<>();
    }

    /**
     * owner and store both hold the collector, so the delegating methods and finishAnnotation act
     * on the same collector.
     */
    public AnnotationVisitorHolder(AnnotationArgsCollector collector, AnnotationVisitorHolder parent, ArrayList elements) {
        this.kind = 3;
        this.store = collector;
        this.extra = parent;
        this.items = elements;
        this.owner = collector;
    }

    public AnnotationVisitorHolder(Object owner, Object store, Object extra, Object items, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.store = store;
        this.extra = extra;
        this.items = items;
    }
}
