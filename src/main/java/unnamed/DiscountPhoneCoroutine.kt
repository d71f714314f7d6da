/*
 * Two suspend helpers for the discount fragment. bindPhone shows progress, runs the phone-binding
 * flow, then copies the saved phone number into the view model. loadLocationFlag locates on the
 * main dispatcher and enables location in the view model only when locating succeeds.
 */
package unnamed

import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 折扣页的手机号绑定与定位检查。
 */
object DiscountPhoneCoroutine {

    suspend fun bindPhone(fragment: CsptDiscountFragment) {
        fragment.showProgress("正在绑定手机号...")
        // The fragment must be hosted in a BaseActivity, or the cast throws.
        val activity = fragment.context as BaseActivity
        // Progress is dismissed and the number is read again after bind returns. With no saved
        // account setting, the phone number becomes null.
        PhoneBinder(activity, "绑定手机号").bind("绑定手机号","绑定")
        fragment.dismissProgress()
        fragment.vm.phoneNumber.value = AccountStore.getSavedAccountSetting()?.phone_number
    }

    suspend fun loadLocationFlag(fragment: CsptDiscountFragment) {
        val locationBiz = fragment.locationBiz
        val ok = withContext(Dispatchers.Main) { locationBiz.locate() }
        // A false result leaves the location flag as it was rather than setting it false.
        if (ok) {
            withContext(Dispatchers.Main) { fragment.vm.setLocationEnabled(true) }
        }
    }
}
