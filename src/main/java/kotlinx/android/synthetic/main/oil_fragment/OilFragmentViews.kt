/*
 * Extension getters on OlderBaseFragment for the fuel tab's views. Each one passes its id to
 * `_$_findCachedViewById` on every read, and they differ only in how they treat the answer.
 * Getters with a nullable type (rootLay, scrollView, sumOilTxv, showOdoTxv, calOdoTxv) pass a
 * missing view on as null. Every other getter throws, through !! or a cast to a non-null type, so
 * read those only while the fragment's layout is in place. The spend tab's file declares getters
 * of the same names on the same receiver, so the import picks which set applies.
 */
package kotlinx.android.synthetic.main.oil_fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseFragment
import com.calvomex.lorlalia.views.ads.GdtNativeView
import com.calvomex.lorlalia.views.charts.FindChart1
import com.calvomex.lorlalia.views.charts.FindChart2
import com.calvomex.lorlalia.views.charts.FindChart3

/*
 * The views of R.layout.oil_fragment as the older fuel tab uses them (what the retired kotlinx
 * synthetic plugin generated): each looks its view up by id in the fragment's view.
 */
val OlderBaseFragment.rootLay: LinearLayout? get() = `_$_findCachedViewById`(R.id.rootLay) as LinearLayout?
val OlderBaseFragment.scrollView: ScrollView? get() = `_$_findCachedViewById`(R.id.scrollView) as ScrollView?
val OlderBaseFragment.topLay: View get() = `_$_findCachedViewById`(R.id.topLay)!!
val OlderBaseFragment.lay01: View get() = `_$_findCachedViewById`(R.id.lay01)!!
val OlderBaseFragment.lay02: View get() = `_$_findCachedViewById`(R.id.lay02)!!
val OlderBaseFragment.carNameLay: View get() = `_$_findCachedViewById`(R.id.carNameLay)!!
/**
 * Casting null to TextView throws instead of giving null, and a view of another class at this id
 * throws ClassCastException.
 */
val OlderBaseFragment.carName: TextView get() = `_$_findCachedViewById`(R.id.carName) as TextView
val OlderBaseFragment.cityTxv: TextView get() = `_$_findCachedViewById`(R.id.cityTxv) as TextView
val OlderBaseFragment.shareBtn: View get() = `_$_findCachedViewById`(R.id.shareBtn)!!
val OlderBaseFragment.oilListLay: View get() = `_$_findCachedViewById`(R.id.oilListLay)!!
val OlderBaseFragment.notifyLay: View get() = `_$_findCachedViewById`(R.id.notifyLay)!!
val OlderBaseFragment.notifyName: TextView get() = `_$_findCachedViewById`(R.id.notifyName) as TextView
val OlderBaseFragment.oilLevelLay: View get() = `_$_findCachedViewById`(R.id.oilLevelLay)!!
val OlderBaseFragment.levelSTxv: TextView get() = `_$_findCachedViewById`(R.id.levelSTxv) as TextView
val OlderBaseFragment.levelATxv: TextView get() = `_$_findCachedViewById`(R.id.levelATxv) as TextView
val OlderBaseFragment.levelBTxv: TextView get() = `_$_findCachedViewById`(R.id.levelBTxv) as TextView
val OlderBaseFragment.levelCTxv: TextView get() = `_$_findCachedViewById`(R.id.levelCTxv) as TextView
val OlderBaseFragment.carNameTxv: TextView get() = `_$_findCachedViewById`(R.id.carNameTxv) as TextView
val OlderBaseFragment.currentOilTxv: TextView get() = `_$_findCachedViewById`(R.id.currentOilTxv) as TextView
val OlderBaseFragment.avgOilTxv: TextView get() = `_$_findCachedViewById`(R.id.avgOilTxv) as TextView
val OlderBaseFragment.avgSpendLay: View get() = `_$_findCachedViewById`(R.id.avgSpendLay)!!
val OlderBaseFragment.avgSpendTxv: TextView get() = `_$_findCachedViewById`(R.id.avgSpendTxv) as TextView
val OlderBaseFragment.avgLichengPerDayTxv: TextView get() = `_$_findCachedViewById`(R.id.avgLichengPerDayTxv) as TextView
/**
 * From here three getters are nullable: an absent view gives null rather than an exception, so
 * write to them with ?. .
 */
val OlderBaseFragment.sumOilTxv: TextView? get() = `_$_findCachedViewById`(R.id.sumOilTxv) as TextView?
val OlderBaseFragment.showOdoTxv: TextView? get() = `_$_findCachedViewById`(R.id.showOdoTxv) as TextView?
val OlderBaseFragment.calOdoTxv: TextView? get() = `_$_findCachedViewById`(R.id.calOdoTxv) as TextView?
val OlderBaseFragment.findChart1: FindChart1 get() = `_$_findCachedViewById`(R.id.findChart1) as FindChart1
val OlderBaseFragment.findChart2: FindChart2 get() = `_$_findCachedViewById`(R.id.findChart2) as FindChart2
val OlderBaseFragment.findChart3: FindChart3 get() = `_$_findCachedViewById`(R.id.findChart3) as FindChart3
/**
 * This tab has only adContent2 and adContent3, and both are cast to GdtNativeView.
 */
val OlderBaseFragment.adContent2: GdtNativeView get() = `_$_findCachedViewById`(R.id.adContent2) as GdtNativeView
val OlderBaseFragment.adContent3: GdtNativeView get() = `_$_findCachedViewById`(R.id.adContent3) as GdtNativeView
