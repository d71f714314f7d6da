/*
 * Screen for adding or editing an income record for a car. An optional BRIncomeRecord extra
 * selects edit mode, where the date, type, description, photos and amount are copied from that
 * record and a delete button is shown. Without the extra, the type defaults to the type of the
 * current car's most recent income record, and the car row becomes clickable. The fields date,
 * incomeType and edited are state shared with the IncomeClickListener, IncomeCallback and
 * EditTextWatcher instances, each built with this activity and an integer code. A back press asks
 * for confirmation only when an existing record is open and edited is set.
 */
package com.calvomex.lorlalia.app.cost.income.add_edit

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.databinding.ActivityIncomeAddEditBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRIncomeRecord
import com.calvomex.lorlalia.model.BRIncomeRecord_
import com.calvomex.lorlalia.model.BRIncomeType
import com.mx.peldetra.MXDialog
import com.mx.quasatra.MXImagePicker
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CarRepo
import unnamed.DatabaseManager
import unnamed.EditTextWatcher
import unnamed.IncomeCallback
import unnamed.IncomeClickListener
import unnamed.IncomeTypeRepo
import unnamed.CommonUtils2
import unnamed.ViewUtils

class IncomeAddEditActivity : BaseActivity(true) {
    override val binding: ActivityIncomeAddEditBinding by lazy {
        ActivityIncomeAddEditBinding.inflate(layoutInflater)
    }

    @JvmField
    var edited = false

    /**
     * This is read from CarRepo when the activity object is constructed, and titleTxv shows its
     * CAR_NAME.
     */
    var car: BRCar = CarRepo.getCurrentCar()

    @JvmField
    var incomeType: BRIncomeType? = null

    /**
     * It defaults to the moment the activity is created and is replaced by INC_DATE when editing;
     * dateTxv shows it as yyyy/MM/dd HH:mm.
     */
    @JvmField
    var date = System.currentTimeMillis()

    /**
     * The extra is read once on first access and cached; a non-null value puts onCreate into edit
     * mode and makes the back press check edited.
     */
    val recordLazy = lazy<BRIncomeRecord?> {
        intent.getSerializableExtra("BRIncomeRecord") as BRIncomeRecord?
    }

    override fun handleBackPressed() {
        // A new record, or an unchanged existing one, leaves at once; otherwise
        // super.handleBackPressed runs only if the dialog answer is true.
        if (recordLazy.value != null && edited) {
            MXDialog.confirm(this, "还没有保存，是否放弃？", null, "放弃", "继续编辑") { confirm ->
                if (confirm) super.handleBackPressed()
            }
        } else {
            super.handleBackPressed()
        }
    }

    companion object {
        const val INVALID_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleTxv.text = car.CAR_NAME

        recordLazy.value?.apply {
            date = INC_DATE
            // If no loaded type has the record's INC_TYPE id, incomeType stays null, so typeTxv
            // gets null text and the color view falls back to gray.
            incomeType = IncomeTypeRepo.loadIncomeTypes().find {
                it._ID == INC_TYPE
            }
            binding.msgTxv.setText(INC_DESC)
            // Only the names of the remark images are passed, and a null remarkImages passes null.
            binding.photoGridView.setDefaultList(remarkImages?.mapNotNullTo(ArrayList<String>()) { it.name })
            binding.priceTxv.setText(ViewUtils.formatNumber(INC_INCOME, 2, 2))
        } ?: run {

            //查询当前车最近一条收入记录的类型
            val carUuid = CarRepo.getCurrentCar().CAR_UUID

            // The query sorts by INC_DATE descending, so findFirst returns the latest income
            // record, and use closes the query afterwards.
            val query = DatabaseManager.incomeRecordDao().box().query()
                .equal(BRIncomeRecord_.INC_CAR_ID, carUuid)
                .orderDesc(BRIncomeRecord_.INC_DATE)
                .build()
            val recentRecord = query.use { it.findFirst() } as BRIncomeRecord?

            incomeType = recentRecord?.let { record ->
                DatabaseManager.incomeTypeDao().getAll().find { it._ID == record.INC_TYPE }
            }

            ViewUtils.visible(binding.carArrowIv)
            binding.carLay.setOnClickListener(IncomeClickListener(this, 5))
        }

        binding.photoGridView.initGrid(this)

        binding.cancelBtn.setOnClickListener(IncomeClickListener(this, 0))

        // recordLazy is cached, so this second check sees the same record as the branch above
        // without reading the intent again.
        recordLazy.value?.let {
            ViewUtils.visible(binding.deleteBtn)
            binding.saveBtn.text = "修改"
        } ?: run {
            ViewUtils.gone(binding.deleteBtn)
        }

        binding.deleteBtn.setOnClickListener(IncomeClickListener(this, 1))

        binding.dateTxv.text = ViewUtils.formatDate(date, "yyyy/MM/dd HH:mm")
        binding.typeTxv.text = incomeType?.TYPE_NAME
        // Color.GRAY marks the case where no income type is chosen yet.
        binding.typeColorView.setColorFilter(incomeType?.color ?: Color.GRAY)

        binding.dateLay.setOnClickListener(IncomeClickListener(this, 2))

        binding.typeLay.setOnClickListener(IncomeClickListener(this, 3))

        binding.photoGridView.pathCallback = { IncomeCallback(this, 3).invoke(it) }

        CommonUtils2.makeScrollViewFocusable(binding.scrollView)

        binding.priceTxv.addTextChangedListener(EditTextWatcher(this, 5))

        binding.saveBtn.setOnClickListener(IncomeClickListener(this, 4))

        // The image pre-scan runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch { MXImagePicker.preScan(this@IncomeAddEditActivity) }
    }
}
