/*
 * Screen for creating a new IncomeType or editing one passed in the intent, collecting a name, a
 * description and a color. The color comes from one of eight preset swatches or from a seek bar
 * sampled along a ColorSelectView. Every pick is written to selectedColor and mirrored in the
 * selectColorImg preview. onCreate must run initView before loadIncomeType, because initView
 * resets selectedColor to the first preset and loadIncomeType then overrides it with the stored
 * color when editing.
 */
package com.calvomex.lorlalia.app

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.IncomeType
import com.calvomex.lorlalia.views.ColorSelectView
import com.calvomex.lorlalia.R.id as ResIds
import com.calvomex.lorlalia.model.DataManager

class AddIncomeTypeActivity : BaseActivity() {

    /** 编辑模式 */
    private var editMod: Boolean = false
    /**
     * Set from the "IncomeType" extra; in edit mode this same instance is changed in place and
     * handed to update, so its _ID is kept.
     */
    private var incomeType: IncomeType? = null

    /**
     * Lazy because findViewById only works after setContentView, and the first access happens in
     * initView; entry i pairs with colors[i], so colors must keep the same order and be at least
     * as long.
     */
    private val colorViews by lazy {
        arrayOf(
            findViewById<ImageView>(ResIds.defColor1),
            findViewById<ImageView>(ResIds.defColor2),
            findViewById<ImageView>(ResIds.defColor3),
            findViewById<ImageView>(ResIds.defColor4),
            findViewById<ImageView>(ResIds.defColor5),
            findViewById<ImageView>(ResIds.defColor6),
            findViewById<ImageView>(ResIds.defColor7),
            findViewById<ImageView>(ResIds.defColor8)
        )
    }
    private val colors: Array<Int> = arrayOf(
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
     * Starts as black, but initView replaces it with colors[0] before the user can act; this is
     * the value stored on save.
     */
    private var selectedColor = Color.BLACK

    private fun initView() {
        findViewById<ImageView>(ResIds.cancelBtn)
            .setOnClickListener {
                finish()
            }
        getColorViews().forEachIndexed { index, imageView ->
            imageView.setImageDrawable(createColorDrawable(colors[index]))
            val lp = imageView.layoutParams as LinearLayout.LayoutParams
            // Swatches are sized from screen width, e.g. 1080 × 0.053 = 57.24, truncated to 57 px;
            // the cast requires each swatch to sit in a LinearLayout.
            lp.width = (MyApp.screenWidth * 0.053).toInt()
            lp.height = (MyApp.screenWidth * 0.053).toInt()

            imageView.setOnClickListener {
                selectedColor = colors[index]
                findViewById<ImageView>(ResIds.selectColorImg)
                    .setImageDrawable(createColorDrawable(selectedColor))
            }
        }

        findViewById<ImageView>(ResIds.selectColorImg).apply {
            val lp = layoutParams as LinearLayout.LayoutParams
            // The preview is about twice a swatch: 1080 × 0.107 = 115.56, truncated to 115 px.
            lp.width = (MyApp.screenWidth * 0.107).toInt()
            lp.height = (MyApp.screenWidth * 0.107).toInt()

            selectedColor = colors[0]
            setImageDrawable(createColorDrawable(colors[0]))
        }

        findViewById<SeekBar>(ResIds.colorSeekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(
                    seekBar: SeekBar?, progress: Int, fromUser: Boolean
                ) {

                    // Turns progress into a fraction of the bar's max, e.g. 50 of 100 gives 0.5,
                    // and uses the color ColorSelectView returns for it; fromUser is ignored, so
                    // programmatic changes also repick.
                    selectedColor = findViewById<ColorSelectView>(ResIds.thumbBGImg)
                        .getColorAt(progress.toFloat() / findViewById<SeekBar>(ResIds.colorSeekBar).max)

                    findViewById<ImageView>(ResIds.selectColorImg)
                        .setImageDrawable(createColorDrawable(selectedColor))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })

        findViewById<TextView>(ResIds.saveBtn)
            .setOnClickListener {
                // Trimmed so a name of only spaces counts as empty; in that case the field is
                // focused, a toast is shown and nothing is saved or closed.
                val spendName = findViewById<EditText>(ResIds.spendNameTxv).text.trim().toString()
                if (spendName.isEmpty()) {
                    findViewById<EditText>(ResIds.spendNameTxv).requestFocus()
                    showToast("请输入费用类型名字")
                    return@setOnClickListener
                }

                val spendDesc = findViewById<EditText>(ResIds.descTxv).text.trim().toString()
                if (editMod) {
                    incomeType?.let {
                        it.TYPE_NAME = spendName
                        it.TYPE_DESC = spendDesc
                        it.TYPE_COLOR = selectedColor
                        DataManager.iIncomeType.update(it)
                    }
                } else {
                    IncomeType().apply {
                        // The current time in milliseconds becomes the new type's id.
                        _ID = System.currentTimeMillis()
                        TYPE_NAME = spendName
                        TYPE_DESC = spendDesc
                        TYPE_COLOR = selectedColor
                        DataManager.iIncomeType.add(this)
                    }
                }

                finish()
            }
    }

    fun createColorDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            // Rounded fill whose corner radius comes from the dp_5 dimension, shared by the
            // swatches and the preview.
            cornerRadius = resources.getDimensionPixelOffset(R.dimen.dp_5).toFloat()
        }
    }

    @JvmName("colorViewArray") private fun getColorViews(): Array<ImageView> {
        return colorViews
    }

    private fun loadIncomeType() {
        // A missing extra yields null, which keeps editMod false and leaves initView's defaults;
        // otherwise the fields, the color and the save label are filled from the stored type.
        incomeType = intent.getSerializableExtra("IncomeType") as IncomeType?
        editMod = incomeType != null
        incomeType?.let { spendType ->
            findViewById<EditText>(ResIds.spendNameTxv).apply {
                setText(spendType.TYPE_NAME)
            }
            findViewById<EditText>(ResIds.descTxv).apply {
                setText(spendType.TYPE_DESC)
            }
            selectedColor = spendType.TYPE_COLOR
            findViewById<ImageView>(ResIds.selectColorImg).apply {
                setImageDrawable(createColorDrawable(spendType.TYPE_COLOR))
            }
            findViewById<TextView>(ResIds.saveBtn).apply {
                text = "保存"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_income_type_activity)
        initView()
        loadIncomeType()
    }
}
