/*
 * Runs one action for the discount fuel fragment, picked by kind: 0 enables the view model toggle
 * once the location check passes or the user accepts the location settings prompt, 1 binds a phone
 * number and reloads it from account settings, and any other value shows the prompt without
 * checking first.
 */
package unnamed

import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscountFuelBindingLambda(
    private val fragment: CsptDiscountFragment,
    private val kind: Byte,
) {

    suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                if (fragment.locationBiz.check()) {
                    fragment.vm.toggle(true)
                } else {
                    val locationBiz = fragment.locationBiz
                    // The prompt runs on the main dispatcher, and a false result leaves the toggle
                    // unchanged.
                    if (withContext(Dispatchers.Main) {
                            LocationSettingsPrompt(locationBiz, null).invoke()
                        }) {
                        fragment.vm.toggle(true)
                    }
                }
            }

            1.toByte() -> {
                fragment.showProgress("正在绑定手机号...")
                BindPhoneHelper(fragment.context as BaseActivity, "绑定手机号").bind("绑定手机号", "绑定")
                fragment.dismissProgress()
                fragment.vm.phoneNumber.value = AccountStore.getAccountSetting()?.phone_number
            }

            else -> {
                val locationBiz = fragment.locationBiz
                if (withContext(Dispatchers.Main) { LocationSettingsPrompt(locationBiz, null).invoke() }) {
                    fragment.vm.toggle(true)
                }
            }
        }
    }
}
