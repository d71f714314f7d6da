/*
 * Shows a city list beside an A to Z letter index and hands back the city the user picks. onCreate
 * joins the list to cityAdapter, builds 26 letter cells sized by tagSpacing and attaches the
 * touch, scroll and search handlers. scrollToLetter moves the tagImg marker and can jump the list,
 * and selectCity stores the pick before closing.
 */
package com.calvomex.lorlalia.app.city_list

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.databinding.ActivityCityListBinding
import com.calvomex.lorlalia.databinding.LayoutCityFastItemBinding
import android.app.Activity
import android.content.Intent
import com.calvomex.lorlalia.model.BRCityItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils2
import unnamed.BaseActivity
import unnamed.CityAdapter
import unnamed.CityIndexScrollListener
import unnamed.CityListLoader
import unnamed.CityListStore
import unnamed.ClickDispatcher
import unnamed.EditorActionHandler
import unnamed.TouchDispatcher
import unnamed.ViewUtils

class CityListActivity : BaseActivity(true) {

    private val bindingLazy = lazy {
        ActivityCityListBinding.inflate(layoutInflater)
    }

    /**
     * Converted from 16dp to pixels once; it is both the side of each letter cell and the step
     * between marker positions.
     */
    @JvmField
    val tagSpacing: Int = ViewUtils.dpToPx(16)

    @JvmField
    val cityAdapter = CityAdapter(1)

    @JvmField
    val layoutManagerLazy = lazy { LinearLayoutManager(this) }

    private val layoutManager get() = layoutManagerLazy.value

    /** Height of one row of the letter index; the index touch handler maps y to a letter with it. */
    @JvmField
    val letterHeight: Int = tagSpacing

    private val fastLayout by lazy {
        LinearLayout(this)
    }

    override val binding: ActivityCityListBinding get() = bindingLazy.value

    fun scrollToLetter(position: Int, smooth: Boolean) {
        if (position in 0..25) {
            val tagHeight = binding.tagImg.height
            binding.tagImg.layoutParams = (binding.tagImg.layoutParams as RelativeLayout.LayoutParams).apply {
                // Centres the marker on its letter row: with tagSpacing 48 and a 60px marker,
                // letter C (position 2) gives 96 - 6 = 90.
                topMargin = position * tagSpacing - Math.abs(tagHeight - tagSpacing) / 2
            }
            binding.tagImg.postInvalidate()
            // Only a smooth call moves the list, jumping so the entry equal to the letter in
            // cityAdapter.list sits at the top.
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
        cityAdapter.setItemClick { _, item -> if (item is BRCityItem) selectCity(item) }
        scope.launch { CityListLoader(this@CityListActivity, 1)() }
        // Cleared first so the 26 cells are not added twice.
        binding.fastLay.removeAllViews()
        // Each cell is tagSpacing square, the same height as letterHeight, so touch rows line up
        // with the drawn letters.
        for (item in 'A'..'Z') {
            val itemBinding = LayoutCityFastItemBinding.inflate(LayoutInflater.from(this), binding.fastLay, false)
            itemBinding.root.text = item.toString()
            val params = LinearLayout.LayoutParams(tagSpacing, tagSpacing)
            binding.fastLay.addView(itemBinding.root, params)
        }
        binding.searchEdt.setOnEditorActionListener(EditorActionHandler(this, 0))
        // Puts the marker on A without moving the list.
        scrollToLetter(INDEX_START, false)
        binding.moveTouchLay.setOnTouchListener(TouchDispatcher(this, 1))
        binding.recycleView.addOnScrollListener(CityIndexScrollListener(this))
        scope.launch { CityListLoader(this@CityListActivity, 0)() }
        AppUtils2.startWorker("\u57ce\u5e02")
    }

    /** Makes [city] the user's city and returns it to the caller as "city". */
    fun selectCity(city: BRCityItem) {
        scope.launch {
            // The pick is stored on the IO dispatcher, and the result is set and the screen
            // finished only after that completes; the result extra's key is "BRCityItem".
            withContext(Dispatchers.IO) { CityListStore.selectCity(city) }
            setResult(Activity.RESULT_OK, Intent().putExtra("BRCityItem", city))
            finish()
        }
    }

    companion object {
        const val INDEX_START = 0
        const val INIT_FLAG = 0
    }

}
