/*
 * Drives a three-level picker: a brand list, plus series and model panels that slide sideways over
 * it between a minimum left margin and the screen width. onCreate first sizes both panels and
 * wires the search fields, adapters and item clicks to helper objects keyed by integer codes. It
 * then reads any preselected brand, series and type ids and a CarTypeEnum from the intent, and
 * launches an init block. loadSeries and loadModels fetch their lists from CarApi on the IO
 * dispatcher and fill the adapters back on the calling context. A series id supplied by the caller
 * is used once to open its models automatically.
 */
package com.calvomex.lorlalia.app.car.car_type_select

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.databinding.ActivityCarTypeSelectBinding
import com.calvomex.lorlalia.model.BRCarCX
import com.calvomex.lorlalia.model.BRCarPP
import com.calvomex.lorlalia.model.CarTypeEnum
import kotlinx.coroutines.Job
import unnamed.ActivityCallback
import unnamed.ActivityInitBlock
import unnamed.AppContext
import unnamed.BaseActivity
import unnamed.DateUtils
import unnamed.CarModelAdapter
import unnamed.CarPpAdapter
import unnamed.CarTypeItemClickListener
import unnamed.CarTypeSearchWatcher
import unnamed.CarTypeToggleClickListener
import kotlinx.coroutines.launch
import unnamed.CarApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.calvomex.lorlalia.model.BRCarType
import unnamed.SelectableItemAdapter

class CarTypeSelectActivity : BaseActivity(true) {
    /**
     * -1 means no preselection; onCreate overwrites these from the PPID, CXID and TYPEID extras,
     * which also default to -1.
     */
    var selectBrandId: Int = -1
    var seriesId: Int = -1
    var typeId: Long = -1
    var carType = CarTypeEnum.CAR

    override val binding by lazy { ActivityCarTypeSelectBinding.inflate(layoutInflater) }
    var selectBrand: BRCarPP? = null
    var selectedSeries: BRCarCX? = null

    /** Smallest left margins of the series and model panels (the brand list stays visible at their left). */
    val chexiMarginLazy = lazy { DateUtils.dp2px(80) }
    val chexingMarginLazy = lazy { DateUtils.dp2px(140) }
    var brandSearchJob: Job? = null
    var seriesJob: Job? = null

    /**
     * A selectedPosition of -1 leaves no row highlighted until a choice is made.
     */
    val brandAdapter = CarPpAdapter().apply {
        this.selectedPosition = -1
    }
    val seriesAdapter = CarModelAdapter().apply {
        this.selectedPosition = -1
    }
    val modelAdapter = SelectableItemAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener { finish() }

        // 设置滑动组件
        binding.chexiGroup.apply {
            // At its leftmost position the panel starts minValue pixels in, so its width is screen
            // width minus minValue. For example, on a 1080 px screen where 80 dp is 240 px, the
            // series panel is 840 px wide with a leftMargin of 240.
            val maxValue = AppContext.screenWidth()
            val minValue = (chexiMarginLazy.value as Number).toInt()
            maxMarginLeft = maxValue
            minMarginLeft = minValue
            (layoutParams as FrameLayout.LayoutParams).apply {
                width = maxValue - minValue
                leftMargin = minValue
            }
        }
        // Same sizing, but the model panel uses the larger 140 dp minimum, so its resting left
        // edge lies 60 dp to the right of the series panel's.
        binding.chexingGroup.apply {
            val maxValue = AppContext.screenWidth()
            val minValue = (chexingMarginLazy.value as Number).toInt()
            maxMarginLeft = maxValue
            minMarginLeft = minValue
            (layoutParams as FrameLayout.LayoutParams).apply {
                width = maxValue - minValue
                leftMargin = minValue
            }
        }
        // Only the series panel gets a listener here; none is set on the model panel.
        binding.chexiGroup.listener = ActivityCallback(this, 3)

        binding.filterBtn.setOnClickListener(CarTypeToggleClickListener(this, 1))

        // 设置搜索文本框
        binding.pingpaiSearchEdt.addTextChangedListener(CarTypeSearchWatcher(this, 0))
        binding.chexiSearchEdt.addTextChangedListener(CarTypeSearchWatcher(this, 1))

        binding.pingpaiList.layoutManager = LinearLayoutManager(this)
        binding.chexiList.layoutManager = LinearLayoutManager(this)
        binding.chexingList.layoutManager = LinearLayoutManager(this)

        binding.pingpaiList.adapter = brandAdapter
        binding.chexiList.adapter = seriesAdapter
        binding.chexingList.adapter = modelAdapter

        // Both panels start hidden; loadSeries and loadModels make them visible.
        binding.chexiGroup.visibility = View.GONE
        binding.chexingGroup.visibility = View.GONE

        // Each lambda casts the position to Int and asserts the item non-null with !!. It then
        // builds a new listener per click, with code 0, 1 or 2 for brand, series or model.
        brandAdapter.setItemClick { p, item -> CarTypeItemClickListener(this, 0).invoke(p as Int, item!!) }
        seriesAdapter.setItemClick { p, item -> CarTypeItemClickListener(this, 1).invoke(p as Int, item!!) }
        modelAdapter.setItemClick { p, item -> CarTypeItemClickListener(this, 2).invoke(p as Int, item!!) }

        selectBrandId = intent.getIntExtra("PPID", -1)
        seriesId = intent.getIntExtra("CXID", -1)
        typeId = intent.getLongExtra("TYPEID", -1)
        carType = intent.getSerializableExtra("CAR_TYPE") as CarTypeEnum? ?: CarTypeEnum.CAR

        // Launched last, so the intent values above are already stored when the init block runs.
        scope.launch(block = ActivityInitBlock(this, null, 7))
    }

    /** Shows the series of brand in the sliding series panel; a series preselected by the caller opens its models. */
    suspend fun loadSeries(brand: BRCarPP) {
        showProgress(null)
        // Only the fetch runs on the IO dispatcher; the adapter and visibility updates below run
        // on the caller's context.
        val list = withContext(Dispatchers.IO) { CarApi.getSeriesList(brand.ID) }
        dismissProgress()
        seriesAdapter.list.clear()
        seriesAdapter.list.addAll(list)
        // indexOfFirst gives -1 when no series matches, which includes the case where seriesId is
        // already -1. Then no row is selected and no models load. For example, if seriesId 12 is
        // found at index 3, row 3 is selected and its models open.
        val index = list.indexOfFirst { it.ID == seriesId }
        seriesAdapter.selectedPosition = index
        seriesAdapter.notifyDataSetChanged()
        binding.chexiGroup.visibility = View.VISIBLE
        // Hides models left over from an earlier series while the new series list is shown.
        binding.chexingGroup.visibility = View.GONE
        if (index >= 0) {
            // Reset so the preselection applies only to the first series list loaded; picking
            // another brand later won't auto-open a series.
            seriesId = -1
            selectedSeries = list[index]
            // Awaited inside this call, so loadSeries returns only after the models are shown.
            loadModels(list[index])
        }
    }

    /** Shows the models of series in the sliding model panel. */
    suspend fun loadModels(series: BRCarCX) {
        showProgress(null)
        val list = withContext(Dispatchers.IO) { CarApi.getModelList(series.ID) }
        dismissProgress()
        // Replaces the model list in place and refreshes the whole adapter; modelAdapter's
        // selection is not touched here.
        modelAdapter.list.clear()
        modelAdapter.list.addAll(list)
        modelAdapter.notifyDataSetChanged()
        binding.chexingGroup.visibility = View.VISIBLE
    }
}
