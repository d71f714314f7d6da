/*
 * Shows one order: it reads the order id and type from the launching intent and, when an id is
 * present, starts loadOrderInfo on the activity's scope. With no id it shows a non-cancelable
 * dialog whose button closes the screen, and the cancel button simply finishes it.
 */
package com.calvomex.lorlalia.app.discount_fuel.orders

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.calvomex.lorlalia.databinding.ActivityCsptOrderInfoBinding
import com.mx.peldetra.MXDialog

import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.loadOrderInfo

class CsptOrderInfoActivity : BaseActivity(true) {

    val bindingLazy = lazy {
        ActivityCsptOrderInfoBinding.inflate(layoutInflater)
    }

    override val binding: ActivityCsptOrderInfoBinding
            get() = bindingLazy.value

    /**
     * Opens the dialer with the number already filled in rather than placing the call; a null or
     * empty number does nothing.
     */
    fun dialPhone(phoneNum: String?) {
        if (phoneNum.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        val orderUuid = intent.getStringExtra("ID")
        val orderType = intent.getStringExtra("TYPE")
        if (orderUuid == null) {
            MXDialog.confirm(
                this,
                "订单ID错判！",
                cancelable = false
            ) {
                finish()
            }
        } else {
            // A missing type is passed on as an empty string, while the id is known to be non-null
            // here.
            scope.launch { loadOrderInfo(this@CsptOrderInfoActivity, orderUuid, orderType ?: "") }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
