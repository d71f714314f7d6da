/*
 * A Runnable that does one of two jobs, picked by the mode byte. Mode 0 loads an ad slot through a
 * SlotAdLoader for a host activity and records the load. Any other mode copies a native library
 * from the app's assets into its files directory when the stored version is not 5, loads it with
 * System.load if not yet loaded, and then posts follow-up work to the host's activity on the UI
 * thread. The meaning of owner, slotValues and hostActivity depends on the mode, so each mode
 * needs objects of the types it casts to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.tencent.open.web.security.JniInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.util.concurrent.ConcurrentHashMap;

public final class SecureLibLoader implements Runnable {
    public final byte mode;
    public final Object owner;
    public final Object slotValues;
    public final Object hostActivity;

    public SecureLibLoader(Object owner, Object slotValues, Object hostActivity, byte b) {
        this.mode = b;
        this.owner = owner;
        this.slotValues = slotValues;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Object obj = this.owner;
        switch (b) {
            case 0: {
                // In mode 0, owner, slotValues and hostActivity must be a loader, a slot value set
                // and an activity; any other types throw ClassCastException here.
                SlotAdLoader loader = (SlotAdLoader) obj;
                MediationAdSlotValueSet slotValueSet = (MediationAdSlotValueSet) this.slotValues;
                Activity activity = (Activity) this.hostActivity;
                loader.load(slotValueSet, activity);
                AdLoadTracker.track(SecureLibLoader.class.getName(), activity);
                return;
            }
            default: {
                String str = SecureLibHost.libName;
                String str2 = SecureLibHost.libFileName;
                ConcurrentHashMap concurrentHashMap = SystemUtils.cache;
                LogUtil.info("openSDK_LOG.SystemUtils", "-->extractSecureLib, libName: ".concat(str));
                Context context = FuelRecordChecks.appContext;
                if (context == null) {
                    context = null;
                }
                if (context == null) {
                    LogUtil.info("openSDK_LOG.SystemUtils", "-->extractSecureLib, global context is null. ");
                } else {
                    // The "secure_lib" preferences keep the version of the last successful copy,
                    // which decides below whether to copy again.
                    SharedPreferences sh = context.getSharedPreferences("secure_lib", 0);
                    File file = new File(context.getFilesDir(), str2);
                    // The copy is skipped only when the stored library version is current
                    boolean upToDate = false;
                    if (file.exists()) {
                        int oldVersion = sh.getInt("version", 0);
                        LogUtil.info("openSDK_LOG.SystemUtils", "-->extractSecureLib, libVersion: 5 | oldVersion: " + oldVersion);
                        // An existing file is reused only when its stored version equals 5; a
                        // missing key reads as 0 and forces a copy.
                        upToDate = 5 == oldVersion;
                    } else {
                        // The directory and an empty file are created only if mkdirs succeeds, but
                        // either way the copy below runs, and openFileOutput creates the file in
                        // the files directory.
                        File parentFile = file.getParentFile();
                        if (parentFile != null && parentFile.mkdirs()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    if (!upToDate) {
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            inputStream = context.getAssets().open(str);
                            // Mode 0 makes openFileOutput overwrite any existing content, so a
                            // stale library is replaced in full.
                            fileOutputStream = context.openFileOutput(str2, 0);
                            SystemUtils.copy(inputStream, fileOutputStream);
                            SharedPreferences.Editor edit = sh.edit();
                            // The version is recorded only after the copy returns without error,
                            // so a failed copy is retried on the next run.
                            edit.putInt("version", 5);
                            edit.commit();
                        } catch (Exception e) {
                            LogUtil.error("openSDK_LOG.SystemUtils", "-->extractSecureLib, when copy lib execption.", e);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException unused) {
                                }
                            }
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException unused2) {
                                }
                            }
                        }
                    }
                }
                // The load block is skipped once the flag is set. It is set only after System.load
                // succeeds, so a missing file or context leaves it unset and a later run tries
                // again.
                if (!JniInterface.a) {
                    try {
                        Context global = FuelRecordChecks.appContext;
                        if (global == null) {
                            global = null;
                        }
                        if (global != null) {
                            String fileName = SecureLibHost.libFileName;
                            // The path is built the same way as the copy target: the files
                            // directory plus the library file name.
                            File file2 = new File(global.getFilesDir().toString() + '/' + fileName);
                            if (file2.exists()) {
                                System.load(global.getFilesDir().toString() + '/' + fileName);
                                JniInterface.a = true;
                                LogUtil.info("openSDK_LOG.JniInterface", "-->load lib success:".concat(fileName));
                            } else {
                                LogUtil.info("openSDK_LOG.JniInterface", "-->fail, because so is not exists:".concat(fileName));
                            }
                        } else {
                            LogUtil.info("openSDK_LOG.JniInterface", "-->load lib fail, because context is null:".concat(SecureLibHost.libFileName));
                        }
                    } catch (Throwable th) {
                        LogUtil.error("openSDK_LOG.JniInterface", "-->load lib error:".concat(SecureLibHost.libFileName), th);
                    }
                }
                // In this mode owner must be a SecureLibHost. If its activity reference is unset
                // or cleared, nothing more happens; otherwise the follow-up runnable is posted to
                // that activity's UI thread.
                Reference reference = ((SecureLibHost) obj).activityRef;
                if (reference != null) {
                    Activity activity = (Activity) reference.get();
                    if (activity != null) {
                        activity.runOnUiThread(new DispatchRunnable(this, activity, (byte) 1));
                    }
                }
                return;
            }
        }
    }
}
