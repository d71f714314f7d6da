/*
 * Runs the home screen's background refreshes for CarInfoViewModel. Server and local-store work
 * runs on the IO dispatcher, and token-dependent steps stop early when no user token is stored.
 * Results reach the UI only through the view model's postValue fields: the account setting, the
 * location, the message lists and the backup prompt.
 */
package unnamed

import android.text.TextUtils
import com.calvomex.lorlalia.model.BRMessage_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeLoadTask(private val viewModel: CarInfoViewModel) {

    suspend fun refreshAccount() = withContext(Dispatchers.IO) { syncAccountLocation() }

    suspend fun refreshSettings() = withContext(Dispatchers.IO) { loadSettings() }

    suspend fun refreshCarData() = withContext(Dispatchers.IO) { viewModel.reloadCar() }

    /** Reads the signed-in account's settings from the server again and publishes them. */
    private fun loadSettings() {
        val token = PrefsStore.readKeyValue("USER_TOKEN_KEY", null)
        if (TextUtils.isEmpty(token)) return
        val setting = ServerAPIProcess.loadAccountSetting() ?: return
        viewModel.accountSetting.postValue(setting)
    }

    suspend fun loadSettingsAndCars() = withContext(Dispatchers.IO) { loadMessages() }

    private suspend fun syncAccountLocation() {
        val token = PrefsStore.readKeyValue("USER_TOKEN_KEY", null)
        if (TextUtils.isEmpty(if (TextUtils.isEmpty(token)) null else token)) return
        // When no setting is saved, the server is asked and a null reply ends the sync. The value
        // posted next is read back from AccountStore, not taken from this reply.
        if (AccountStore.getSavedAccountSetting() == null) {
            withContext(Dispatchers.IO) {
                ServerAPIProcess.loadAccountSetting()
            } ?: return
        }
        viewModel.accountSetting.postValue(AccountStore.getSavedAccountSetting())
        val bean = AccountStore.getSavedAccountSetting() ?: return
        val location = AccountStore.getUserLocation() ?: return

        // The located place is published only when the account has a province or city set and
        // the location's province or city differs from it.
        if (!TextUtils.isEmpty(bean.province) || !TextUtils.isEmpty(bean.city)) {
            if (bean.province != location.province || bean.city != location.city) {
                viewModel.location.postValue(location)
            }
        }
    }

    private suspend fun loadMessages() {
        val list = withContext(Dispatchers.IO) {
            ServerAPIProcess.getMessageList()
        } ?: return

        // Drop expired messages and those already stored locally
        val filteredList = list.filterNot { message ->
            if (message.isExpired) true
            else DataRepositories.messages().getBox().query()
                .equal(BRMessage_.id, message.id).build().use {
                    it.findFirst() != null
                }
        }

        // Only the first message with urgent == 1 is posted as urgent. Any later urgent messages
        // end up in neither list.
        val urgent = filteredList.firstOrNull { it.urgent == 1 }
        val normalList = filteredList.filter { it.urgent != 1 }

        viewModel.messageList.postValue(ArrayList(normalList))
        viewModel.urgentMessage.postValue(urgent)
    }

    suspend fun checkBackupVersion() {
        // The newest backup version the server holds for the signed-in account.
        val token = PrefsStore.readKeyValue("USER_TOKEN_KEY", null)
        if (TextUtils.isEmpty(token)) return
        val resultBean = withContext(Dispatchers.IO) {
            AccountSettingsApi.syncAccount(token!!)?.accountInfo?.clientBackupVersion
        } ?: return

        // A missing, empty or non-numeric stored version counts as 0, so "12" gives 12 and "v2"
        // gives 0.
        val currentLocalVersion = PrefsStore.readKeyValue("BACKUP_VERSION_KEY", "")
            .let { if (!TextUtils.isEmpty(it)) it?.toIntOrNull() ?: 0 else 0 }
        val ignoredLocalVersion = PrefsStore.readKeyValue("IGNORED_BACKUP_VERSION_KEY", "")
            .let { if (!TextUtils.isEmpty(it)) it?.toIntOrNull() ?: 0 else 0 }

        val serverVersion = resultBean
        // The server version must beat both stored versions. With server 5, local 3 and ignored 5,
        // nothing is posted; with ignored 4, the prompt is posted.
        if (serverVersion > 0 && serverVersion > currentLocalVersion && serverVersion > ignoredLocalVersion) {
            // With no positive local version the plain restore question is used; otherwise the
            // text warns that local data will be overwritten.
            val message = if (currentLocalVersion <= 0) {
                "您绑定的帐号下有云备份数据，是否恢复到您的手机上？"
            } else {
                "发现您绑定的帐号有云备份数据比你本机的更新。是否恢复到您的手机上？您本机的数据会被覆盖。"
            }
            viewModel.backupPrompt.postValue(serverVersion to message)
        }
    }
}
