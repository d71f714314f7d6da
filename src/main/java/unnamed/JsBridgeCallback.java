/*
 * Plays one of three roles, chosen by the constructor: an editor over a disk cache entry, a
 * pairing of a config with a result handler, or a one-shot reply from native code to a web page.
 * callBack works only with the third constructor, and release and getFile only with the first,
 * since each casts the fields to that constructor's types.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

// The fields hold different things depending on which constructor was used.
public final class JsBridgeCallback {
    public final Object owner;

    public final Object entry;

    public final Object writeFlags;

    public boolean done;

    public JsBridgeCallback(DiskCacheStore owner, CacheEntry entry) {
        this.owner = owner;
        this.entry = entry;
        this.writeFlags = entry.readable ? null : new boolean[owner.valueCount];
    }

    public void callBack(JSONObject objData) {
        // done is set only after the target is found alive, so the reply is sent at most once, and
        // a collected target leaves done false.
        if (this.done) {
            return;
        }
        CallFunction callFunction = (CallFunction) ((WeakReference) this.entry).get();
        if (null == callFunction) {
            return;
        }
        this.done = true;
        String funcName = (String) this.owner;
        if (TextUtils.isEmpty(funcName)) {
            funcName = "";
        } else {
            funcName = funcName.replace("'", "");
        }
        String strData = objData.toString();
        if (TextUtils.isEmpty(strData)) {
            strData = "";
        } else {
            strData = strData.replace("'", "");
        }
        callFunction.loadUrl(StringConcat.join("javascript:window.AlipayJSBridge.callBackFromNativeFunc('", funcName, "','", strData, "');"));
    }

    public void release() {
        ((DiskCacheStore) this.owner).completeEdit(this, false);
    }

    public File getFile() {
        synchronized ((DiskCacheStore) this.owner) {
            CacheEntry cacheEntry = (CacheEntry) this.entry;
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // Readable entries have null writeFlags, so value 0 is marked as written only for
            // entries still being created.
            if (!cacheEntry.readable) {
                ((boolean[]) this.writeFlags)[0] = true;
            }
            File dirtyFile = cacheEntry.getDirtyFile(0);
            ((DiskCacheStore) this.owner).directory.mkdirs();
            return dirtyFile;
        }
    }

    public JsBridgeCallback(SourceConfig config, ResultHandler handler) {
        this.owner = new HandlerProxy(this);
        this.writeFlags = config;
        this.entry = handler;
    }

    public JsBridgeCallback(CallFunction callFunction, String data, String callbackId) {
        this.done = false;
        // Held weakly so a pending reply does not keep the call function reachable.
        this.entry = new WeakReference<>(callFunction);
        this.writeFlags = data;
        this.owner = callbackId;
    }
}
