/*
 * Lets the user add or edit an income type's name, description and colour. A colour can be picked
 * from eight palette swatches or from a seek bar that blends neighbouring palette entries. Both
 * paths write selectedColor and tint the preview image, so whichever ran last decides the colour.
 * When a BRIncomeType arrives in the "IncomeType" extra, its fields prefill the form, the save
 * button is relabelled and the delete button is wired to action 18 with that type. Cancel and save
 * go to ActivityClickListener with codes 0 and 1.
 */
package com.calvomex.lorlalia.app.cost.income.type

import android.graphics.Color
import android.os.Bundle
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import com.calvomex.lorlalia.databinding.ActivityAddEditIncomeTypeBinding
import com.calvomex.lorlalia.model.BRIncomeType
import unnamed.ActionClickListener
import unnamed.ActivityClickListener
import unnamed.BaseActivity
import unnamed.DateUtils

class IncomeTypeAddEditActivity : BaseActivity(true) {
    /**
     * Inflated on first access rather than at construction.
     */
    override val binding: ActivityAddEditIncomeTypeBinding by lazy {
        ActivityAddEditIncomeTypeBinding.inflate(layoutInflater)
    }

    @JvmField
    var editEnabled = false
    /**
     * Swatch i is paired with colorPalette[i]; both arrays hold eight entries, so indexing the
     * palette by a swatch's index stays in range.
     */
    val colorViews by lazy {
        arrayOf(
            binding.defColor1, binding.defColor2, binding.defColor3, binding.defColor4,
            binding.defColor5, binding.defColor6, binding.defColor7, binding.defColor8
        )
    }

    val colorPalette = arrayOf(
        Color.parseColor("#FF4C48"),
        Color.parseColor("#00C157"),
        Color.parseColor("#179DF1"),
        Color.parseColor("#FFCB00"),
        Color.parseColor("#FF8A43"),
        Color.parseColor("#6C6CFF"),
        Color.parseColor("#B248FF"),
        Color.parseColor("#DE30FF"),
    )
    /**
     * Starts as black, but onCreate overwrites it with the first palette colour, and with the
     * edited type's colour when one is passed.
     */
    @JvmField
    var selectedColor = Color.BLACK

    /**
     * Null when the extra is absent or is not a BRIncomeType; a null here leaves the screen in add
     * mode.
     */
    val type: BRIncomeType? by lazy {
        intent.getSerializableExtra("IncomeType") as? BRIncomeType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cancelBtn.setOnClickListener(ActivityClickListener(this, 0))

        // Each swatch is tinted with its own palette colour and selects that exact colour on
        // click.
        colorViews.forEachIndexed { index, imageView ->
            imageView.setColorFilter(colorPalette[index])
            imageView.setOnClickListener {
                with(binding) {
                    // The progress goes first: its listener also picks a colour from the bar, and
                    // the swatch's colour set below replaces it.
                    colorSeekBar.progress = index * 5
                    val indexColor = colorPalette[index]
                    selectColorImg.setColorFilter(indexColor)
                    selectedColor = indexColor
                }
            }
        }
        // Default selection for a new type, shown in the preview before any user input.
        selectedColor = colorPalette[0]
        binding.selectColorImg.setColorFilter(selectedColor)

        // Progress 0–4 gives palette[0]; a band 5k..5k+4 blends palette[k-1] toward palette[k] by
        // (progress-5k)/5, and 40 or more gives the last colour. For example, progress 12 gives
        // factor 0.4 between palette[1] and palette[2]. The factor stays at or below 0.8, so a
        // band never fully reaches its upper colour.
        binding.colorSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val color = when (progress) {
                    in 0..4 -> colorPalette[0]
                    in 5..9 -> {
                        val factor = (progress - 5) / 5f
                        ColorUtils.blendARGB(colorPalette[0], colorPalette[1], factor)
                    }

                    in 10..14 -> {
                        val factor = (progress - 10) / 5f
                        ColorUtils.blendARGB(colorPalette[1], colorPalette[2], factor)
                    }

                    in 15..19 -> {
                        val factor = (progress - 15) / 5f
                        ColorUtils.blendARGB(colorPalette[2], colorPalette[3], factor)
                    }

                    in 20..24 -> {
                        val factor = (progress - 20) / 5f
                        ColorUtils.blendARGB(colorPalette[3], colorPalette[4], factor)
                    }

                    in 25..29 -> {
                        val factor = (progress - 25) / 5f
                        ColorUtils.blendARGB(colorPalette[4], colorPalette[5], factor)
                    }

                    in 30..34 -> {
                        val factor = (progress - 30) / 5f
                        ColorUtils.blendARGB(colorPalette[5], colorPalette[6], factor)
                    }

                    in 35..39 -> {
                        val factor = (progress - 35) / 5f
                        ColorUtils.blendARGB(colorPalette[6], colorPalette[7], factor)
                    }

                    else -> colorPalette.last()
                }
                // Runs for user drags and for programmatic progress changes alike, overwriting
                // whatever colour was selected before.
                selectedColor = color
                binding.selectColorImg.setColorFilter(selectedColor)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        binding.saveBtn.setOnClickListener(ActivityClickListener(this, 1))

        // Edit mode: only here are the fields prefilled and the delete button set up.
        type?.let {
            binding.spendNameTxv.setText(it.TYPE_NAME)
            binding.descTxv.setText(it.TYPE_DESC)
            // The stored colour replaces the default, but the seek bar's position is left
            // unchanged, so the bar does not reflect this colour.
            selectedColor = it.color
            binding.selectColorImg.setColorFilter(it.color)

            DateUtils.show(binding.deleteBtn)
            binding.saveBtn.text = "修改"

            // The delete click carries action code 18, the activity and the type being edited.
            binding.deleteBtn.setOnClickListener(ActionClickListener(18, this, it))
        }
    }
}
