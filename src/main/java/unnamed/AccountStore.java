/*
 * Static helpers that read account, token, city and location records saved as JSON in a key-value
 * store, and resolve city, province and district names by trying several of those records in turn.
 * Each reader parses with a freshly configured Jackson mapper, and a missing or unparsable record
 * comes back as null. An ad-free expiry timestamp is kept in the same store, and an event is
 * posted when saving a new one changes whether ad-free is active. Storage discovery merges
 * Environment data, /proc/mounts, vold.fstab, environment variables and app-specific directories,
 * then picks the writable volume with the most free space. The remaining members are pass-throughs
 * to kotlin-reflect's DescriptorFactory, Kotlin range helpers, and logging gated by static flags.
 */
package unnamed;
import kotlin.collections.CollectionsKt;


import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.app.vip.VipMembershipBean;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.AccountSettingBean;
import com.calvomex.lorlalia.model.BRAccountInfo;
import com.calvomex.lorlalia.model.BRAccountRoot;
import com.calvomex.lorlalia.model.BRCityItem;
import com.calvomex.lorlalia.model.BRMessage;
import com.calvomex.lorlalia.model.BRThirdToken;
import com.calvomex.lorlalia.service.XXReceiver;
import com.calvomex.lorlalia.utils.location.BRLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.UUID;

/**
 * (Not built from the first copy, kept in a comment at the end: isFourthKind and createFilter (Candidate, FlagUtils, Filter,
 * FilterInput, Serializer, found nowhere).)
 */
public abstract class AccountStore {

    /**
     * A single sentinel instance, a coroutines Symbol labelled NULL, created once at class load;
     * being static final, every reader sees the same object.
     */
    public static final Object NULL_MARKER = new kotlinx.coroutines.internal.Symbol("NULL");

    /**
     * Process-wide mutable location that callers can assign; getUserLocation does not read it and
     * always parses the stored JSON instead.
     */
    public static BRLocation currentLocation;

    /**
     * logDebug and logDebugTagged print only while this flag and logEnabled are both true.
     */
    public static boolean debugLogEnabled = true;

    /**
     * logError and logErrorTagged print only while this flag and logEnabled are both true.
     */
    public static boolean errorLogEnabled = true;

    /**
     * Master switch: setting it false silences all four log helpers, whatever the per-level flags
     * say.
     */
    public static boolean logEnabled = true;

    /**
     * Shared mutable account root; getAccountInfo does not consult it and reparses the stored JSON
     * on every call.
     */
    public static BRAccountRoot accountRoot;

    // kotlin-reflect's DescriptorFactory: receivers, default accessors and the enum members.

    /** The context receiver "_context_receiver_<index>" of a callable; null without a type. */
    public static kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor createContextReceiver(kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor containingDeclaration,
            kotlin.reflect.jvm.internal.impl.types.KotlinType defaultType, kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations setLike, int index) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createContextReceiverParameterForCallable(containingDeclaration, defaultType, name, setLike, index);
    }

    /** The extension receiver of a callable; null without a type. */
    public static kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor createDefaultGetter(kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor containingDeclaration,
            kotlin.reflect.jvm.internal.impl.types.KotlinType defaultType, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations setLike) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createExtensionReceiverParameterForCallable(containingDeclaration, defaultType, setLike);
    }

    /** The default getter of a property. */
    public static kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl createDefaultReceiver(kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor propertyDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations setLike) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createDefaultGetter(propertyDescriptor, setLike);
    }

    /** The default setter of a property, its parameter without annotations. */
    public static kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertySetterDescriptorImpl createGetter(kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor propertyDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations setLike) {
        // The setter itself gets setLike, while the EMPTY constant passed third is what leaves its
        // value parameter without annotations.
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createDefaultSetter(propertyDescriptor, setLike, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion.getEMPTY());
    }

    /** A getter of the property's modality and visibility. */
    public static kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl createGetterImpl(kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor property, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations setLike,
            boolean isDefault, kotlin.reflect.jvm.internal.impl.descriptors.SourceElement source) {
        // The two literal false arguments are fixed here, so callers can vary only isDefault and
        // the source element.
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createGetter(property, setLike, isDefault, false, false, source);
    }

    /** A setter of the property's modality with the given visibility. */
    public static kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertySetterDescriptorImpl createSetter(kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor property, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations setLike,
            kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations setLike2, boolean isDefault, kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility visibility, kotlin.reflect.jvm.internal.impl.descriptors.SourceElement source) {
        // The second Annotations argument fills the factory's parameterAnnotations slot (the name
        // throwNullArgument reports for createSetter), and the two false flags are fixed as in
        // createGetterImpl.
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createSetter(property, setLike, setLike2, isDefault, false, false, visibility, source);
    }

    /** The enum's "entries" property; null when the module has no EnumEntries class. */
    public static kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor createEnumValuesMethod(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor enumClass) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createEnumEntriesProperty(enumClass);
    }

    /** The enum's valueOf(value: String). */
    public static kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor createEnumValueOfMethod(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor enumClass) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createEnumValueOfMethod(enumClass);
    }

    /** The enum's values(). */
    public static kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor createEnumEntriesProperty(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor enumClass) {
        return kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory.createEnumValuesMethod(enumClass);
    }

    /** kotlin-reflect's createMappedTypeParametersSubstitution: each target type parameter mapped to the original's. */
    public static final kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution buildTypeSubstitution(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor targetDescriptor,
            kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor originalDescriptor) {
        return kotlin.reflect.jvm.internal.impl.builtins.jvm.MappingUtilKt.createMappedTypeParametersSubstitution(targetDescriptor, originalDescriptor);
    }

    // ════════════════════════════════════════════════════════════════
    // 1. getStorageVolumes
    // ════════════════════════════════════════════════════════════════

    public static ArrayList<StorageVolume> getStorageVolumes() {
        // Volumes are appended in a fixed order: the primary external volume if it is mounted,
        // then vold-backed mounts from /proc/mounts, then writable roots found through environment
        // variables, the external directory and mounts present in both /proc/mounts and
        // vold.fstab. A path is added only if no earlier volume has the same path string. Every
        // probe catches its own failure, so a missing file or a throwing Environment call only
        // shrinks the result and never aborts the method.
        ArrayList<StorageVolume> volumes = new ArrayList<>();
        StorageVolume primaryExtVolume = null;

        // primary external
        String primaryPath = "";
        try {
            // getExternalStorageDirectory is called twice, and a null result leaves the path
            // empty. Each Environment query has its own try block, so one failure keeps that
            // value's default while the later queries still run.
            primaryPath = Environment.getExternalStorageDirectory() != null
                    ? Environment.getExternalStorageDirectory().getPath() : "";
        } catch (Throwable t) {
            t.printStackTrace();
        }

        boolean primaryNotRemovable = false;
        try {
            primaryNotRemovable = !Environment.isExternalStorageRemovable();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        boolean primaryMounted = false;
        try {
            String state = Environment.getExternalStorageState();
            // Both "mounted" and "mounted_ro" count as mounted, so a read-only primary is still
            // listed, carrying primaryRO as its read-only flag.
            primaryMounted = "mounted".equals(state) || "mounted_ro".equals(state);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Defaults to true, so if reading the state throws, the volume would be marked read-only
        // rather than writable.
        boolean primaryRO = true;
        try {
            primaryRO = Environment.getExternalStorageState().equals("mounted_ro");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (primaryMounted) {
            // The primary volume uses -1 as its id, apart from the ids 1, 2, 3… that the
            // /proc/mounts loop hands out.
            primaryExtVolume = new StorageVolume(-1, primaryPath, primaryNotRemovable, primaryRO);
        }

        if (primaryExtVolume != null) {
            volumes.add(primaryExtVolume);
        }

        // Empty when the primary was not added; StringTokenizer never yields an empty token, so
        // the skip at the path comparison below only fires when a primary volume exists.
        String primaryPathCopy = primaryExtVolume != null ? primaryExtVolume.path : "";

        // Parse /proc/mounts for additional volumes
        ArrayList<StorageVolume> procVolumes = new ArrayList<>();
        BufferedReader bfr = null;
        try {
            HashSet<String> seenPaths = new HashSet<>();
            // Each /proc/mounts line holds space-separated fields: device, mount point, filesystem
            // type, then comma-separated options.
            bfr = new BufferedReader(new FileReader("/proc/mounts"));
            Log.d("StorageUtils", "/proc/mounts");
            int fsId = 1;
            String line;
            while ((line = bfr.readLine()) != null) {
                Log.d("StorageUtils", line);
                // A cheap prefilter: only lines mentioning vfat or /mnt are tokenized at all.
                if (!line.contains("vfat") && !line.contains("/mnt")) continue;
                StringTokenizer tok = new StringTokenizer(line, " ");
                tok.nextToken();
                String fsPath = tok.nextToken();
                // The duplicate check runs before the options are parsed, so a mount point listed
                // twice is kept once, at its first accepted occurrence.
                if (seenPaths.contains(fsPath)) continue;
                tok.nextToken();
                // Read-only is decided by an exact "ro" entry among the options, so an option that
                // merely contains those letters does not count. Example: "/dev/block/vold/x
                // /mnt/extsd vfat rw,dirsync 0 0" passes every filter, gives ro false and, if
                // /mnt/extsd exists, becomes StorageVolume(1, "/mnt/extsd", false, false).
                boolean ro = Arrays.asList(tok.nextToken().split(",")).contains("ro");

                // The primary's mount point is marked as seen so that any later line for the same
                // path is skipped too, and the primary is never listed twice.
                if (fsPath.equals(primaryPathCopy)) {
                    seenPaths.add(primaryPathCopy);
                    continue;
                }

                // Only vold-managed block devices get through; secure, asec, obb, device-mapper
                // and tmpfs mounts are dropped even though they passed the prefilter.
                if (!line.contains("/dev/block/vold")
                        || line.contains("/mnt/secure")
                        || line.contains("/mnt/asec")
                        || line.contains("/mnt/obb")
                        || line.contains("/dev/mapper")
                        || line.contains("tmpfs")) continue;

                // The path is marked seen before the existence check, so a missing directory is
                // not retried on a later duplicate line.
                seenPaths.add(fsPath);
                File f = new File(fsPath + File.separator);
                if (!f.exists()) continue;

                // fsId advances only when a volume is actually added, so the ids stay consecutive
                // in file order.
                procVolumes.add(new StorageVolume(fsId, fsPath, false, ro));
                fsId++;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bfr != null) {
                try { bfr.close(); } catch (IOException ignored) {}
            }
        }

        // Volumes from /proc/mounts come after the primary and before anything the
        // writable-directory phase adds.
        volumes.addAll(procVolumes);

        // ── Writable directory checks ────────────────────────────────
        HashSet<File> extRootDirs = new HashSet<>();
        HashSet<File> writableDirs = new HashSet<>();

        // EXTERNAL_STORAGE env
        String envExt = System.getenv("EXTERNAL_STORAGE");
        if (envExt != null) {
            writableDirs.add(new File(envExt + File.separator));
        }

        // SECONDARY_STORAGE env
        String envSec = System.getenv("SECONDARY_STORAGE");
        if (envSec != null) {
            // SECONDARY_STORAGE may list several roots joined by File.pathSeparator, and each one
            // becomes a separate candidate.
            for (String s : envSec.split(File.pathSeparator)) {
                writableDirs.add(new File(new StringBuilder(s).append(File.separator).toString()));
            }
        }

        for (File f : writableDirs) {
            // Environment variables only suggest paths; a candidate is kept only if isWritable
            // manages to create a file there.
            if (isWritable(f)) extRootDirs.add(f);
        }

        if (Environment.getExternalStorageDirectory() != null) {
            File extDir = Environment.getExternalStorageDirectory();
            if (isWritable(extDir)) extRootDirs.add(extDir);
        }

        HashMap<String, File> externalDirs = new HashMap<>();

        // Scan /proc/mounts more
        ArrayList<String> mounts = new ArrayList<>(10);
        ArrayList<String> vold = new ArrayList<>(10);
        // /mnt/sdcard is placed in both lists so it always survives the intersection below; the
        // two scans skip it to avoid adding it twice.
        mounts.add("/mnt/sdcard");
        vold.add("/mnt/sdcard");

        Scanner mountsScanner = null;
        try {
            File f = new File("/proc/mounts");
            if (f.exists()) {
                mountsScanner = new Scanner(f);
                while (mountsScanner.hasNext()) {
                    String line = mountsScanner.nextLine();
                    // Only vold block devices count here, and the second space-separated field is
                    // taken as the mount point.
                    if (line.startsWith("/dev/block/vold/")) {
                        String[] parts = line.split(" ");
                        String mp = parts[1];
                        if (!mp.equals("/mnt/sdcard")) mounts.add(mp);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mountsScanner != null) {
                try { mountsScanner.close(); } catch (Exception ignored) {}
            }
        }

        Scanner fstabScanner = null;
        try {
            File f = new File("/system/etc/vold.fstab");
            if (f.exists()) {
                fstabScanner = new Scanner(f);
                while (fstabScanner.hasNext()) {
                    String line = fstabScanner.nextLine();
                    // In vold.fstab dev_mount lines the third field is the mount point, and
                    // anything from the first colon on is cut off. Example: "/mnt/ext:opt" becomes
                    // "/mnt/ext".
                    if (line.startsWith("dev_mount")) {
                        String[] parts = line.split(" ");
                        String mp = parts[2];
                        if (mp.contains(":")) mp = mp.substring(0, mp.indexOf(":"));
                        if (!mp.equals("/mnt/sdcard")) vold.add(mp);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fstabScanner != null) {
                try { fstabScanner.close(); } catch (Exception ignored) {}
            }
        }

        // Keep only paths that are both in /proc/mounts and vold.fstab
        for (int i = 0; i < mounts.size(); i++) {
            if (!vold.contains(mounts.get(i))) {
                mounts.remove(i--);
            }
        }
        vold.clear();

        // Build map: deduplicate by dir content signature
        ArrayList<String> seen = new ArrayList<>(10);
        for (String mount : mounts) {
            File root = new File(mount);
            if (root.exists() && root.isDirectory() && root.canWrite()) {
                File[] listing = root.listFiles();
                StringBuilder sig = new StringBuilder("[");
                if (listing != null) {
                    for (File f : listing) {
                        sig.append(f.getName().hashCode()).append(":").append(f.length()).append(", ");
                    }
                }
                sig.append("]");
                String signature = sig.toString();
                if (!seen.contains(signature)) {
                    // Naming follows the map size at insert time: 0 gives "sdCard", 1 gives
                    // "externalSdCard", 2 gives "sdCard_2", and so on. Only the values are used
                    // afterwards.
                    String name = "sdCard_" + externalDirs.size();
                    if (externalDirs.size() == 0) name = "sdCard";
                    else if (externalDirs.size() == 1) name = "externalSdCard";
                    seen.add(signature);
                    externalDirs.put(name, root);
                }
            }
        }

        // canWrite above is only a permission check; isWritable confirms by writing a real file
        // before the directory becomes a candidate.
        for (File d : externalDirs.values()) {
            if (isWritable(d)) extRootDirs.add(d);
        }

        // Duplicates are found by a linear scan comparing path strings. HashSet iteration order is
        // unspecified, so the order of volumes appended here can differ between runs.
        for (File dir : extRootDirs) {
            boolean alreadyIn = false;
            for (StorageVolume sv : volumes) {
                if (sv.path.equals(dir.getAbsolutePath())) {
                    alreadyIn = true;
                    break;
                }
            }
            if (!alreadyIn) {
                // Volumes added in this phase get id -1 and are never marked read-only.
                volumes.add(new StorageVolume(-1, dir.getAbsolutePath(), false, false));
            }
        }

        return volumes;
    }

    // ════════════════════════════════════════════════════════════════
    // 2. getThirdToken
    // ════════════════════════════════════════════════════════════════

    public static BRThirdToken getThirdToken() {
        // An empty or absent value returns null without touching Jackson; a parse failure is
        // printed and also yields null.
        String json = KeyValueUtils.readKeyValue("ACCESS_TOKEN_KEY", "");
        if (TextUtils.isEmpty(json)) return null;
        BRThirdToken token = null;
        try {
            // A new mapper is built for every call with the Kotlin module, and the other
            // stored-record readers repeat the same setup. Empty strings map to null objects, and
            // unknown or ignored properties are tolerated, so extra fields in the saved JSON do
            // not fail the parse.
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule((new KotlinModule.Builder()).withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            token = mapper.readValue(json, new TypeReference<BRThirdToken>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    // ════════════════════════════════════════════════════════════════
    // 3. getAccountCity
    // ════════════════════════════════════════════════════════════════

    public static String getAccountCity() {
        // Reads only the setting nested in the stored account info, with no fallback; getCityName
        // adds the user-set and location sources.
        BRAccountInfo info = getAccountInfo();
        if (info != null) {
            AccountSettingBean setting = info.getAccountSetting();
            if (setting != null) return setting.getCity();
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════
    // 4. getAccountDistrict
    // ════════════════════════════════════════════════════════════════

    public static String getAccountDistrict() {
        // Null when no account info is stored, it fails to parse, or it has no setting; a blank
        // district is returned as is.
        BRAccountInfo info = getAccountInfo();
        if (info != null) {
            AccountSettingBean setting = info.getAccountSetting();
            if (setting != null) return setting.getDistrict();
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════
    // 5. getAccountId
    // ════════════════════════════════════════════════════════════════

    public static String getAccountId() {
        // String.valueOf always yields a string, so the empty-string fallback is reached only when
        // no account info is available.
        BRAccountInfo info = getAccountInfo();
        if (info != null) {
            String id = String.valueOf(info.getAccountId());
            if (id != null) return id;
        }
        return "";
    }

    // ════════════════════════════════════════════════════════════════
    // 6. getAccountProvince
    // ════════════════════════════════════════════════════════════════

    public static String getAccountProvince() {
        // Same path as getAccountCity, reading the province from the nested setting;
        // getProvinceName wraps this with fallbacks.
        BRAccountInfo info = getAccountInfo();
        if (info != null) {
            AccountSettingBean setting = info.getAccountSetting();
            if (setting != null) return setting.getProvince();
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════
    // 7. getUserSetCity
    // ════════════════════════════════════════════════════════════════

    public static BRCityItem getUserSetCity() {
        // Parses the city the user picked, stored under its own key apart from the account's
        // setting; empty storage or a parse failure gives null.
        String json = KeyValueUtils.readKeyValue("USER_SET_LOCATION_KEY", "");
        if (TextUtils.isEmpty(json)) return null;
        BRCityItem city = null;
        try {
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule((new KotlinModule.Builder()).withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            city = mapper.readValue(json, new TypeReference<BRCityItem>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    // ════════════════════════════════════════════════════════════════
    // 8. isGgAllowed
    // ════════════════════════════════════════════════════════════════

    public static boolean isGgAllowed() {
        // Returns true whenever ad-free is active. Otherwise it returns false only when account
        // info exists and getGgAllowed() equals 1, and true for any other value or when no info is
        // stored.
        if (!isNoAdActive()) {
            BRAccountInfo info = getAccountInfo();
            if (info != null && info.getGgAllowed() == 1) return false;
        }
        return true;
    }

    // ════════════════════════════════════════════════════════════════
    // 10. isNoAdActive
    // ════════════════════════════════════════════════════════════════

    public static boolean isNoAdActive() {
        // The stored value is read as epoch milliseconds. The default "0" and any non-numeric text
        // both end up as 0, which is never in the future, so either case counts as inactive; a
        // value after the current time counts as active.
        String dateStr = KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0");
        Long timestamp = null;
        if (dateStr != null) {
            timestamp = kotlin.text.StringsKt.toLongOrNull(dateStr);
        }
        if (timestamp == null) timestamp = 0L;
        return timestamp > System.currentTimeMillis();
    }

    // ════════════════════════════════════════════════════════════════
    // 11. isWritable
    // ════════════════════════════════════════════════════════════════

    public static boolean isWritable(File dir) {
        // Writability is proven by actually creating a file with a random UUID name, so an
        // existing file is not overwritten. Any Throwable, including a null dir or a denied open,
        // returns false instead of propagating.
        FileOutputStream output = null;
        try {
            String diff = UUID.randomUUID().toString();
            File testFile = new File(dir.getAbsolutePath() + File.separator + diff);
            output = new FileOutputStream(testFile);
            output.write("hi".getBytes());
            // The test file is deleted before the stream closes in finally; the true result does
            // not depend on whether the delete succeeds.
            testFile.delete();
            Log.i("StorageUtils", dir.getAbsolutePath() + " is writable");
            return true;
        } catch (Throwable e) {
            Log.i("StorageUtils", dir.getAbsolutePath() + " is NOT writable");
        } finally {
            if (output != null) {
                try { output.close(); } catch (IOException ignored) {}
            }
        }
        return false;
    }

    // ════════════════════════════════════════════════════════════════
    // 12. sendNotifyOpenBroadcast
    // ════════════════════════════════════════════════════════════════

    public static void sendNotifyOpenBroadcast(BRMessage bRMessage) {
        // The intent names XXReceiver in this app's own package as its component, which makes it
        // an explicit broadcast delivered to that receiver, with the message carried under the
        // "NotificationBean" extra.
        Intent intent = new Intent("com.calvomex.action.ACTION_NOTIFY_OPEN");
        intent.putExtra("NotificationBean", bRMessage);
        ArrayList activityStack = MyApp.activityStack;
        intent.setComponent(new ComponentName(AppContext.get().getPackageName(), XXReceiver.class.getName()));
        AppContext.get().sendBroadcast(intent);
    }

    // ════════════════════════════════════════════════════════════════
    // 13. saveAccountSetting
    // ════════════════════════════════════════════════════════════════

    public static void saveAccountSetting(AccountSettingBean accountSettingBean) {
        // The JSON written here is what getSavedAccountSetting reads back under the same key;
        // getAccountCity and the other name helpers read the setting nested in the account info
        // instead.
        KeyValueUtils.writeKeyValue("ACCOUNT_SETTING_KEY", ViewUtils.toJson(accountSettingBean));
    }

    // ════════════════════════════════════════════════════════════════
    // 14. saveNoAdDate
    // ════════════════════════════════════════════════════════════════

    public static void saveNoAdDate(long date) {
        // The status is sampled before and after the write, so the VipMembershipBean event fires
        // only on a flip. Example: with the stored date in the past, saving a future date turns
        // false into true and posts the event; saving another future date while already active
        // posts nothing.
        boolean wasNoAd = isNoAdActive();
        KeyValueUtils.writeKeyValue("NO_AD_DATE_KEY", String.valueOf(date));
        if (wasNoAd != isNoAdActive()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new VipMembershipBean());
        }
    }

    // ════════════════════════════════════════════════════════════════
    // 15. withStep (on IntInterval)
    // ════════════════════════════════════════════════════════════════

    public static kotlin.ranges.IntProgression withStep(kotlin.ranges.IntProgression interval, int step) {
        // Keeps the progression's direction and replaces only the size of its step. Example: for
        // 10 downTo 1 (step -1), withStep(…, 3) calls fromClosedRange(10, 1, -3), which gives 10,
        // 7, 4, 1.
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int first = interval.getFirst();
        int last = interval.getLast();
        int increment = interval.getStep() <= 0 ? -step : step;
        return kotlin.ranges.IntProgression.Companion.fromClosedRange(first, last, increment);
    }

    // ════════════════════════════════════════════════════════════════
    // 16. rangeUntil
    // ════════════════════════════════════════════════════════════════

    public static kotlin.ranges.IntRange rangeUntil(int n, int e) {
        kotlin.ranges.IntRange range;
        // When e is Integer.MIN_VALUE, e - 1 would wrap to MAX_VALUE and produce a huge range, so
        // the empty range is returned instead. Example: rangeUntil(0, 5) is 0..4, and
        // rangeUntil(3, 3) is 3..2, which is empty.
        if (e <= Integer.MIN_VALUE) {
            range = kotlin.ranges.IntRange.Companion.getEMPTY();
        } else {
            range = new kotlin.ranges.IntRange(n, e - 1);
        }
        return range;
    }

    // ════════════════════════════════════════════════════════════════
    // 17. throwNullArgument
    // ════════════════════════════════════════════════════════════════

    public static void throwNullArgument(int number) {
        // Always throws. Numbers 12, 23 and 25 select the return-value message with two format
        // slots and an IllegalStateException; every other number selects the parameter message
        // with three slots and an IllegalArgumentException. Example: 1 gives "Argument for
        // @NotNull parameter 'annotations' of
        // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createDefaultSetter must not
        // be null".
        String str;
        String str2 = "@NotNull method %s.%s must not return null";
        if (number != 12 && number != 23 && number != 25) {
            str2 = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }
        Object[] objArr = new Object[(number == 12 || number == 23 || number == 25) ? 2 : 3];
        switch (number) {
            case 1: case 4: case 8: case 14: case 16: case 18: case 31: case 33: case 35:
                str = "annotations";
                break;
            case 2: case 5: case 9:
                str = "parameterAnnotations";
                break;
            case 6: case 11: case 19:
                str = "sourceElement";
                break;
            case 10:
                str = "visibility";
                break;
            case 12: case 23: case 25:
                str = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
                break;
            case 20:
                str = "containingClass";
                break;
            case 21:
                str = "source";
                break;
            case 22: case 24: case 26:
                str = "enumClass";
                break;
            case 27: case 28: case 29:
                str = "descriptor";
                break;
            case 30: case 32: case 34:
                str = "owner";
                break;
            default:
                str = "propertyDescriptor";
                break;
        }
        // The first slot holds the parameter name, or for the return cases the class path that the
        // "%s.%s" format puts first.
        objArr[0] = str;

        // The second slot is the method name for the return cases and the class path for the
        // parameter cases. Example: 23 gives "@NotNull method
        // …/DescriptorFactory.createEnumValuesMethod must not return null".
        switch (number) {
            case 12:
                objArr[1] = "createSetter";
                break;
            case 23:
                objArr[1] = "createEnumValuesMethod";
                break;
            case 25:
                objArr[1] = "createEnumValueOfMethod";
                break;
            default:
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
                break;
        }

        switch (number) {
            case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11:
                objArr[2] = "createSetter";
                break;
            // The return cases fill nothing here because their array has only two slots, so
            // writing objArr[2] would go out of bounds.
            case 12: case 23: case 25:
                break;
            case 13: case 14:
                objArr[2] = "createDefaultGetter";
                break;
            case 15: case 16: case 17: case 18: case 19:
                objArr[2] = "createGetter";
                break;
            case 20: case 21:
                objArr[2] = "createPrimaryConstructorForObject";
                break;
            case 22:
                objArr[2] = "createEnumValuesMethod";
                break;
            case 24:
                objArr[2] = "createEnumValueOfMethod";
                break;
            case 26:
                objArr[2] = "createEnumEntriesProperty";
                break;
            case 27:
                objArr[2] = "isEnumValuesMethod";
                break;
            case 28:
                objArr[2] = "isEnumValueOfMethod";
                break;
            case 29:
                objArr[2] = "isEnumSpecialMethod";
                break;
            case 30: case 31:
                objArr[2] = "createExtensionReceiverParameterForCallable";
                break;
            case 32: case 33:
                objArr[2] = "createContextReceiverParameterForCallable";
                break;
            case 34: case 35:
                objArr[2] = "createContextReceiverParameterForClass";
                break;
            default:
                objArr[2] = "createDefaultSetter";
                break;
        }
        String format = String.format(str2, objArr);
        if (number != 12 && number != 23 && number != 25) {
            throw new IllegalArgumentException(format);
        }
        throw new IllegalStateException(format);
    }

    // ════════════════════════════════════════════════════════════════
    // 19. logDebug
    // ════════════════════════════════════════════════════════════════

    public static void logDebug(String msg) {
        // Logs under the fixed tag "mcssdk---" with an "MCS-->" prefix, and only when both
        // debugLogEnabled and logEnabled are set.
        if (debugLogEnabled && logEnabled) {
            Log.d("mcssdk---", "MCS-->" + msg);
        }
    }

    // ════════════════════════════════════════════════════════════════
    // 20. logDebugTagged
    // ════════════════════════════════════════════════════════════════

    public static void logDebugTagged(String tag, String msg) {
        if (debugLogEnabled && logEnabled) {
            // concat throws NullPointerException when msg is null, while logDebug's + operator
            // would print "MCS-->null".
            Log.d(tag, "MCS-->".concat(msg));
        }
    }

    // ════════════════════════════════════════════════════════════════
    // 21. coerceInRange: clamps value into [0, maximumValue]
    // ════════════════════════════════════════════════════════════════

    public static int coerceInRange(int value, int maximumValue) {
        // Clamps value into 0..maximumValue. Examples: (7, 5) gives 5, (-3, 5) gives 0, (2, 5)
        // gives 2. A negative maximum makes the range empty, and it logs an error and returns 0
        // instead of throwing.
        if (maximumValue >= 0) {
            if (value < 0) return 0;
            if (value > maximumValue) return maximumValue;
            return value;
        }
        Log.e("AccountStore", "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum 0.");
        return 0;
    }

    // ════════════════════════════════════════════════════════════════
    // 22. clampDuration
    // ════════════════════════════════════════════════════════════════

    public static long clampDuration(long duration) {
        // Clamps to symmetric bounds of ±4611686018427387903. Example: Long.MAX_VALUE comes back
        // as 4611686018427387903, and anything inside the bounds is returned unchanged.
        if (duration < -4611686018427387903L) return -4611686018427387903L;
        if (duration > 4611686018427387903L) return 4611686018427387903L;
        return duration;
    }

    // ════════════════════════════════════════════════════════════════
    // 33. logError
    // ════════════════════════════════════════════════════════════════

    public static void logError(String msg) {
        // Error counterpart of logDebug, with the same tag and prefix, gated on errorLogEnabled
        // and logEnabled.
        if (errorLogEnabled && logEnabled) {
            Log.e("mcssdk---", "MCS-->" + msg);
        }
    }

    // ════════════════════════════════════════════════════════════════
    // 34. logErrorTagged
    // ════════════════════════════════════════════════════════════════

    public static void logErrorTagged(String tag, String msg) {
        if (errorLogEnabled && logEnabled) {
            Log.e(tag, "MCS-->" + msg);
        }
    }

    // ════════════════════════════════════════════════════════════════
    // 35. getAccountInfo
    // ════════════════════════════════════════════════════════════════

    public static BRAccountInfo getAccountInfo() {
        // The source for getAccountId, getAccountCity, isGgAllowed and the name fallbacks. Each of
        // those calls reparses the stored JSON, so a later write is seen on the very next call.
        String json = KeyValueUtils.readKeyValue("ACCOUNT_INFO_KEY", "");
        if (TextUtils.isEmpty(json)) return null;
        BRAccountInfo info = null;
        try {
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule((new KotlinModule.Builder()).withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            info = mapper.readValue(json, new TypeReference<BRAccountInfo>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    // ════════════════════════════════════════════════════════════════
    // 36. getSavedAccountSetting
    // ════════════════════════════════════════════════════════════════

    public static AccountSettingBean getSavedAccountSetting() {
        // Reads the record that saveAccountSetting writes; empty storage or a parse failure gives
        // null.
        String json = KeyValueUtils.readKeyValue("ACCOUNT_SETTING_KEY", "");
        if (TextUtils.isEmpty(json)) return null;
        AccountSettingBean setting = null;
        try {
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule((new KotlinModule.Builder()).withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            setting = mapper.readValue(json, new TypeReference<AccountSettingBean>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setting;
    }

    // ════════════════════════════════════════════════════════════════
    // 37. getBestStorageVolume: writable, not read-only, largest freeSpace
    // ════════════════════════════════════════════════════════════════

    public static StorageVolume getBestStorageVolume(Context context) {
        List<StorageVolume> list;
        // On API 29 and above, a non-null context limits the candidates to app-specific
        // directories, and a null context falls back to the full scan. Below 29 the scan always
        // runs, and app volumes are appended after removeAll drops those equal, by
        // StorageVolume.equals, to scanned ones.
        if (Build.VERSION.SDK_INT >= 29) {
            if (context != null) {
                list = getAppStorageVolumes(context);
            } else {
                list = getStorageVolumes();
            }
        } else {
            ArrayList<StorageVolume> volumes = getStorageVolumes();
            if (context != null) {
                ArrayList<StorageVolume> appVolumes = getAppStorageVolumes(context);
                appVolumes.removeAll(volumes);
                volumes.addAll(appVolumes);
            }
            list = volumes;
        }
        StorageVolume best = null;
        // Read-only volumes are skipped, and the rest must pass a real write. The strict <
        // comparison keeps the earlier volume on equal freeSpace. Example: A (100) and B (300),
        // both writable, pick B. The result is null when nothing qualifies.
        for (int i = 0; i < list.size(); i++) {
            StorageVolume candidate = list.get(i);
            if (!candidate.readOnly && isWritable(new File(candidate.path))
                    && (best == null || best.freeSpace < candidate.freeSpace)) {
                best = candidate;
            }
        }
        return best;
    }

    // ════════════════════════════════════════════════════════════════
    // 38. getCityName: user-set city, then account city, then location
    // ════════════════════════════════════════════════════════════════

    public static String getCityName() {
        // Tries the user-set city, then the account setting's city, then the stored location's
        // city; null and blank values both count as missing. Example: a user-set name of "  "
        // moves on to the account city.
        BRCityItem item = getUserSetCity();
        String cityName = item != null ? item.getCity_name() : null;
        if (cityName != null && !kotlin.text.StringsKt.isBlank(cityName)) {
            return cityName;
        }
        BRAccountInfo info = getAccountInfo();
        AccountSettingBean setting;
        String city;
        if (info != null && (setting = info.getAccountSetting()) != null) {
            city = setting.getCity();
        } else {
            city = null;
        }
        if (city != null && !kotlin.text.StringsKt.isBlank(city)) {
            return city;
        }
        BRLocation location = getUserLocation();
        String locationCity = location != null ? location.getCity() : null;
        if (locationCity != null && !kotlin.text.StringsKt.isBlank(locationCity)) {
            return locationCity;
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════
    // 39. getDistrictName: location district, then account district
    // ════════════════════════════════════════════════════════════════

    public static String getDistrictName() {
        // The order differs from getCityName: the stored location comes first, then the account
        // setting, with no user-set step at all.
        BRLocation location = getUserLocation();
        String locationDistrict = location != null ? location.getDistrict() : null;
        if (locationDistrict != null && !kotlin.text.StringsKt.isBlank(locationDistrict)) {
            return locationDistrict;
        }
        BRAccountInfo info = getAccountInfo();
        AccountSettingBean setting;
        String district;
        if (info != null && (setting = info.getAccountSetting()) != null) {
            district = setting.getDistrict();
        } else {
            district = null;
        }
        if (district != null && !kotlin.text.StringsKt.isBlank(district)) {
            return district;
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════
    // 40. getUserLocation
    // ════════════════════════════════════════════════════════════════

    public static BRLocation getUserLocation() {
        // Parses the location saved under its own key, apart from the static currentLocation
        // field; empty storage or a parse failure gives null.
        String json = KeyValueUtils.readKeyValue("USER_LOCATION_KEY", "");
        if (TextUtils.isEmpty(json)) return null;
        BRLocation location = null;
        try {
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule((new KotlinModule.Builder()).withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            location = mapper.readValue(json, new TypeReference<BRLocation>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    // ════════════════════════════════════════════════════════════════
    // 41. getProvinceName: user-set province, then account, then location
    // ════════════════════════════════════════════════════════════════

    public static String getProvinceName() {
        // Same three-step order as getCityName: user-set province, then the account setting, then
        // the stored location, treating blank as missing.
        BRCityItem item = getUserSetCity();
        String provinceName = item != null ? item.getProvince_name() : null;
        if (provinceName != null && !kotlin.text.StringsKt.isBlank(provinceName)) {
            return provinceName;
        }
        BRAccountInfo info = getAccountInfo();
        AccountSettingBean setting;
        String province;
        if (info != null && (setting = info.getAccountSetting()) != null) {
            province = setting.getProvince();
        } else {
            province = null;
        }
        if (province != null && !kotlin.text.StringsKt.isBlank(province)) {
            return province;
        }
        BRLocation location = getUserLocation();
        String locationProvince = location != null ? location.getProvince() : null;
        if (locationProvince != null && !kotlin.text.StringsKt.isBlank(locationProvince)) {
            return locationProvince;
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════
    // 42. getAppStorageVolumes: app files dir plus mounted external files dirs
    // ════════════════════════════════════════════════════════════════

    public static ArrayList<StorageVolume> getAppStorageVolumes(Context context) {
        ArrayList<StorageVolume> volumes = new ArrayList<>();
        // The internal files directory always comes first, passed true in the third position, the
        // slot where getStorageVolumes passes primaryNotRemovable.
        volumes.add(new StorageVolume(-1, context.getFilesDir().getAbsolutePath(), true, false));
        ArrayList<File> mountedDirs = new ArrayList<>();
        for (File file : context.getExternalFilesDirs(null)) {
            // getExternalFilesDirs can return null entries for volumes that are not available, so
            // those are skipped. Only the exact "mounted" state is accepted here, which excludes
            // "mounted_ro", unlike the primary check in getStorageVolumes.
            if (file != null && "mounted".equals(Environment.getStorageState(file))) {
                mountedDirs.add(file);
            }
        }
        for (File file : mountedDirs) {
            volumes.add(new StorageVolume(-1, file.getAbsolutePath(), false, false));
        }
        return volumes;
    }

    // The first copy's members named in the class comment, kept as it had them (not built):
    /*
    public static boolean isFourthKind(Candidate candidate) {
        // True only for kind 4 combined with flag 3 as reported by FlagUtils.
        return candidate.getKind() == 4 && FlagUtils.hasFlag(candidate.getFlags(), 3);
    }

    public static final Filter createFilter(FilterInput input, Serializer serializer) {
        return new Filter(input, serializer);
    }
    */
}
