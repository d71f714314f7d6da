/*
 * Refreshes the stored account info. After a fixed three-second wait it reads the saved user token
 * and fetches the account with it on the IO dispatcher. It then saves the account setting and the
 * info's JSON, and posts the info on the default EventBus.
 */
package unnamed

import android.text.TextUtils

import com.calvomex.lorlalia.model.BRAccountInfo
import com.calvomex.lorlalia.model.BRAccountRoot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AccountInfoSyncer {
    suspend fun sync() {
        delay(3000L)
        val userToken = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
            .takeIf { !TextUtils.isEmpty(it) } ?: return
        val root: BRAccountRoot? = withContext(Dispatchers.IO) {
            AccountSettingsApi.syncAccount(userToken)
        }
        // A null response or missing account info ends the sync with nothing saved or posted.
        val accountInfo: BRAccountInfo = root?.accountInfo ?: return
        accountInfo.accountSetting?.let {
            AccountStore.saveAccountSetting(it)
        }
        KeyValueUtils.writeKeyValue("ACCOUNT_INFO_KEY", accountInfo.toJson())
        org.greenrobot.eventbus.EventBus.getDefault().post(accountInfo)
    }
}
