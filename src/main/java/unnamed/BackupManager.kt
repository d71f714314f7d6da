package unnamed

import android.text.TextUtils
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

/** Sends the local records to the server as one backup. */
object BackupManager {
    private const val URL = "https://www.fuelapp.example/api/backup.php"

    /**
     * Uploads the local backup (cars with their records, types, stations, settings). The
     * version the server gives back is kept under BACKUP_VERSION_KEY, and no upload is pending
     * any more.
     */
    @JvmStatic
    fun upload(): SyncResult {
        val backup = BackupRepository.getLocalBackUpData()
            ?: return SyncResult.failed("本地备份数据为空", "本地备份数据组装失败（getLocalBackUpData 返回空）")
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        if (TextUtils.isEmpty(token)) return SyncResult.failed("未登录")
        val mapper = jacksonObjectMapper()
        // Request id: time plus six hex digits.
        val requestCode = "${System.currentTimeMillis()}-" + Random.nextInt(0, 0x1000000).toString(16).padStart(6, '0')
        val params = hashMapOf<Any, Any>(
            "a" to "bjsondata",
            "authToken" to token!!,
            "data" to mapper.writeValueAsString(backup),
            "reqcode" to requestCode,
        )
        val response = HttpClientUtil.postForm(URL, params, null)
            ?: return SyncResult.failed("网络请求失败", "reqcode=$requestCode")
        return try {
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            val node = mapper.readTree(response)
            if (node.get("status")?.asInt(-1) != 0) {
                return SyncResult.failed(node.get("message")?.asText() ?: "服务器拒绝了备份", "reqcode=$requestCode")
            }
            // A missing or non-numeric backupVersion counts as 1.
            val version = node.get("backupVersion")?.asText()?.toIntOrNull() ?: 1
            KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", version.toString())
            CloudBackupManager.setSynced(true)
            SyncResult.ok()
        } catch (e: Exception) {
            e.printStackTrace()
            SyncResult.failed("服务器返回无法解析", "reqcode=$requestCode")
        }
    }

    /**
     * Fetches backup [version] from the server, keeps its JSON at [localBackupPath] and returns
     * it; null when it cannot be had. ("getbjsondata" is the read side of "bjsondata".)
     */
    @JvmStatic
    fun downloadBackup(version: Int, localBackupPath: String): com.calvomex.lorlalia.model.BRBackUp? {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        if (TextUtils.isEmpty(token)) return null
        val params = hashMapOf<Any, Any>("a" to "getbjsondata", "authToken" to token!!, "backupVersion" to version.toString())
        val response = HttpClientUtil.postForm(URL, params, null) ?: return null
        return try {
            val mapper = jacksonObjectMapper()
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            val node = mapper.readTree(response)
            if (node.get("status")?.asInt(-1) != 0) return null
            val data = node.get("data") ?: return null
            val json = if (data.isTextual) data.asText() else data.toString()
            java.io.File(localBackupPath).writeText(json)
            mapper.readValue(json, com.calvomex.lorlalia.model.BRBackUp::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Replaces the local records with [backup]. */
    @JvmStatic
    fun restoreBackup(backup: com.calvomex.lorlalia.model.BRBackUp): Boolean = BackupRepository.restoreLocalData(backup)

    /** The user declined backup [version] on the main screen's prompt: it is not offered again. */
    @JvmStatic
    fun ignoreVersion(version: Int) {
        KeyValueUtils.writeKeyValue("IGNORED_BACKUP_VERSION_KEY", version.toString())
    }
}

/**
 * The main screen's "restore" answer to the newer-backup prompt: downloads backup [version],
 * puts it in place of the local records and shows the restored car on every tab.
 */
fun com.calvomex.lorlalia.app.home.MainActivity.restoreBackup(version: Int) {
    scope.launch {
        showProgress("正在恢复数据...")
        val path = cacheDir.absolutePath + "/backup_$version.json"
        // A failed download or restore leaves the stored version untouched.
        val ok = withContext(Dispatchers.IO) {
            val backup = BackupManager.downloadBackup(version, path)
            backup != null && BackupManager.restoreBackup(backup)
        }
        if (ok) KeyValueUtils.writeKeyValue("BACKUP_VERSION_KEY", version.toString())
        dismissProgress()
        if (ok) {
            viewModel.reloadCar()
            MXDialog.tip(this@restoreBackup, "恢复成功！")
        } else {
            MXDialog.error(this@restoreBackup, "恢复失败！")
        }
    }
}
