/*
 * Extension getters on OlderBaseFragment for the spend tab's views, each calling
 * `_$_findCachedViewById` with its id on every read. Only scrollView is nullable. Every other
 * getter throws when its view is absent, via !! or a cast to a non-null type, so read them only
 * while the layout is in place. rootLay, scrollView, carNameLay, shareBtn, lay01 and lay02 share
 * names and receiver with the fuel tab's getters, so the import decides which set applies.
 */
package kotlinx.android.synthetic.main.spend_fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseFragment
import com.calvomex.lorlalia.views.charts.SpendChart1
import com.calvomex.lorlalia.views.charts.SpendChart2
import com.calvomex.lorlalia.views.charts.SpendChart3
import com.calvomex.lorlalia.views.ads.GdtNativeView

/*
 * The views of R.layout.spend_fragment as the older spend tab uses them (what the retired kotlinx
 * synthetic plugin generated): each looks its view up by id in the fragment's view.
 */
val OlderBaseFragment.rootLay: LinearLayout get() = `_$_findCachedViewById`(R.id.rootLay) as LinearLayout
/**
 * This is the one nullable getter here: a missing scroll view gives null, whereas rootLay above
 * throws.
 */
val OlderBaseFragment.scrollView: ScrollView? get() = `_$_findCachedViewById`(R.id.scrollView) as ScrollView?
val OlderBaseFragment.carNameLay: View get() = `_$_findCachedViewById`(R.id.carNameLay)!!
val OlderBaseFragment.titleTxv: TextView get() = `_$_findCachedViewById`(R.id.titleTxv) as TextView
val OlderBaseFragment.shareBtn: View get() = `_$_findCachedViewById`(R.id.shareBtn)!!
val OlderBaseFragment.lay01: View get() = `_$_findCachedViewById`(R.id.lay01)!!
val OlderBaseFragment.lay02: View get() = `_$_findCachedViewById`(R.id.lay02)!!
val OlderBaseFragment.lay03: View get() = `_$_findCachedViewById`(R.id.lay03)!!
/**
 * The six summary figures below are TextViews, and each cast throws if its id is missing from the
 * layout.
 */
val OlderBaseFragment.sumSpendTxv: TextView get() = `_$_findCachedViewById`(R.id.sumSpendTxv) as TextView
val OlderBaseFragment.sumOilSpendTxv: TextView get() = `_$_findCachedViewById`(R.id.sumOilSpendTxv) as TextView
val OlderBaseFragment.sumDayTxv: TextView get() = `_$_findCachedViewById`(R.id.sumDayTxv) as TextView
val OlderBaseFragment.spendPerGongliTxv: TextView get() = `_$_findCachedViewById`(R.id.spendPerGongliTxv) as TextView
val OlderBaseFragment.oilSpendPerGongliTxv: TextView get() = `_$_findCachedViewById`(R.id.oilSpendPerGongliTxv) as TextView
val OlderBaseFragment.avgSpendPerDayTxv: TextView get() = `_$_findCachedViewById`(R.id.avgSpendPerDayTxv) as TextView
val OlderBaseFragment.spendList: View get() = `_$_findCachedViewById`(R.id.spendList)!!
/**
 * The chart and ad getters cast to their app classes, so another class at the id throws
 * ClassCastException.
 */
val OlderBaseFragment.spendChart1: SpendChart1 get() = `_$_findCachedViewById`(R.id.spendChart1) as SpendChart1
val OlderBaseFragment.spendChart2: SpendChart2 get() = `_$_findCachedViewById`(R.id.spendChart2) as SpendChart2
val OlderBaseFragment.spendChart3: SpendChart3 get() = `_$_findCachedViewById`(R.id.spendChart3) as SpendChart3
val OlderBaseFragment.adContent1: GdtNativeView get() = `_$_findCachedViewById`(R.id.adContent1) as GdtNativeView
val OlderBaseFragment.adContent2: GdtNativeView get() = `_$_findCachedViewById`(R.id.adContent2) as GdtNativeView
val OlderBaseFragment.adContent3: GdtNativeView get() = `_$_findCachedViewById`(R.id.adContent3) as GdtNativeView
