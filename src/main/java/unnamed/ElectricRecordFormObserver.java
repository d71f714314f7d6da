/*
 * Wires change listeners onto the electric charging-record form on ON_CREATE, then fills it from
 * the record being edited, else from the current car's saved draft, else from defaults based on
 * the car's latest record. fillForm is the shared fill path: it writes the view fields directly
 * and posts the date and the station to LiveData fields. The car and the draft are resolved lazily
 * on first use, while the latest record is read in the constructor. isDirty is set by the input
 * callbacks and cleared once setup finishes, so the fills done during setup do not count as edits.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.ActivityAddEditElectricRecordBinding;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.model.BRRemarkImage;

import java.util.ArrayList;

/**
 * 充电记录表单生命周期观察者。
 * 在 ON_CREATE 事件中注册表单监听器，并用编辑中的记录、草稿或上次记录填充表单。
 */
public final class ElectricRecordFormObserver implements LifecycleEventObserver {

    /** 充电记录页面的 ViewBinding */
    public final ActivityAddEditElectricRecordBinding binding;

    /** 宿主 Activity */
    public final BaseActivity activity;

    /**
     * 当前车辆的上一条记录，用于填充默认单价和里程。
     */
    public final BRFuelRecord lastRecord;

    /**
     * 编辑模式下传入的原始记录；新建模式下为 {@code null}。
     */
    public final BRFuelRecord editedRecord;

    public boolean isRestoring;

    public boolean isInitialized;

    /** 表单是否被修改；ON_CREATE 填充完成后清除 */
    public boolean isDirty;
    /** Set when the screen shows a mileage warning it was opened with. */
    public boolean showWarning;

    /** 主线程 Handler */
    public final Handler mainHandler;

    /**
     * Resolves the current car from CurrentCarRepository on the first getValue and caches it;
     * draftLazy reads the car through getCar, so the draft lookup also triggers this.
     */
    public final kotlin.Lazy carLazy;
    public final BRCar getCar() {
        return (BRCar) this.carLazy.getValue();
    }

    /** 充电日期 */
    public final MutableLiveData dateLive;

    public final MutableLiveData noteLive;

    /** 充电站 */
    public final MutableLiveData stationLive;

    public final MutableLiveData progressLive;

    /**
     * 当前车辆的表单草稿，首次访问时获取。
     */
    public final kotlin.Lazy draftLazy;

    /**
     * 将 {@code item} 的字段写入表单。
     * 编辑模式或草稿恢复时调用。
     * 依次填充：日期、总费用、充电度数、充电前/后进度、
     * 是否忘记上次、备注、里程、充电站和备注图片列表。
     *
     * @param item 要写入表单的记录（可以是编辑的记录，也可以是草稿）
     */
    public final void fillForm(BRFuelRecord item) {
        // ---- 1. 日期 ----
        Long date = item.getDATE();
        // postValue hands the value to the main thread, so observers of dateLive see the date
        // after this method returns, not immediately.
        dateLive.postValue(date);

        // ---- 2. 总费用和充电度数 ----
        binding.linkInputElectricView.setSumPrice(item.getYUAN());
        binding.linkInputElectricView.setLiter(item.getChargedKwh());

        // ---- 3. 充电前 / 充电后进度百分比（0~100） ----
        binding.electricBeforeBar.setProgress(item.getEPercentBeforeCharge() * 100.0F);
        // Stored fractions are scaled for the bar, e.g. 0.35 becomes 35.
        binding.electricAfterBar.setProgress(item.getEPercentAfterCharge() * 100.0F);

        // ---- 4. 是否忘记记录上次 ----
        if (item.getFORGET_LAST_TIME()) {
            // performClick goes through the RadioGroup listener that onStateChanged registers
            // before it calls fillForm, so the switch takes the same path as a user tap.
            binding.forgetOnRB.performClick();
        } else {
            binding.forgetOffRB.performClick();
        }

        // ---- 5. 备注 ----
        binding.remarkTxv.setText(item.getREMARK());

        // ---- 6. 里程 ----
        if (item.getODOMETER() > 0) {
            // A zero or negative odometer leaves the field untouched, so records without a reading
            // keep the mileage box as it was.
            binding.lichengTxv.setText(String.valueOf(item.getODOMETER()));
        }

        // ---- 7. 充电站 ----
        if (item.getSTATION_ID() != null) {
            // The station is looked up synchronously by id, and whatever findById returns is
            // posted to stationLive.
            BRFuelStation station = CarRepository.getStationDao().findById(item.getSTATION_ID());

            stationLive.postValue(station);
        }

        // ---- 8. 备注图片列表（只取有名称的图片） ----
        Iterable remarkImages = item.getRemarkImages();
        // Stays null when the record has no image list; otherwise it keeps only non-null names,
        // e.g. a, null, b gives [a, b].
        ArrayList<String> imageNames;
        if (remarkImages != null) {
            imageNames = new ArrayList<>();
            for (BRRemarkImage image : (Iterable<BRRemarkImage>) remarkImages) {
                String name = image.getName();
                if (name != null) {
                    imageNames.add(name);
                }
            }
        } else {
            imageNames = null;
        }
        binding.photoGridView.setDefaultList(imageNames);
    }

    /**
     * The latest record of the current car is queried right away, while the car and the draft wait
     * for their first access.
     */
    public ElectricRecordFormObserver(BaseActivity activity, ActivityAddEditElectricRecordBinding binding, BRFuelRecord editedRecord) {
        this.activity = activity;
        this.binding = binding;
        this.editedRecord = editedRecord;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.carLazy = kotlin.LazyKt.lazy(() -> CurrentCarRepository.instance.getCurrentCar());
        this.draftLazy = kotlin.LazyKt.lazy(() -> CarRepository.getFuelDao().getDraft(getCar().getCAR_UUID()));
        long carUuid = CarRepository.INSTANCE.getCurrentCar().getCAR_UUID();
        this.lastRecord = CarRepository.getFuelDao().findLatestByCarId(carUuid);
        // The date starts at construction time and the progress at 0 until the form is filled.
        dateLive = new MutableLiveData(Long.valueOf(System.currentTimeMillis()));
        noteLive = new MutableLiveData();
        stationLive = new MutableLiveData();
        progressLive = new MutableLiveData(0);
    }

    /**
     * Only ON_CREATE does any work; every other lifecycle event is ignored.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_CREATE 时执行全部初始化
        if (event == Lifecycle.Event.ON_CREATE) {

            /* ====================================================================== */
            /*                         一、初始数据填充                                */
            /* ====================================================================== */

            // ---- 1. 如果有要编辑的记录，按总费用 / 单价计算充电度数并填充 ----
            if (this.editedRecord != null) {
                // The kWh are derived as total cost divided by unit price, e.g. 120 / 1.5 = 80,
                // and a non-positive price gives 0 so no division by zero occurs; fillForm in step
                // 8 then sets the kWh again from the stored charged amount.
                float price = this.editedRecord.getPRICE();
                float yuan = this.editedRecord.getYUAN();
                binding.linkInputElectricView.setLiter(price > 0 ? (yuan / price) : 0);
            }

            // ---- 2. 里程输入框的 TextWatcher ----
            binding.lichengTxv.addTextChangedListener(new EditTextWatcher(this, (byte) 2));

            // ---- 3. 联动输入变更回调 ----
            binding.linkInputElectricView.setOnChangeCall((price, liter, sum) -> {
                // Any change to price, kWh or total marks the form as modified.
                this.isDirty = true;
                return kotlin.Unit.INSTANCE;
            });

            // ---- 4. "忘记上次"开关的 RadioGroup 监听 ----
            binding.forgetLay.setOnCheckedChangeListener(new RadioCheckedDispatcher(this, (byte) 1));

            // ---- 5. 备注变更回调 ----
            binding.remarkTxv.setOnTextChangeCall(() -> {
                this.isDirty = true;
                return kotlin.Unit.INSTANCE;
            });

            // ---- 6. 如果是新建模式，隐藏"删除"按钮 ----
            if (this.editedRecord == null) {
                // A new record has nothing to delete, so the button is shown only when editing.
                ViewUtils.hide(binding.deleteBtn);
            } else {
                ViewUtils.show(binding.deleteBtn);
            }

            // ---- 7. 没有最新记录或正在编辑最新记录时，隐藏"忘记上次"开关 ----
            BRFuelRecord latestRecord = FuelRecordActions.findLatestRecord();
            // Hidden when no record exists yet, or when the record being edited is that latest
            // one, compared by _ID.
            if (latestRecord == null || (this.editedRecord != null && (latestRecord.get_ID() == this.editedRecord.get_ID()))) {
                ViewUtils.hide(binding.forgetDivider);
                ViewUtils.hide(binding.forgetLay);
            }

            // ===================================================================
            // 第二梯队：根据编辑状态恢复表单数据
            // ===================================================================

            // ---- 8. 如果有要编辑的记录，修改按钮文字，将编辑的记录填回表单 ----
            if (this.editedRecord != null) {
                // 编辑模式：显示"修改"按钮文案
                binding.saveBtn.setText("修改");
                // Runs after all the listeners above are attached, so the fills fire them, and
                // isDirty is reset at the end for that reason.
                fillForm(this.editedRecord);
            } else {
                // 新建模式：先检查是否有草稿
                if (this.draftLazy.getValue() != null) {
                    // 有草稿：将草稿数据填充到表单
                    BRFuelRecord draft = (BRFuelRecord) this.draftLazy.getValue();
                    if (draft != null) {
                        // Resets the draft's date to now before filling; the lazy value is the
                        // same object, so the changed date is also what draftLazy holds
                        // afterwards.
                        draft.setDATE(System.currentTimeMillis());
                    }
                    fillForm((BRFuelRecord) this.draftLazy.getValue());

                    // 提示"已恢复上次草稿"，并提供"清空"操作
                    BRCar car = getCar();
                    // Shows the draft-restored banner with a clear action bound to the current car
                    // and this activity.
                    MessageDispatcher.showBannerOnMainThread(this.activity, new BannerConfig(R.drawable.icon_draft_restore, "已恢复上次草稿", null, "清空", new DeferredAction(car, new BackupActivityAction(this.activity, (byte) 0), this.activity, (byte) 2)));
                } else {
                    // ===================================================================
                    // 第三梯队：默认填充
                    // 说明：设置 LinkageInputElectricView 的初始值和充电后进度的默认位置。
                    // ===================================================================
                    if (lastRecord != null) {
                        // 有上次记录：沿用上次单价
                        binding.linkInputElectricView.setSumPrice(0);
                        // With a previous record, the total starts at 0 and that record's unit
                        // price is reused.
                        binding.linkInputElectricView.setPrice(lastRecord.getPRICE());
                        // The after-charge bar starts full for a new record.
                        binding.electricAfterBar.setProgress(100);
                    } else {
                        // With no previous record at all, the total defaults to 200.
                        binding.linkInputElectricView.setSumPrice(200);
                        binding.electricAfterBar.setProgress(100);
                    }
                }
            }
            // ---- 9. 里程检测由 MileageCheckPresenter（ElectricAddEditInitializer 默认分支）负责 ----

            // ---- 10. 开启联动输入并重新计算 ----
            binding.linkInputElectricView.enabled = true;
            // The linked input is enabled only after every fill above, then recalculated once from
            // those values.
            binding.linkInputElectricView.recalculate();

            // ---- 11. 重置 noteLive ----
            noteLive.postValue("");

            // 初始化填充完成后清除修改标记
            this.isDirty = false;
        }
    }
}
