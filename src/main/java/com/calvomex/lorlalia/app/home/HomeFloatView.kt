/*
 * A FrameLayout that inflates its own layout once and adds it as its only child, forming a popup
 * with three record buttons, a close button and an ad area. show binds the three buttons to the
 * given activity, makes the view visible, plays an entry animation, and then creates the ad
 * controller or reuses it and shows it. hide reverses only the visibility and hides the ad. The ad
 * controller is tied to the first activity's lifecycle and asks allowsAd on every check.
 */
package com.calvomex.lorlalia.app.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutHomeFloatBinding
import unnamed.AccountStore
import unnamed.CurrentCarRepository
import unnamed.AddRecordMenuClickListener
import unnamed.AdController
import unnamed.AdSwitch
import unnamed.BaseActivity
import unnamed.HomeFloatClickListener
import androidx.lifecycle.Lifecycle
import unnamed.dp
import java.util.Objects

class HomeFloatView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * The lazy inflation has already run by the time construction finishes, because init reads
     * binding to attach listeners and add the root.
     */
    val bindingLazy: Lazy<LayoutHomeFloatBinding> =
        lazy { LayoutHomeFloatBinding.inflate(LayoutInflater.from(context)) }
    private val binding: LayoutHomeFloatBinding
        get() = bindingLazy.value
    var adController: AdController? = null

    var adUnitId: String? = null

    init {
        // The view itself and its close button share one listener type, told apart only by the int
        // selector 0 or 1.
        setOnClickListener(HomeFloatClickListener(this, 0))
        binding.closeBtn.setOnClickListener(HomeFloatClickListener(this, 1))
        // Inflated without a parent, so the root must be attached here by hand.
        addView(binding.root)
    }

    /**
     * True only when adUnitId is non-empty and equals the current car's id, AdSwitch is enabled and
     * isGgAllowed is false. AdController gets it as a function reference, so it reads the current
     * values on each call.
     */
    fun allowsAd(): Boolean {
        return !adUnitId.isNullOrEmpty() &&
            adUnitId == CurrentCarRepository.getCurrentCar().CAR_UUID.toString() &&
            AdSwitch.isEnabled() &&
            !AccountStore.isGgAllowed()
    }

    fun hide() {
        visibility = GONE
        adController?.hide()
    }

    /**
     * 生命周期与BaseActivity一致，在show的时候再创建，有助于减少不必要性能浪费
     */
    fun initAdController(activity: BaseActivity): AdController {
        // Only the first call builds a controller. Later calls return that same instance, whatever
        // activity they pass.
        if (adController == null) {
            val controller = AdController(activity, binding.adContentLay, ::allowsAd)
            activity.lifecycle.addObserver(controller)
            adController = controller
            return controller
        } else {
            return adController!!
        }
    }

    fun show(activity: BaseActivity) {
        with(binding) {
            // Rebound on every show, so the three buttons always capture the activity from the
            // latest call, with menu indexes 0, 1 and 2.
            fuelBtn.setOnClickListener(AddRecordMenuClickListener(activity, this@HomeFloatView, 0))
            incomeBtn.setOnClickListener(AddRecordMenuClickListener(activity, this@HomeFloatView, 1))
            expenseBtn.setOnClickListener(AddRecordMenuClickListener(activity, this@HomeFloatView, 2))
            visibility = VISIBLE
        }
        // The buttons fan in from below. Income starts 100dp down and 100dp right, fuel 200dp
        // down, expense 100dp down and 100dp left. All three fade in while the close button turns
        // back from 45° and the action area fades in.
        arrayListOf<ObjectAnimator>().apply {
            addAll(
                listOf(
                    ObjectAnimator.ofFloat(binding.incomeBtn, "translationY", 100.dp.toFloat(), 0f),
                    ObjectAnimator.ofFloat(binding.incomeBtn, "translationX", 100.dp.toFloat(), 0f),
                    ObjectAnimator.ofFloat(binding.incomeBtn, "alpha", 0f, 1f)
                )
            )
            addAll(
                listOf(
                    ObjectAnimator.ofFloat(binding.fuelBtn, "translationY", 200.dp.toFloat(), 0f),
                    ObjectAnimator.ofFloat(binding.fuelBtn, "alpha", 0f, 1f)
                )
            )
            addAll(
                listOf(
                    ObjectAnimator.ofFloat(binding.expenseBtn, "translationY", 100.dp.toFloat(), 0f),
                    ObjectAnimator.ofFloat(binding.expenseBtn, "translationX", (-100).dp.toFloat(), 0f),
                    ObjectAnimator.ofFloat(binding.expenseBtn, "alpha", 0f, 1f)
                )
            )
            addAll(listOf(ObjectAnimator.ofFloat(binding.closeBtn, "rotation", 45f, 0f)))
            addAll(listOf(ObjectAnimator.ofFloat(binding.actionLay, "alpha", 0f, 1f)))
            AnimatorSet().apply {
                duration = 300L
                // All 10 animators run in parallel over the set's 300 ms duration.
                playTogether(*toTypedArray())
                start()
            }
        }
        initAdController(activity).run {
            // A destroyed controller lifecycle is left untouched. Otherwise it is marked active
            // before show is called.
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                lifecycle.active = true
            }
            // values are read but not used
            SystemClock.elapsedRealtime()
            Objects.toString(lifecycle.currentState)
            show()
        }
    }

}
