/*
 * Bundles several unrelated roles behind four untyped fields whose meaning depends on the
 * constructor used. The roles are proto entries indexed by resolved name, annotation visitors that
 * collect argument values into lists and move them to an outer map or visitor on flush, a
 * SharedPreferences reader and remover, a reference-queue cache map with release callbacks, and
 * lazily created storage directories. Every method casts the fields to the types its role expects,
 * so a method works only on an instance built by the matching constructor and otherwise fails with
 * ClassCastException. Nested annotation visiting links instances: visitAnnotation creates a mode-3
 * helper whose editor points back to its creator, and that helper's flush appends into the
 * creator's list.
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Multi-purpose holder; {@link #mode} tells which role an instance was built for and how the
 * four generic fields are used.
 */
public final class PrefsAndPathHelper
        implements AnnotationVisitor, ArgumentVisitor,
        ValueVisitor, Converter {
    /**
     * Values set by the constructors: 0 content source, 1 member annotations, 3 nested annotation
     * argument, 4 annotation arguments, 5 date header map, 6 module data, (8 mileage notice: now MileageNoticeBinder), 9 lazy
     * pair, 10 class list, 12 shared preferences; any other value here starts the background cache
     * thread.
     */
    public byte mode;
    /**
     * Role-dependent slots: store is the SharedPreferences in mode 12, the entry HashMap in the
     * cache role and the argument Name in mode 4, while editor holds an editor, a ReferenceQueue,
     * a loader or a parent visitor depending on the constructor.
     */
    public Object store;
    public Object editor;
    /**
     * Set once by every constructor; isEquivalent reads it as the parent in a chain of helpers.
     */
    public final Object primary;
    public Object secondary;

    public PrefsAndPathHelper(ModuleData moduleData) {
        this.mode = 6;
        this.secondary = moduleData;
        List entries = moduleData.proto.entries;
        entries.getClass();
        Iterable iterable = (Iterable) entries;
        // Capacity comes from ReflectionUtils.mapCapacity of the entry count (10 when the iterable
        // is not a collection) and is raised to 16 when smaller.
        int tLength = ReflectionUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(
                iterable, 10));
        Map result;
        if (tLength < 16) {
            tLength = 16;
        }
        result = (Map) (new LinkedHashMap(tLength));
        Iterator iterator = iterable.iterator();
        Object element;
        FieldProto it;
        while (iterator.hasNext()) {
            element = iterator.next();
            it = (FieldProto) element;
            // Entries are keyed by their resolved name; on a duplicate name the later entry
            // replaces the value but keeps the first one's position in the LinkedHashMap.
            result.put(KeyFactory.keyOf((NameResolver) moduleData.context.nameResolver, it.nameId), element);
        }

        // primary is filled before this is passed to ComponentFactory and ReadyCallback, so the
        // instance they receive already holds its map.
        this.primary = result;
        ModuleData data = (ModuleData) this.secondary;
        // store becomes a memoized function and editor a LazyValue over a ReadyCallback, both
        // built from the storage reached through secondary.
        this.store = ((ModuleComponents) data.context.components).storage
                .createMemoizedFunction(new ComponentFactory(this,
                        data, (byte) 2));
        Variance variance = ((ModuleComponents) ((ModuleData) this.secondary).context.components).storage;
        ReadyCallback callback = new ReadyCallback(this, (byte) 5);
        variance.getClass();
        this.editor = new LazyValue(variance, callback);
    }

    /**
     * Valid only where primary is a HashMap, namely the mode-5 header map or the mode-6
     * LinkedHashMap; in other roles the cast throws.
     */
    public HashMap getMap() {
        return (HashMap) this.primary;
    }

    public PrefsAndPathHelper(ClassListProto proto, ContextHolder contextHolder, ContextHolderValue holderValue, ValueLoader loader) {
        this.mode = 10;
        this.primary = contextHolder;
        this.store = holderValue;
        this.editor = loader;
        List classes = proto.classes;
        classes.getClass();
        Iterable iterable = (Iterable) classes;
        int tLength = ReflectionUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(
                iterable, 10));
        Map result;
        if (tLength < 16) {
            tLength = 16;
        }
        result = (Map) (new LinkedHashMap(tLength));
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ClassProto it = (ClassProto) element;
            // Keys come from KeyFactory.createKey with this.primary, which is why primary is
            // assigned before the loop; visitAnnotationSet later looks classes up in this map.
            result.put(KeyFactory.createKey((ContextHolder) this.primary, it.nameId), element);
        }

        this.secondary = result;

    }

    public PrefsAndPathHelper(ArrayList all, ContentSource contentSource, ResolverHolder resolverHolder, ContentResolver contentResolver) {
        mode = 0;
        this.primary = contentSource;
        this.store = resolverHolder;
        this.editor = contentResolver;
        this.secondary = all;
    }

    /**
     * store is set before the two lazy values are created, so both LazyInitializer objects, which
     * receive this instance, find it filled; editor uses kind 1 and secondary kind 0.
     */
    public PrefsAndPathHelper(Variance variance, ViewModelHolder viewModelHolder) {
        this.mode = 9;
        viewModelHolder.getClass();
        this.primary = variance;
        this.store = viewModelHolder;
        this.editor = variance.createLazyValue(new LazyInitializer(this, (byte) 1));
        this.secondary = variance.createLazyValue(new LazyInitializer(this, (byte) 0));
    }

    public PrefsAndPathHelper(Context context, String str) {
        mode = 12;
        store = null;
        editor = null;
        this.primary = str;
        this.secondary = context;
        // Without a context store stays null, so getString returns an empty string and
        // removePreference does nothing; mode 0 below is Context.MODE_PRIVATE.
        if (context != null) {
            store = context.getSharedPreferences(str, 0);
        }
    }

    public PrefsAndPathHelper(byte mode) {
        this.mode = mode;
        switch (mode) {
            case 5:
                this.primary = new HashMap<>();
                // HTTP-style date pattern; Locale.US keeps day and month names in English whatever
                // the device locale.
                this.store = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                break;
            default:
                // Any other mode builds the cache role: one worker thread, a HashMap of CacheEntry
                // objects in store and a ReferenceQueue in editor, both assigned before a
                // ShowResultRunnable of kind 1 is submitted to that thread.
                Executor executor = Executors.newSingleThreadExecutor(new ThreadFactoryImpl((byte) 0));
                this.store = new HashMap<>();
                this.editor = new ReferenceQueue<>();
                this.primary = executor;
                executor.execute(new ShowResultRunnable(this, (byte) 1));
        }
    }

    /**
     * The same PushCallback goes into store and editor, because visitSourceAnnotation reads it
     * through store and visitArrayElement through editor; secondary collects this member's
     * annotations until flush.
     */
    public PrefsAndPathHelper(PushCallback conditionsHolder, MemberSignature annotationTarget) {
        this.mode = 1;
        this.editor = conditionsHolder;
        this.mode = 1;
        this.store = conditionsHolder;
        this.primary = annotationTarget;
        this.secondary = new ArrayList();
    }

    /**
     * secondary collects one value per visited element, and the default flush branch turns the
     * list into the argument named by store on the Transformer2 in editor.
     */
    public PrefsAndPathHelper(DeviceIdProvider virtualFileFactory, Name classId, Transformer2 annotationVisitor) {
        this.mode = 4;
        this.primary = virtualFileFactory;
        this.store = classId;
        this.editor = annotationVisitor;
        this.secondary = new ArrayList();
    }

    /**
     * The nested visitor sits in both primary and store so delegated visits and flush reach it;
     * editor is the outer helper that receives the finished annotation.
     */
    public PrefsAndPathHelper(Transformer2 annotationArgumentVisitor, PrefsAndPathHelper visitor, ArrayList args) {
        this.mode = 3;
        this.store = annotationArgumentVisitor;
        this.editor = visitor;
        this.secondary = args;
        this.primary = annotationArgumentVisitor;
    }

    /**
     * Raw assignment for roles without a dedicated constructor; b becomes mode as given.
     */
    public PrefsAndPathHelper(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.mode = b;
        this.primary = obj;
        this.store = obj2;
        this.editor = obj3;
        this.secondary = obj4;
    }

    @Override
    public ArgumentVisitor visitAnnotationArgument(Input input, Name name) {
        // Delegates to the Transformer2 in primary, as visitValue, visitConstantValue, visitArray
        // and visitEnumEntry also do.
        return ((Transformer2) this.primary).visitAnnotationArgument(input, name);
    }

    @Override
    public void visitValue(Name name, Object obj) {
        ((Transformer2) this.primary).visitValue(name, obj);
    }

    @Override
    public ArgumentVisitor visitAnnotation(Input input) {
        // The same fresh list goes to the nested visitor and to the new mode-3 helper, which takes
        // its single element on flush and appends it to this instance's list.
        ArrayList arrayList = new ArrayList();
        return new PrefsAndPathHelper(((DeviceIdProvider) this.primary).visitorFor(input, AdConstants.DEFAULT, arrayList), this, arrayList);
    }

    @Override
    public Result visitAnnotationSet(Input cls) {
        AdConstants list;
        // A class absent from the index built in the mode-10 constructor returns null without
        // calling the loader.
        ClassProto proto = (ClassProto) ((LinkedHashMap) this.secondary).get(cls);
        if (proto == null) {
            return null;
        }

        list = (AdConstants) ((ValueLoader) this.editor).invoke(cls);
        return new Result((ContextHolder) this.primary, proto, (ContextHolderValue) this.store, list);
    }

    @Override
    public void visitArgument(Object obj) {
        OptionalValue value;
        ArrayList arrayList = (ArrayList) this.secondary;
        DeviceIdProvider virtualFileFactory = (DeviceIdProvider) this.primary;
        Name name = (Name) this.store;
        OptionalValue constant = PlatformAdapter.createConstant((WrapperType) virtualFileFactory.module, obj);
        // An unsupported value still adds one ErrorValue naming the argument, so the list gains
        // exactly one entry per visited element.
        if (constant == null) {
            value = new ErrorValue("Unsupported annotation argument: " + name);
        } else {
            value = constant;
        }
        arrayList.add(value);
    }

    @Override
    public void visitEnumArgument(Input cls, Name name) {
        ((ArrayList) this.secondary).add(new EnumEntry(cls, name));
    }

    @Override
    public ArgumentVisitor visitSourceAnnotation(Input cls, AnnotationSet annotationSet) {
        // Annotations found are appended to this member's list, which flush case 1 stores.
        return ((DeviceIdProvider) ((PushCallback) this.store).provider).loadAnnotation(cls, annotationSet, (ArrayList) this.secondary);
    }

    /**
     * An empty string is returned when there are no preferences or the stored value is missing or
     * empty.
     */
    public String getString(String str) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.store;
        if (sharedPreferences == null) {
            return "";
        }
        String string = sharedPreferences.getString(str, "");
        if (StringChecks.isEmpty(string)) {
            return "";
        }
        return string;
    }

    /**
     * Synchronized with the map removal in onEntryCleared. A replaced entry has its resource
     * dropped before clear(), so if it still reaches onEntryCleared the release callback is
     * skipped for it.
     */
    public synchronized void putEntry(Key key, CacheValue value) {

        CacheEntry put = (CacheEntry) ((HashMap) this.store).put(key,
                new CacheEntry(key, value, (ReferenceQueue) this.editor));
        if (put != null) {
            put.resource = null;
            put.clear();
        }
    }

    /**
     * commit() writes synchronously; the preferences are then fetched again by the name in
     * primary, but only when they had been loaded and a context is held.
     */
    public void commitAndReload() {
        long epochMilli = System.currentTimeMillis();
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        if (editor != null) {
            editor.commit();
        }
        if (((SharedPreferences) this.store) == null) {
            return;
        }
        Context context = (Context) this.secondary;
        if (context == null) {
            return;
        }
        this.store = context.getSharedPreferences((String) this.primary, 0);
    }

    public void removePreference(String str) {
        // Empty keys and the key "t" are ignored.
        if (StringChecks.isEmpty(str) || str.equals("t")) {
            return;
        }
        // The editor is created on the first removal and kept, so several removals wait in it
        // until commitAndReload commits them.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        if (editor == null) {
            SharedPreferences sharedPreferences = (SharedPreferences) this.store;
            if (sharedPreferences == null) {
                return;
            }
            editor = sharedPreferences.edit();
            this.editor = editor;
        }
        if (editor == null) {
            return;
        }
        editor.remove(str);
    }

    /**
     * The map removal runs under the lock and the release callback outside it; only cacheable
     * entries that still hold a resource are reported, wrapped in a new CacheValue for the
     * listener in secondary.
     */
    public void onEntryCleared(CacheEntry cacheEntry) {
        DecodeResult decodeResult;
        synchronized (this) {
            ((HashMap) this.store).remove(cacheEntry.key);
            if (!cacheEntry.cacheable || (decodeResult = cacheEntry.resource) == null) {
                return;

            }
        }
        CacheValue value = new CacheValue(decodeResult, true, false, cacheEntry.key, (CacheListener) this.secondary);
        ((CacheListener) this.secondary).onEntryReleased(cacheEntry.key, value);
    }

    public AbstractDescriptorBase invokeFactory(Input input, List list) {
        // getClass() throws NullPointerException for a null input before the request is built; the
        // result comes from the ClassFinder in secondary.
        input.getClass();
        ResolveRequest request = new ResolveRequest(input, list);
        return (AbstractDescriptorBase) ((ClassFinder) this.secondary).invoke(request);
    }

    @Override
    public void visitConstant(Constant constant) {
        ((ArrayList) this.secondary).add(new ConstantWrapper(new ValueHolder(constant)));
    }

    @Override
    public void flush() {
        // Modes 1 and 3 have their own branches; mode 4 and every other mode take the default
        // branch.
        switch (this.mode) {
            case 1:
                // keep the collected annotations for the member signature
                ArrayList collected = (ArrayList) this.secondary;
                // Empty lists are not stored, so memberAnnotations only gains keys for members
                // that had annotations.
                if (!collected.isEmpty()) {
                    ((HashMap) ((PushCallback) this.store).memberAnnotations).put((MemberSignature) this.primary, collected);
                }
                return;
            case 3:
                // a nested annotation is done: hand its single result to the outer visitor
                ((Transformer2) this.store).flush();
                ArrayList args = (ArrayList) ((PrefsAndPathHelper) this.editor).secondary;
                Object element;

                element = CollectionUtil.single((ArrayList) this.secondary);
                args.add(new ArrayValueWrapper((AnnotationInfo) element));
                return;
            default:
                // an array argument is done: store it as a typed list or unwrap repeated annotations
                Transformer2 collector = (Transformer2) this.editor;
                Name name = (Name) this.store;
                ArrayList arrayList = (ArrayList) this.secondary;
                // Elements become a list typed from the parameter of that name when one exists;
                // otherwise they are kept only when the annotation is a repeatable container and
                // the argument is named value, and dropped in any other case.
                ParameterDescriptor parameter = ReflectionUtils.findParameterByName(name, (AbstractDescriptorBase) collector.descriptor);
                if (parameter != null) {
                    HashMap hashMap = (HashMap) collector.arguments;
                    List compacted = ReflectionSupport.compact(arrayList);
                    ItemType type = ((TypedValue) parameter).getType();
                    type.getClass();
                    hashMap.put(name, new TypedListAdapter(compacted, type));
                } else if (((DeviceIdProvider) collector.provider).isRepeatableContainer((Input) collector.input) &&
                        Comparisons.areEqual(name.asString(), "value")) {


                    ArrayList listValues = new ArrayList<>();
                    // Only ArrayValueWrapper elements, the nested annotations, are unwrapped into
                    // the collector's values; other elements are skipped.
                    for (Object value : arrayList) {
                        if (value instanceof ArrayValueWrapper) {
                            listValues.add(value);
                        }
                    }
                    Collection values = (Collection) (List) collector.values;
                    for (ArrayValueWrapper wrapper : (ArrayList<ArrayValueWrapper>) listValues) {
                        values.add((AnnotationInfo) wrapper.value);
                    }
                }
                return;
        }
    }

    public Transformer2 visitArrayElement(int index, Input cls, AnnotationSet annotationSet) {

        MemberSignature signature = (MemberSignature) this.primary;
        // Each array element gets its own key by appending @ and the index, e.g. signature m and
        // index 2 give m@2.
        MemberSignature memberSignature = new MemberSignature(signature.signature + '@' + index);
        PushCallback conditionsHolder = (PushCallback) this.editor;
        HashMap annotations = (HashMap) conditionsHolder.memberAnnotations;

        List list = (List) annotations.get(memberSignature);

        // An existing list is reused, so repeated visits of one element append to the same list.
        if (list == null) {
            list = new ArrayList();
            annotations.put(memberSignature, list);
        }
        return ((DeviceIdProvider) conditionsHolder.provider).loadAnnotation(cls, annotationSet, list);
    }

    @Override
    public void visitConstantValue(Name name, Constant constant) {
        ((Transformer2) this.primary).visitConstantValue(name, constant);
    }

    @Override
    public ValueVisitor visitArray(Name name) {
        return ((Transformer2) this.primary).visitArray(name);
    }

    @Override
    public void visitEnumEntry(Name name, Input input, Name entryName) {
        ((Transformer2) this.primary).visitEnumEntry(name, input, entryName);
    }

    /**
     * The directory is cached in editor. First choice is an osmdroid folder on the volume picked
     * by StorageUtils; with none, an osmdroid folder is created under the external Pictures
     * directory but not cached, so the app's internal files directory is used instead.
     */
    public File getBasePath(Context context) {
        try {
            if (this.editor == null) {
                StorageVolume bestStorageVolume = StorageUtils.getBestStorageVolume(context);
                if (bestStorageVolume != null) {
                    String str = bestStorageVolume.path;
                    File file = new File(str, "osmdroid");
                    this.editor = file;
                    file.mkdirs();
                } else {
                    if (!new File(context
                            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            , "osmdroid").mkdirs()) {
                        Log.e("OsmDroid", "Directory not created");
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged, and the fallback below still runs.
            Log.d("OsmDroid", "Unable to create base path at " + ((File) this.editor), e);
        }
        // null is returned only when nothing was cached and context is null.
        if (this.editor == null && context != null) {
            this.editor = context.getFilesDir();
        }
        return (File) this.editor;
    }

    public File getTileCachePath(Context context) {
        // Cached in secondary as tiles under the base path; mkdirs runs on every call and returns
        // false without throwing when the folder already exists, and other errors are logged while
        // the path is still returned.
        File file = (File) this.secondary;
        if (file == null) {
            file = new File(getBasePath(context), "tiles");
            this.secondary = file;
        }
        try {
            file.mkdirs();
        } catch (Exception e) {
            Log.d("OsmDroid", "Unable to create tile cache path at " + ((File) this.secondary), e);
        }


        return (File) this.secondary;
    }

    /**
     * True when store equals m; otherwise the check moves to the parent helper in primary and ends
     * with false at a null parent. E.g. for a chain A to B to null, with m equal to B's store, the
     * call returns true from B.
     */
    public boolean isEquivalent(Classifier m) {
        if (!(((Classifier) this.store).equals(m))) {
            PrefsAndPathHelper parent = (PrefsAndPathHelper) this.primary;
            return parent != null && parent.isEquivalent(m);
        }
        return true;
    }

}
