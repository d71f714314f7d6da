/*
 * Two suspend extension functions run multi-step screen flows. In the first, the user picks a
 * photo, it is uploaded on the IO dispatcher, and the returned URL is added to the photo grid.
 * That URL is then sent for recognition along with the current car and the last location. The
 * second confirms and requests account unregistration, and on success clears local login state and
 * opens the login screen. Each function keeps a progress indicator up during network work and
 * reports failures in dialogs.
 */
package unnamed

import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.user.info.UnregisterActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.model.AiRecResultItem
import com.calvomex.lorlalia.model.BRBaseModel
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 上传图片并智能识别加油数据 */
suspend fun FuelAddEditActivity.recognizeFuelPhoto() {
    // A cancelled pick returns before any progress is shown.
    val path = PhotoPicker.pickImage(this) ?: return
    showProgress("上传识别图片中...")
    val url = withContext(Dispatchers.IO) { ImageUploader.upload(path) }
    if (url.isNullOrEmpty()) {
        MXDialog.tipSync(this, "上传图片失败！")
        dismissProgress()
        return
    }
    // The value returned by addImages is kept and handed to applyRecognizeResult once recognition
    // succeeds.
    val added = binding.photoGridView.addImages(arrayOf(url))
    showProgress("正在智能识别中...")
    val carUuid = viewModel.currentCar.CAR_UUID.toString()
    val location = LocationHelper.lastLocation()
    val item: AiRecResultItem? = withContext(Dispatchers.IO) {
        FuelRecognizer.recognize(location, url, carUuid)
    }
    dismissProgress()
    if (item != null && item.success()) {
        viewModel.applyRecognizeResult(this, item, added)
        return
    }
    // Reached both when recognition returns null and when it reports failure; the response message
    // is shown if present, otherwise a default text.
    MXDialog.tipSync(this, item?.message ?: "智能识别失败！")
}

/** 注销账号，成功后清除本地登录信息并回到登录页 */
suspend fun UnregisterActivity.unregisterAccount() {
    val confirmed = MXDialog.confirmSync(
        this,
        "账号注销后，您的账号将会被删除。该账号下的数据在服务器端将不会继续被保留。请再次确认是否注销当前账号。"
    )
    if (!confirmed) {
        return
    }
    showProgress("正在注销账号...")
    val model: BRBaseModel? = withContext(Dispatchers.IO) { RepoAccount.unregister() }
    // A null response and a failed one are handled alike, and the warning falls back to a default
    // text when no message is available.
    if (model == null || !model.success()) {
        MXDialog.warn(this, model?.message ?: "注销失败！")
        dismissProgress()
    } else {
        // Stored tokens and account data are wiped only after the server reports success, so a
        // failed request leaves them untouched.
        AppPrefs.reset()
        AppPrefs.put("ACCESS_TOKEN_KEY", "")
        AppPrefs.put("USER_TOKEN_KEY", "")
        AppPrefs.put("ACCOUNT_INFO_KEY", "")
        AppPrefs.put("USER_LOCATION_KEY", "")
        AppPrefs.put("NO_AD_DATE_KEY", "")
        SessionCache.getInstance().store.reset(EmptyData)
        AccountState.getInstance().clear()
        MXDialog.tipSync(this, "账号注销成功！")
        CarRepository.setCurrentCar(null)
        MXStarter.start(this, LoginActivity::class.java)
    }
}
