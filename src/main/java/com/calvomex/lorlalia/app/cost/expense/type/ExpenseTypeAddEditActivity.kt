/*
 * Screen for creating or editing an expense type. An optional BRExpenseType extra switches it into
 * edit mode, where the name, description, color and stat type are filled in from that type and a
 * delete button is shown. Eight preset swatches are tinted from colors by index and wired to
 * ColorClickListener, while selectedColor holds the current choice shown on selectColorImg.
 * Swatches, the seek bar listener or the loaded type can replace that color. Button handling goes
 * to ExpenseTypeClickListener instances that receive this activity and an integer code.
 */
package com.calvomex.lorlalia.app.cost.expense.type

import android.graphics.Color
import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityAddEditExpenseTypeBinding
import com.calvomex.lorlalia.model.BRExpenseType
import unnamed.BaseActivity
import unnamed.ColorClickListener
import unnamed.ColorSeekBarListener
import unnamed.ExpenseTypeClickListener
import unnamed.DateUtils
import unnamed.deleteType
import kotlinx.coroutines.launch

class ExpenseTypeAddEditActivity : BaseActivity(true) {
    override val binding: ActivityAddEditExpenseTypeBinding by lazy {
        ActivityAddEditExpenseTypeBinding.inflate(layoutInflater)
    }
    /**
     * The order must match colors, because onCreate tints colorViews[i] with colors[i] and passes
     * i to ColorClickListener, so both arrays need the same length.
     */
    val colorViews by lazy {
        arrayOf(
            binding.defColor1,
            binding.defColor2,
            binding.defColor3,
            binding.defColor4,
            binding.defColor5,
            binding.defColor6,
            binding.defColor7,
            binding.defColor8
        )
    }

    val colors = arrayOf(
        0xffff4c48.toInt(),
        0xff00c157.toInt(),
        0xff179df1.toInt(),
        0xffffcb00.toInt(),
        0xffff8a43.toInt(),
        0xff6c6cff.toInt(),
        0xffb248ff.toInt(),
        0xffde30ff.toInt()
    )

    @JvmField
    var selectedColor = Color.BLACK

    /**
     * This is null when no "ExpenseType" extra was sent, and onCreate then treats the screen as
     * adding a new type; it is lazy so the intent is read only when first used.
     */
    val expenseType by lazy {
        intent.getSerializableExtra("ExpenseType") as BRExpenseType?
    }

    @JvmField
    var initialized = false

    companion object {
        const val INVALID_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener(ExpenseTypeClickListener(this, 0))

        binding.normalStatTypeBtn.setOnClickListener(ExpenseTypeClickListener(this, 1))

        binding.yearlyStatTypeBtn.setOnClickListener(ExpenseTypeClickListener(this, 2))

        // Clicking runs the code-1 listener so a stat type is preselected; an existing type with
        // SPEND_TYPE 2 switches to the yearly button further down.
        binding.normalStatTypeBtn.performClick()

        colorViews.withIndex().forEach { (index, iv) ->
            iv.setColorFilter(colors[index])
            iv.setOnClickListener(ColorClickListener(0, index, this))
        }

        // It defaults to the first swatch and is replaced below by the stored color when editing.
        selectedColor = colors[0]
        binding.selectColorImg.setColorFilter(colors[0])

        binding.colorSeekBar.setOnSeekBarChangeListener(ColorSeekBarListener(this, 0))

        binding.saveBtn.setOnClickListener(ExpenseTypeClickListener(this, 3))

        expenseType?.let {
            binding.spendNameTxv.setText(it.TYPE_NAME)
            binding.descTxv.setText(it.TYPE_DESC)
            selectedColor = it.color
            binding.selectColorImg.setColorFilter(it.color)

            binding.saveBtn.text = "保存"

            if (it.SPEND_TYPE == 2) {
                binding.yearlyStatTypeBtn.performClick()
            }

            DateUtils.show(binding.deleteBtn)
            binding.saveBtn.text = "修改"
            // Inside launch, it still refers to the loaded expense type from let, which deleteType
            // receives on the activity's scope.
            binding.deleteBtn.setOnClickListener { _ -> scope.launch { deleteType(this@ExpenseTypeAddEditActivity, 0, it) } }
        }
    }
}
