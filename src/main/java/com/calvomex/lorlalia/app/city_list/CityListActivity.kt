package com.calvomex.lorlalia.app.city_list

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.databinding.ActivityCityListBinding
import com.calvomex.lorlalia.databinding.LayoutCityFastItemBinding
import unnamed.ActivityCoroutine
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.CityAdapter
import unnamed.CityIndexScrollListener
import unnamed.ClickDispatcher
import unnamed.CoroutineLauncher
import unnamed.CoroutineTask
import unnamed.EditorActionHandler
import unnamed.TouchListener
import unnamed.ViewUtils
import unnamed.Workers

class CityListActivity : BaseActivity(true) {

    private val bindingLazy = lazy {
        ActivityCityListBinding.inflate(layoutInflater)
    }

    @JvmField
    val tagSpacing: Int = ViewUtils.dpToPx(16)

    @JvmField
    val cityAdapter = CityAdapter(1)

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val fastLayout by lazy {
        LinearLayout(this)
    }

    override val binding: ActivityCityListBinding get() = bindingLazy.value

    /**
     * Positions 0..25 map to 'A'..'Z'; anything outside is ignored. The list scrolls only when
     * smooth is true.
     */
    fun scrollToLetter(position: Int, smooth: Boolean) {
        if (position in 0..25) {
            val tagHeight = binding.tagImg.height
            binding.tagImg.layoutParams = (binding.tagImg.layoutParams as RelativeLayout.LayoutParams).apply {
                // Each index row is tagSpacing tall, so row n starts at n * tagSpacing. Half the
                // height difference is subtracted to center the tag on the row. Example: spacing
                // 32px, tag 48px, n = 3 gives 96 - 8 = 88.
                topMargin = position * tagSpacing - Math.abs(tagHeight - tagSpacing) / 2
            }
            binding.tagImg.postInvalidate()
            if (smooth) {
                val newPosition =
                    cityAdapter.list.indexOf(('A' + position).toString())
                layoutManager.scrollToPositionWithOffset(newPosition, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener(ClickDispatcher(this, 4))
        binding.recycleView.let {
            it.layoutManager = layoutManager
            it.adapter = cityAdapter
        }
        cityAdapter.setItemClick(CallbackDispatcher(this, 6))
        CoroutineLauncher.launch(scope, null, ActivityCoroutine(this, null, 7), 3)
        // Clears any children inflated from the layout so the index holds exactly the 26 rows
        // added below.
        binding.fastLay.removeAllViews()
        for (item in 'A'..'Z') {
            val itemBinding = LayoutCityFastItemBinding.inflate(LayoutInflater.from(this), binding.fastLay, false)
            itemBinding.root.text = item.toString()
            // Square rows of tagSpacing keep the index geometry in step with the margin math in
            // scrollToLetter.
            val params = LinearLayout.LayoutParams(tagSpacing, tagSpacing)
            binding.fastLay.addView(itemBinding.root, params)
        }
        binding.searchEdt.setOnEditorActionListener(EditorActionHandler(this, 0))
        // Places the tag on the first letter without scrolling the list.
        scrollToLetter(INDEX_START, false)
        binding.moveTouchLay.setOnTouchListener(TouchListener(this, 0))
        binding.recycleView.addOnScrollListener(CityIndexScrollListener(this))
        CoroutineLauncher.launch(scope, null, CoroutineTask(this, null, 8), 3)
        Workers.startWorker("\u57ce\u5e02")
    }

    companion object {
        const val INDEX_START = 0
    }

}
