/*
 * One Function1 callback type for the electric charging record screen. The kind byte fixed at
 * construction selects one of twelve branches (kinds 0 to 10 plus a default), each reacting to the
 * passed value. Branches either post note, date, station and progress values into the activity's
 * view model, usually marking it initialized, or fill form views such as the date text, station
 * name, correction layout, notice text and photo grid. Kind 8 also saves the current car through
 * CurrentCarRepository. The default branch can start a ScheduledAction that reports back through a
 * new kind 6 instance, which fills the photo grid.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.databinding.ActivityAddEditElectricRecordBinding;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;

import kotlin.jvm.functions.Function1;

/**
 * Callbacks for ElectricAddEditActivity, with kind choosing the branch. Every branch returns
 * kotlin.Unit.INSTANCE.
 */
public final class ElectricAddEditCallback implements Function1 {
   public final byte kind;
   public final ElectricAddEditActivity activity;

   public ElectricAddEditCallback(ElectricAddEditActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object input) {
      // Shared locals: recordDate is filled only by kind 7 and message only by kind 3. In the
      // default branch message is still null, so an empty token there falls back to null and
      // counts as empty.
      Long recordDate = null;
      String message = null;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      ElectricAddEditActivity activity = this.activity;
      switch (this.kind) {
         case 0: {
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // Kinds 0 and 1 behave the same. postValue hands the empty note to the main thread
            // asynchronously before the model is flagged initialized.
            activity.getViewModel().noteLive.postValue("");
            activity.getViewModel().isInitialized = true;
            return unit;
         }
         case 1: {
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            activity.getViewModel().noteLive.postValue("");
            activity.getViewModel().isInitialized = true;
            return unit;
         }
         case 2: {
            Long date = (Long) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // A null date clears the text and skips the input helper. A non-null date is shown
            // with minute precision and then checked.
            activity.getBinding().dateTxv.setText(date != null ? ViewUtils.formatDate(date.longValue(), "yyyy-MM-dd HH:mm") : null);
            if (date != null) {
               activity.getInputHelper().checkNow(date);
            }
            return unit;
         }
         case 3: {
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            ElectricRecordFormObserver form = activity.getViewModel();
            ActivityAddEditElectricRecordBinding binding = form.binding;
            // Only the first matching condition sets a message: battery before above battery
            // after, then the mileage field focused on an unchanged form, then the forgot-record
            // radio, then a new record with a positive odometer correction. When the mileage field
            // is focused but the form is dirty, no message is set and the later checks are
            // skipped.
            if (binding.electricBeforeBar.getProgress() > binding.electricAfterBar.getProgress()) {
               message = "充电后剩余电量不应该比充电前剩余电量少。";
            } else if (binding.lichengTxv.isFocused()) {
               if (!form.isDirty) {
                  message = "当前里程表显示的总里程是多少就输入多少。";
               }
            } else if (binding.forgetOnRB.isChecked()) {
               message = "上次忘记记录，本次一定要勾选\"没记录\"。";
            } else if (form.editedRecord == null) {
               Integer odometerCorrection = form.getCar().getOdometerCorrection();
               // A missing correction counts as 0, so no notice is set.
               if ((odometerCorrection != null ? odometerCorrection.intValue() : 0) > 0) {
                  message = "里程表纠正功能生效中...";
               }
            }

            // Hiding the notice when no message was chosen clears a hint left by an earlier call.
            if (message != null && message.length() != 0) {
               activity.getBinding().notifyTxv.setText(message);
               ViewUtils.show(activity.getBinding().notifyTxv);
            } else {
               ViewUtils.hide(activity.getBinding().notifyTxv);
            }
            return unit;
         }
         case 4: {
            Integer correction = (Integer) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // The input must be a non-null Integer. A correction of 5 shows the layout with "+ 5"
            // and wires the button with that amount; zero or negative hides the layout.
            if (correction.intValue() > 0) {
               ViewUtils.show(activity.getBinding().lcjzLay);
               activity.getBinding().lichengJiuzhengTxv.setText("+ " + correction);
               activity.getBinding().settingZhuiJiaTxv.setOnClickListener(new ActionClickListener3(activity, correction, (byte) 10));
            } else {
               ViewUtils.hide(activity.getBinding().lcjzLay);
            }
            return unit;
         }
         case 5: {
            BRFuelStation station = (BRFuelStation) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // isRestoring is set before setValue, which dispatches to active observers at once and
            // must run on the main thread, so those observers already see the flag.
            activity.getViewModel().isRestoring = true;
            activity.getViewModel().stationLive.setValue(station);
            activity.getViewModel().isInitialized = true;
            return unit;
         }
         case 6: {
            String[] photos = (String[]) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // The array is wrapped as a fixed-size list backed by it.
            activity.getBinding().photoGridView.setDefaultList(java.util.Arrays.asList(photos));
            activity.getViewModel().isInitialized = true;
            return unit;
         }
         case 7: {
            long selected = (Long) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            MutableLiveData dateLive = activity.getViewModel().dateLive;
            // Worked example: a stored time of 10:30:42.5 and a pick of 10:30:00 share the same
            // floorDiv by 60000, so the stored value is posted; a pick of 10:31 posts the pick. A
            // null or non-positive stored date always posts the pick.
            BRFuelRecord record = activity.getRecord();
            if (record != null) {
               recordDate = record.getDATE();
            }
            // keep the record's exact time when the picked time is within the same minute
            dateLive.postValue(recordDate != null && recordDate.longValue() > 0L
                  && Math.floorDiv(selected, 60000L) == Math.floorDiv(recordDate.longValue(), 60000L) ? recordDate.longValue()
                  : selected);
            activity.getViewModel().isInitialized = true;
            return unit;
         }
         case 8: {
            Integer correction = (Integer) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // The car is changed and saved before progressLive is posted, so the stored car
            // already holds the value observers receive.
            activity.getViewModel().getCar().setOdometerCorrection(correction);
            CurrentCarRepository.INSTANCE.update(activity.getViewModel().getCar());
            activity.getViewModel().progressLive.postValue(correction);
            return unit;
         }
         case 9: {
            boolean finished = (Boolean) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // Only a true flag closes the activity; false leaves it open.
            if (finished) {
               activity.finish();
            }
            return unit;
         }
         case 10: {
            BRFuelStation station = (BRFuelStation) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // A null station clears the name and hides the clear button; any station shows the
            // button.
            activity.getBinding().electricStationTxv.setText(station != null ? station.getNAME() : null);
            ImageView electricStationClean = activity.getBinding().electricStationClean;
            if (station == null) {
               ViewUtils.hide(electricStationClean);
            } else {
               ViewUtils.show(electricStationClean);
            }
            return unit;
         }
         default: {
            int value = (Integer) input;
            int defaultValue = ElectricAddEditActivity.DEFAULT_VALUE;
            // With no stored token (default null) or an empty one, a toast is shown. Otherwise the
            // input value goes to a ScheduledAction whose result comes back through kind 6.
            String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
            if (TextUtils.isEmpty(!TextUtils.isEmpty(token) ? token : message)) {
               activity.showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。");
            } else {
               new ScheduledAction(activity, 0, value, new ElectricAddEditCallback(activity, (byte) 6)).launch();
            }
            return unit;
         }
      }
   }
}
