/*
 * Acts as one callback for the main screen, where the mode fixed at construction decides how the
 * untyped argument is cast and used. Mode 0 stores a message, broadcasts it and swaps the shown
 * message dialog. Mode 1 reloads car info in the activity scope. Mode 2 confirms or logs out. Mode
 * 3 offers a backup restore, and any other mode checks the located city against the saved one. An
 * argument of the wrong type for the mode throws a ClassCastException.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.service.XXReceiver
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.peldetra.MXDialog
import com.mx.peldetra.tip.MXTipDialog
import kotlinx.coroutines.launch

class MainActivityCallback(private val activity: MainActivity, private val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        activity.run {
            when(mode){
                0 ->{
                    (p1 as BRMessage?)?.let {
                        AppHolder.messages().messageBox().put(it)
                        Intent("com.calvomex.action.ACTION_NOTIFY_DILIVER").apply {
                            putExtra("NotificationBean", it)
                            // The explicit component sends the broadcast straight to XXReceiver in
                            // this app's package.
                            component = ComponentName(StoreLoginLauncher.appContext().packageName, XXReceiver::class.java.name)
                            StoreLoginLauncher.appContext().sendBroadcast(
                                this
                            )
                        }
                        // Dismissing the old dialog before storing the new one keeps at most one
                        // message dialog held in dialog.
                        dialog?.dismiss()
                        MessageDialog(this, it).also {
                            it.show()
                            dialog = it
                        }
                    }
                }
                1->{
                    p1 as BRCar
                    scope.launch {
                        loadCarInfo()
                    }
                }
                2 ->{
                    if(p1 as Boolean){
                        YesDialog(this).show()
                    }else{
                        // A false argument clears the stored user before the activity closes.
                        StoreLoginLauncher.setUser(null)
                        finish()
                    }
                }
                3 ->{
                    p1 as OptionItem
                    val id = p1.id as Int
                    val path = p1.text as String
                    MXTipDialog(this).apply {
                        setTitle("恢复备份提示")
                        setMessage(path)
                        setCancelBtn("忽略")
                        setActionBtn("恢复", onclick = ActionRunnable(this@run, id, 3))
                    }.show()
                }

                else ->{
                    p1 as BRLocation
                    // Province and city are joined, e.g. Guangdong and Shenzhen give
                    // Guangdong_Shenzhen; the prompt appears only when this differs from
                    // LOCAL_CITY, and choosing to switch saves it.
                    val newTip = "${p1.province}_${p1.city}"
                    if (newTip != getPref("LOCAL_CITY", "")) {
                        MXDialog.confirm(this, "检测到您设置的城市和自动定位到的城市不一致，是否切换到自动定位的城市？", "是否切换当前城市到${p1.city}", "切换", "不切换") {
                            putPref("LOCAL_CITY", newTip)
                        }
                    }
                }
            }
        }
    }
}
