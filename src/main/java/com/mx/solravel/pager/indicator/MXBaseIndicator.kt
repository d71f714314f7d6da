/*
 * Builds and drives a row of radio-button dots inside a FrameLayout, used as a page indicator.
 * attachGroup must run first, because it creates the RadioGroup that buildItemSize and
 * selectIndicator work on, and both of those do nothing while the group is null. buildItemSize
 * grows or shrinks the number of dots to match a count. selectIndicator checks one dot and gives
 * it the selected size, while the other dots take the normal size. Subclasses supply the drawable,
 * the margins and both sizes, and checkedIndex remembers the last selection so that repeated calls
 * for the same page are skipped.
 */
package com.mx.solravel.pager.indicator

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.annotation.DrawableRes

import com.mx.solravel.utils.MXUtils

abstract class MXBaseIndicator : IMXIndicatorBuild {
    var indicatorGroup: RadioGroup? = null
    /**
     * Holds the position last checked, or -1 when none is; it is reset whenever the dots are
     * rebuilt or the group is detached, so the next selectIndicator call applies the sizes again.
     */
    private var checkedIndex = -1

    override fun attachGroup(parent: FrameLayout) {
        // A second attach is ignored, so the parent gets only one group however often this runs.
        if (indicatorGroup != null) {
            return
        }
        MXUtils.log("attachGroup()")
        indicatorGroup = RadioGroup(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            isSoundEffectsEnabled = false
            // The group and its dots are disabled and silent, so taps do not change the checked
            // state; only selectIndicator does.
            isEnabled = false
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val groupMargin = getGroupMargin(parent.context)
            params.setMargins(groupMargin, groupMargin, groupMargin, groupMargin)
            // The group sits in the bottom-right corner of the parent, inset by the group margin
            // on every side.
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            parent.addView(this, params)
        }
    }

    override fun detachGroup(parent: FrameLayout) {
        indicatorGroup?.apply {
            MXUtils.log("detachGroup()")
            parent.removeView(this)
            indicatorGroup = null
            checkedIndex = -1
        }
    }

    override fun buildItemSize(size: Int) {
        indicatorGroup?.apply {
            val count = childCount
            MXUtils.log("buildItemSize($size  ->  $count)")
            when {
                size > 0 && size == count -> {
                    visibility = View.VISIBLE
                }
                size == 0 -> {
                    visibility = View.GONE
                }
                else -> {
                    visibility = View.VISIBLE
                    checkedIndex = -1
                    if (size > count) {
                        repeat(size - count) {
                            addIndicatorItem(this)
                        }
                    } else {
                        val removeCount = count - size
                        var index = 0
                        repeat(removeCount) {
                            // index goes up and then back down, so it stays 0 and each pass
                            // removes the current first child; shrinking from 5 dots to 3 drops
                            // the first two.
                            removeView(getChildAt(index++))
                            index--
                        }
                    }
                }
            }
        }
    }

    override fun selectIndicator(maxSize: Int, index: Int) {
        indicatorGroup?.apply {
            if (childCount != maxSize) {
                buildItemSize(maxSize)
            }
            if (checkedIndex == index) {
                return
            }
            val count = childCount
            if (count < 1) {
                return
            }
            // Wraps the index onto the existing dots, so index 7 with 5 dots checks dot 2.
            val position = index % count
            0.until(childCount).mapNotNull {
                getChildAt(it) as RadioButton?
            }.apply {
                val childBgSize = getNormalItemSize(context)
                val childSelectBgSize = getSelectItemSize(context)
                forEachIndexed { pos, child ->
                    child.isChecked = pos == position
                    child.layoutParams = (child.layoutParams as RadioGroup.LayoutParams)
                        .apply {
                            // The selected dot gets the select size and the others get the normal
                            // one; both arrays are read as [width, height].
                            val size = if (pos == position) childSelectBgSize else childBgSize
                            width = size[0]
                            height = size[1]
                        }
                }
            }
            checkedIndex = position
        }
    }

    private fun addIndicatorItem(group: RadioGroup) {
        val childBgSize = getNormalItemSize(group.context)
        // The item margin is split between left and right, so neighbouring dots end up one full
        // margin apart.
        val itemMargin = getItemMargin(group.context) / 2
        RadioButton(group.context)
            .apply {
                buttonDrawable = null
                isChecked = false
                isSoundEffectsEnabled = false
                isEnabled = false
                setBackgroundResource(getItemBackgroundRes())
                val params = RadioGroup.LayoutParams(
                    childBgSize[0],
                    childBgSize[1]
                ).apply {
                    leftMargin = itemMargin
                    rightMargin = itemMargin
                }
                group.addView(this, params)
            }
    }

    @DrawableRes
    abstract fun getItemBackgroundRes(): Int

    abstract fun getItemMargin(context: Context): Int

    abstract fun getGroupMargin(context: Context): Int

    abstract fun getNormalItemSize(context: Context): IntArray

    abstract fun getSelectItemSize(context: Context): IntArray
}
