/*
 * These are getters, not fields: each read repeats the lookup against the activity's current
 * content, so they work only once content holding this layout is set, and a missing id or a
 * differently typed view throws at the read.
 */
package kotlinx.android.synthetic.main.add_oil_record_layout

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.views.AmountEditText
import com.calvomex.lorlalia.views.photo_add.PhotoGridView

/*
 * The views of R.layout.add_oil_record_layout as the older fill-up form and its input watchers use them
 * (what the retired kotlinx synthetic plugin generated): each looks its view up by id.
 */
val Activity.saveBtn: TextView get() = findViewById(R.id.saveBtn)
/**
 * Here cancelBtn is a TextView while activity_maintain_add's is an ImageView; importing the wrong
 * package compiles but fails with ClassCastException on this layout.
 */
val Activity.cancelBtn: TextView get() = findViewById(R.id.cancelBtn)
val Activity.titleTxv: TextView get() = findViewById(R.id.titleTxv)
val Activity.notifyLay: LinearLayout get() = findViewById(R.id.notifyLay)
val Activity.notifyTxv: TextView get() = findViewById(R.id.notifyTxv)
/**
 * Typed LinearLayout, narrower than the ViewGroup of the same name in activity_maintain_add.
 */
val Activity.dateLay: LinearLayout get() = findViewById(R.id.dateLay)
val Activity.add_time_tag: TextView get() = findViewById(R.id.add_time_tag)
val Activity.dateTxv: TextView get() = findViewById(R.id.dateTxv)
val Activity.lichengLay: LinearLayout get() = findViewById(R.id.lichengLay)
val Activity.lichengTxv: EditText get() = findViewById(R.id.lichengTxv)
val Activity.lcjzLay: LinearLayout get() = findViewById(R.id.lcjzLay)
val Activity.lichengJiuzhengTxv: TextView get() = findViewById(R.id.lichengJiuzhengTxv)
val Activity.settingZhuiJiaTxv: TextView get() = findViewById(R.id.settingZhuiJiaTxv)
val Activity.sumLay: LinearLayout get() = findViewById(R.id.sumLay)
val Activity.add_l_tag: TextView get() = findViewById(R.id.add_l_tag)
/**
 * oilSumTxv, priceTxv, sumPriceTxv and realPayTxv must be AmountEditText in the layout, not plain
 * EditText, or the cast fails on read.
 */
val Activity.oilSumTxv: AmountEditText get() = findViewById(R.id.oilSumTxv)
val Activity.add_u_tag: TextView get() = findViewById(R.id.add_u_tag)
val Activity.priceTxv: AmountEditText get() = findViewById(R.id.priceTxv)
val Activity.sumPriceTxv: AmountEditText get() = findViewById(R.id.sumPriceTxv)
val Activity.realPayTxv: AmountEditText get() = findViewById(R.id.realPayTxv)
val Activity.savePriceTipTxv: TextView get() = findViewById(R.id.savePriceTipTxv)
val Activity.add_tq_tag: TextView get() = findViewById(R.id.add_tq_tag)
/**
 * tqLay and ldLay are the RadioGroups; their buttons are looked up by their own ids, not through
 * the group.
 */
val Activity.tqLay: RadioGroup get() = findViewById(R.id.tqLay)
val Activity.fullOnRB: RadioButton get() = findViewById(R.id.fullOnRB)
val Activity.fullOffRB: RadioButton get() = findViewById(R.id.fullOffRB)
val Activity.add_light_tag: TextView get() = findViewById(R.id.add_light_tag)
val Activity.ldLay: RadioGroup get() = findViewById(R.id.ldLay)
val Activity.lightOnRB: RadioButton get() = findViewById(R.id.lightOnRB)
val Activity.lightOffRB: RadioButton get() = findViewById(R.id.lightOffRB)
val Activity.add_forget_tag: TextView get() = findViewById(R.id.add_forget_tag)
/**
 * The forget buttons are reached only by their own ids; no group property is declared for them.
 */
val Activity.forgetOnRB: RadioButton get() = findViewById(R.id.forgetOnRB)
val Activity.forgetOffRB: RadioButton get() = findViewById(R.id.forgetOffRB)
val Activity.oilTypeLay: LinearLayout get() = findViewById(R.id.oilTypeLay)
val Activity.add_type_tag: TextView get() = findViewById(R.id.add_type_tag)
val Activity.oilTypeTxv: TextView get() = findViewById(R.id.oilTypeTxv)
val Activity.oilStationLay: LinearLayout get() = findViewById(R.id.oilStationLay)
val Activity.oilStationTxv: TextView get() = findViewById(R.id.oilStationTxv)
/**
 * A plain EditText, unlike the AmountEditText price fields.
 */
val Activity.remarkTxv: EditText get() = findViewById(R.id.remarkTxv)
val Activity.curMsgSizeTxv: TextView get() = findViewById(R.id.curMsgSizeTxv)
/**
 * Shares its name and type with activity_maintain_add, so either import finds the same class by
 * this id.
 */
val Activity.photoGridView: PhotoGridView get() = findViewById(R.id.photoGridView)
