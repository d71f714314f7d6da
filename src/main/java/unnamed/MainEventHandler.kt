/*
 * Handles main-screen events, with the byte kind fixed at construction choosing the branch and the
 * type p1 is cast to. The kinds cover a floating ad, closing, a chosen city, a changed car, an
 * incoming message, a located city, and, for any other value, a backup-restore offer. The
 * located-city prompt can open the city list. Its pick returns through a new handler of kind 3.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCityItem
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.service.XXReceiver
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.peldetra.MXDialog
import com.mx.peldetra.tip.MXTipDialog
import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainEventHandler(val owner: MainActivity, val type: Byte) : Function1<Any?, Unit> {

  override fun invoke(p1: Any?) {
    // Each branch casts p1 without a check, so a payload of the wrong type throws
    // ClassCastException.
    when (type.toInt()) {
      /*悬浮广告*/5 -> {
        val adUnitId = p1 as String
        owner.binding.addFloatView.run {
          this.adUnitId = adUnitId
          // A controller is built only when ads are allowed. Otherwise an existing one is hidden
          // and none is created.
          if (allowsAd()) {
            initAdController(owner).show()
          } else {
            adController?.hide()
          }
        }
      }

      /*关闭*/4 -> {
        val isIntercept = p1 as Boolean
        if (isIntercept) {
          BackupDialog(owner).show()
        } else {
          // Every live activity of the app is closed (a copy, since finishing changes the stack).
          ArrayList(MyApp.activityStack).forEach { it.finish() }
          owner.finish()
        }
      }

      /*选择城市*/3 -> {
        val item = p1 as BRCityItem
        (owner.fragmentsLazy.value.firstOrNull() as? FuelFragment)
          ?.takeIf { it.isAdded }
          ?.refreshCity()
      }

      /*车辆*/2 -> {
        val car = p1 as BRCar
        // onCarChanged suspends while it switches to IO, so it is launched in owner.scope instead
        // of running inside invoke.
        owner.scope.launch {
          owner.onCarChanged()
        }
      }

      /*消息*/1 -> {
        val message = p1 as BRMessage?
        if (message == null) return
        (Repositories.messageRepoLazy.value as MessageRepositoryImpl).box.put(message)
        val intent = Intent("com.calvomex.action.ACTION_NOTIFY_DILIVER")
        intent.putExtra("NotificationBean", message)
        val packageName = owner.applicationContext.packageName
        // The explicit component sends the broadcast to XXReceiver inside this package.
        intent.component = ComponentName(packageName, XXReceiver::class.java.name)
        owner.applicationContext.sendBroadcast(intent)
        // The previous message dialog is dismissed before the new one takes its place in
        // dialogHolder, so only one stays open.
        owner.dialogHolder?.dismiss()
        DialogHolder(owner, message).let {
          it.show()
          owner.dialogHolder = it
        }
      }

      /*定位*/0 -> {
        val location = p1 as BRLocation
        val value = "${location.province}_${location.city}"
        // The location is keyed as province_city; province P and city C give "P_C". A key equal to
        // the saved LOCAL_CITY shows no prompt.
        if (value == KeyValueUtils.readKeyValue("LOCAL_CITY", "")) return
        MXDialog.confirm(
          owner,
          "定位到${location.city}，是否前往选择城市？",
          "城市定位提示",
          "选择城市",
          "取消"
        ) { select ->
          owner.onLocatedCityConfirmed(value, select)
        }
      }

      /*更新恢复备份*/else -> {
        // The cast is unchecked for its generic types; first is the backup version and second is
        // the text shown as the message.
        val pair = p1 as Pair<Int, String>
        val version = pair.first
        val time = pair.second
        MXTipDialog(owner).run {
          setTitle("恢复备份提示")
          setMessage(time)
          setCancelBtn("忽略") {
            // Ignoring passes the version to BackupManager.ignoreVersion, and restoring passes it
            // to owner.restoreBackup.
            BackupManager.ignoreVersion(version)
          }
          setActionBtn("恢复") {
            owner.restoreBackup(version)
          }
          show()
        }
      }
    }
  }
}

/** The selected car changed: the model info of the new car is loaded into carInfo. */
private suspend fun MainActivity.onCarChanged() {
  // The IO load finishes first, and its result is then assigned back on the calling context.
  viewModel.carInfo.value = withContext(Dispatchers.IO) { CurrentCarRepository.loadCarInfo() }
}

/**
 * Answer to the located-city prompt: "select" opens the city list in select mode, its pick comes
 * back to MainEventHandler kind 3. The located city is saved either way, so it is not asked again.
 */
private fun MainActivity.onLocatedCityConfirmed(city: String, select: Boolean) {
  if (select) {
    val intent = Intent(this, CityListActivity::class.java)
    intent.putExtra("SELECT", true)
    MXStarter.start(this, intent, ActivityResultHandler(MainEventHandler(this, 3), 2))
  }
  // The city is written whether or not the user chose to select, so the same location does not
  // prompt again.
  KeyValueUtils.writeKeyValue("LOCAL_CITY", city)
}
