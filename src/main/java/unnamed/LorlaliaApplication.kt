/*
 * Application entry point. It stores itself in the companion instance and opens the SQLite-backed
 * key-value store. Once, guarded by the "init_from_sp" flag, it copies the old shared preferences
 * into the store, sets the flag and clears them. It then initialises the image picker with debug
 * off.
 */
package unnamed

import android.app.Application
import com.mx.quasatra.MXImagePicker
import com.mx.keyvalue.MXKeyValue
import com.mx.keyvalue.store.sqlite.KVSqliteStore

abstract class LorlaliaApplication: Application() {
    companion object {
        var instance: LorlaliaApplication? = null
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        KeyValueUtils.keyValueStore = MXKeyValue.Builder("kvdb_calvomex_v1").setStore(KVSqliteStore()).build(this)
        // Copy the old shared preferences into the key-value store only once
        if(KeyValueUtils.keyValueStore?.get("init_from_sp", "").isNullOrBlank()) {
            KeyValueUtils.keyValueStore?.cloneFromSharedPreferences(this, "com.calvomex.lorlalia_preferences")
            KeyValueUtils.keyValueStore?.set("init_from_sp", "1")
            this.getSharedPreferences("com.calvomex.lorlalia_preferences", MODE_PRIVATE).edit().clear().apply()
        }
        MXImagePicker.init(this)
        MXImagePicker.setDebug(false)
    }
}
