/*
 * Lets the user create a new expense type, or edit one passed in through the intent, by collecting
 * a name, description, color and statistics mode, then saving it through DataManager.iExpenseType
 * and closing. onCreate inflates the layout and calls initView, which wires listeners and sets the
 * defaults (normal mode, first preset color). bindExpenseType runs next and overwrites those
 * defaults with the passed object's values, so the two must run in that order. The color comes
 * either from eight preset swatches or from a seek bar that samples ColorSelectView. Both paths
 * write selectedColor and refresh the preview image, and the save handler reads selectedColor when
 * the user saves.
 */
package com.calvomex.lorlalia.app

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.views.ColorSelectView
import com.calvomex.lorlalia.R.id as ResIds
import com.calvomex.lorlalia.model.DataManager

class AddExpenseTypeActivity : BaseActivity() {

    /**
     * This is lazy because findViewById only works after setContentView in onCreate. Its indexes
     * pair one-to-one with presetColors, so both arrays must keep the same length and order.
     */
    private val defColorViews by lazy {
        arrayOf<ImageView>(
            findViewById(ResIds.defColor1),
            findViewById(ResIds.defColor2),
            findViewById(ResIds.defColor3),
            findViewById(ResIds.defColor4),
            findViewById(ResIds.defColor5),
            findViewById(ResIds.defColor6),
            findViewById(ResIds.defColor7),
            findViewById(ResIds.defColor8)
        )
    }

    private val presetColors = arrayOf(
        Color.parseColor("#1FC29B"),
        Color.parseColor("#50E3C2"),
        Color.parseColor("#03A9F4"),
        Color.parseColor("#AF82D6"),
        Color.parseColor("#F65A46"),
        Color.parseColor("#F5A623"),
        Color.parseColor("#5574A6"),
        Color.parseColor("#CCCCCC")
    )

    /**
     * Holds the color picked last. initView sets it to presetColors[0], and in edit mode
     * bindExpenseType sets it to the stored color before the user interacts.
     */
    private var selectedColor = Color.BLACK

    private fun initView() {

        findViewById<ImageView>(ResIds.cancelBtn).setOnClickListener { finish() }

        findViewById<RadioButton>(ResIds.normalStatTypeBtn).setOnClickListener {
            (findViewById<TextView>(ResIds.statisticsTypeDesc)).text = """普通费用在统计时，只在统计周期内分摊。"""
        }

        findViewById<RadioButton>(ResIds.yearlyStatTypeBtn).setOnClickListener {
            (findViewById<TextView>(ResIds.statisticsTypeDesc)).text = """年度花费会以一年为期，按日分摊，然后再参加统计。"""
        }

        // Clicking it from code makes normal the default choice and fills the description text to
        // match it.
        findViewById<RadioButton>(ResIds.normalStatTypeBtn).performClick()

        defColorViews.forEachIndexed { i, v ->
            v.setImageDrawable(createColorDrawable(presetColors[i]))
            val lp = v.layoutParams as LinearLayout.LayoutParams
            // Swatches are sized from the screen width, e.g. a 1080 px wide screen gives (1080 *
            // 0.053).toInt() = 57 px square.
            lp.width = (MyApp.screenWidth * 0.053).toInt()
            lp.height = (MyApp.screenWidth * 0.053).toInt()
            v.setOnClickListener {
                selectedColor = presetColors[i]
                (findViewById<ImageView>(ResIds.selectColorImg))
                    .setImageDrawable(createColorDrawable(selectedColor))
            }
        }

        val lp = (findViewById<ImageView>(ResIds.selectColorImg)).layoutParams as LinearLayout.LayoutParams
        // The preview is about twice the size of a swatch: 1080 * 0.107 = 115.56, truncated to 115
        // px.
        lp.width = (MyApp.screenWidth * 0.107).toInt()
        lp.height = (MyApp.screenWidth * 0.107).toInt()

        selectedColor = presetColors[0]
        (findViewById<ImageView>(ResIds.selectColorImg))
            .setImageDrawable(createColorDrawable(presetColors[0]))

        (findViewById<SeekBar>(ResIds.colorSeekBar)).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The seek bar position becomes a fraction of its max, e.g. progress 50 of max 100
                // gives 0.5, and getColorAt is handed that fraction to produce the color.
                selectedColor = (findViewById<ColorSelectView>(ResIds.thumbBGImg)).getColorAt(
                    progress.toFloat() / (findViewById<SeekBar>(ResIds.colorSeekBar)).max
                )
                (findViewById<ImageView>(ResIds.selectColorImg))
                    .setImageDrawable(createColorDrawable(selectedColor))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        findViewById<TextView>(ResIds.saveBtn).setOnClickListener {

            val typeName = findViewById<EditText>(ResIds.spendNameTxv).text.toString().trim()
            // The name is trimmed first, so a name of only spaces counts as empty. In that case
            // focus returns to the name field, a toast is shown and nothing is saved.
            if (typeName.isNullOrEmpty()) {
                (findViewById<EditText>(ResIds.spendNameTxv)).requestFocus()
                showToast("请输入费用类型名字")
                return@setOnClickListener
            }

            val typeDesc = findViewById<EditText>(ResIds.descTxv).text.toString().trim()

            // SPEND_TYPE: 1 = normal, 2 = yearly
            if (editMode) {
                // Edits the passed object in place and hands it to update, so the ID it already
                // carries is kept.
                spendType?.run {
                    TYPE_NAME = typeName
                    TYPE_DESC = typeDesc
                    TYPE_COLOR = selectedColor
                    // Stored as 2 (yearly) whenever the normal button is not checked, otherwise as
                    // 1.
                    SPEND_TYPE = if (!(findViewById<RadioButton>(ResIds.normalStatTypeBtn)).isChecked) 2 else 1
                    DataManager.iExpenseType.update(this)
                }
            } else {
                val ot = ExpenseType()
                // A new type takes the current time in milliseconds as its ID.
                ot._ID = System.currentTimeMillis()
                ot.TYPE_NAME = typeName
                ot.TYPE_DESC = typeDesc
                ot.TYPE_COLOR = selectedColor
                ot.SPEND_TYPE = if (!(findViewById<RadioButton>(ResIds.normalStatTypeBtn)).isChecked) 2 else 1
                DataManager.iExpenseType.add(ot)
            }

            finish()

        }
    }

    fun createColorDrawable(color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // Rounds the corners by the dp_5 dimension, converted to whole pixels.
        drawable.cornerRadius = resources.getDimensionPixelOffset(R.dimen.dp_5).toFloat()
        return drawable
    }

    private var editMode = false
    private var spendType: ExpenseType? = null

    private fun bindExpenseType() {
        // A null extra means create mode. A present one switches the activity into edit mode and
        // prefills the fields.
        spendType = intent.getSerializableExtra("ExpenseType") as ExpenseType?
        editMode = spendType != null
        spendType?.run {
            (findViewById<EditText>(ResIds.spendNameTxv)).setText(TYPE_NAME)
            (findViewById<EditText>(ResIds.descTxv)).setText(TYPE_DESC)
            selectedColor = TYPE_COLOR
            (findViewById<ImageView>(ResIds.selectColorImg)).setImageDrawable(createColorDrawable(TYPE_COLOR))
            (findViewById<TextView>(ResIds.saveBtn)).text = "保存"
            // Only the yearly case needs a click here, since initView already selected normal.
            if (SPEND_TYPE == 2)
                findViewById<RadioButton>(ResIds.yearlyStatTypeBtn).performClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_expense_type_activity)

        initView()
        bindExpenseType()
    }
}
