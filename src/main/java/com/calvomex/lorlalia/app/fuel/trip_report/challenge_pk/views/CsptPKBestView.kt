/*
 * Custom frame view that inflates its layout into itself and exposes the generated binding so
 * callers can reach its child views.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutCsptPkBestViewBinding

class CsptPKBestView @JvmOverloads constructor(
    context: Context, attr: AttributeSet?
) : FrameLayout(context, attr) {
    /**
     * Inflated with attachToParent true, so the layout's root becomes this frame's child.
     */
    val binding = LayoutCsptPkBestViewBinding.inflate(LayoutInflater.from(context), this, true)
}
