/*
 * Extension getters giving an Activity's back_activity views by id, typed so callers need no casts
 * or null checks. Nothing is cached, so every read repeats findViewById. Names like cancelBtn
 * recur in other layouts' packages, and the import decides which one applies.
 */
package kotlinx.android.synthetic.main.back_activity

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.calvomex.lorlalia.R

// The views of layout back_activity, as the kotlinx synthetic import of app/BackActivity names them.
val Activity.cancelBtn: ImageView get() = findViewById(R.id.cancelBtn)
val Activity.addTxv: TextView get() = findViewById(R.id.addTxv)
val Activity.lastBackTime: TextView get() = findViewById(R.id.lastBackTime)
val Activity.recoverCurrent: TextView get() = findViewById(R.id.recoverCurrent)
val Activity.backListBtn: TextView get() = findViewById(R.id.backListBtn)
val Activity.backFromWebBtn: TextView get() = findViewById(R.id.backFromWebBtn)
val Activity.backFrom1_6Btn: TextView get() = findViewById(R.id.backFrom1_6Btn)
val Activity.getServiceBtn: TextView get() = findViewById(R.id.getServiceBtn)
