/*
 * Loads user-facing data and publishes it to the view model through postValue. This covers unseen
 * messages, split into one urgent message and the normal rest, plus the account setting with a
 * location-change notice, a cloud backup restore prompt, the floating entrance and the car list.
 * The Async and load wrappers run the work on Dispatchers.IO. loadAccountSetting reads
 * LocationProvider's setting again after fetchAccountSetting returns non-null.
 */
package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.model.BRMessage_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserDataLoader(private val viewModel: MixAddEditViewModel) {
    suspend fun loadMessages() {
        val remoteMessages = withContext(Dispatchers.IO) {
            loadLastMsgs()
        }
        // A null result posts nothing, so the view model keeps its previous messages.
        if (remoteMessages != null) {
            val filteredMessages = ArrayList<BRMessage>()
            for (message in remoteMessages) {
                // Expired messages are dropped before the local lookup runs.
                if (!message.isExpired) {
                    // Skip messages that are already stored locally
                    val existing = (BackupHost.repository.value as MessageStore).box()
                        .query()
                        .equal(BRMessage_.id, message.id)
                        .build()
                        .use { query -> query.findFirst() }
                    if (existing == null) {
                        filteredMessages.add(message)
                    }
                }
            }

            // Only the first message with urgent == 1 is kept; any later urgent ones are left out
            // of both posted values.
            val urgent = filteredMessages.firstOrNull { it.urgent == 1 }
            val normalMessages = ArrayList<BRMessage>()
            for (message in filteredMessages) {
                if (message.urgent != 1) {
                    normalMessages.add(message)
                }
            }

            viewModel.messages.postValue(ArrayList(normalMessages))
            viewModel.urgentMessage.postValue(urgent)
        }
    }

    suspend fun loadAccountSetting() {
        val token = AccountSession.getString("USER_TOKEN_KEY", null)
        // Without a stored token, nothing is posted.
        if (TextUtils.isEmpty(token)) {
            return
        }

        if (LocationProvider.getSetting() == null) {
            val setting = withContext(Dispatchers.IO) {
                fetchAccountSetting()
            }
            // A null fetch result returns without posting the setting.
            if (setting == null) {
                return
            }
        }

        viewModel.setting.postValue(LocationProvider.getSetting())
        LocationProvider.getSetting()?.let { setting ->
            val location = LocationProvider.getLocation()
            if (location != null) {
                // A notice needs a province or city in the setting that differs from the current
                // location. For example, a setting city of A against a location city of B posts
                // the location.
                val shouldNotify = !TextUtils.isEmpty(setting.province) || !TextUtils.isEmpty(setting.city)
                if (shouldNotify && (!setting.province.equals(location.province) || !setting.city.equals(location.city))) {
                    viewModel.location.postValue(location)
                }
            }
        }
    }

    suspend fun loadBackupVersion() {
        val roomVersion = BackupManager.syncAccountInfo() ?: return
        val localText = AccountSession.getString("BACKUP_VERSION_KEY", "")
        // A missing, empty or non-numeric stored version counts as 0; for example, "abc" gives 0
        // and "3" gives 3.
        val localVersion = if (!TextUtils.isEmpty(localText) && localText != null) {
            localText.toIntOrNull() ?: 0
        } else {
            0
        }
        // A prompt is posted only when the remote version is positive and newer than the local
        // one, and its message depends on whether any local version exists.
        if (roomVersion > 0 && roomVersion > localVersion) {
            val message = if (localVersion <= 0) {
                "您绑定的帐号下有云备份数据，是否恢复到您的手机上？"
            } else {
                "发现您绑定的帐号有云备份数据比你本机的更新。是否恢复到您的手机上？您本机的数据会被覆盖。"
            }
            viewModel.backupPrompt.postValue(OptionItem(roomVersion, message))
        }
    }

    suspend fun loadMessagesAsync() {
        withContext(Dispatchers.IO) {
            loadMessages()
        }
    }

    suspend fun loadRefresh() {
        // Sync is requested first, and the floating entrance is read from account info after the
        // backup check.
        BRService.requestSync(false)
        withContext(Dispatchers.IO) {
            loadBackupVersion()
        }
        viewModel.floatingEntrance.postValue(LocationProvider.getAccountInfo()?.mainFloatingEntrance)
    }

    suspend fun loadAccountSettingAsync() {
        withContext(Dispatchers.IO) {
            loadAccountSetting()
        }
    }

    suspend fun loadLocation() {
        withContext(Dispatchers.IO) {
            requestLocation()
        }
    }

    suspend fun loadCars() {
        withContext(Dispatchers.IO) {
            // The loaded cars are posted as a mutable list copy.
            loadCarList().also { cars ->
                viewModel.cars.postValue(cars.toMutableList())
            }
        }
    }
}
