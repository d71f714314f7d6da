/*
 * Handles radio group changes for several screens through one class, with kind choosing the screen
 * and how target is cast. Kind 0 clears the cost list's type filters, finds the current car's
 * earliest expense or income date and refreshes the list from it. Kinds 1 and 2 only set a flag on
 * their target. Kind 3 switches a new mixed record between electric and fuel mode and sets up its
 * odometer watchers. Any other kind marks a presenter as user-edited.
 */
package unnamed;

import android.widget.RadioGroup;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.databinding.ActivityAddEditMixRecordBinding;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseRecord_;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord_;

import io.objectbox.query.Query;

import java.util.Date;

public final class RadioCheckedDispatcher implements RadioGroup.OnCheckedChangeListener {
   /**
    * Must match the type of target, since each case casts it; a mismatch throws
    * ClassCastException.
    */
   public final byte kind;
   public final Object target;

   public RadioCheckedDispatcher(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         CostListActivity costActivity = (CostListActivity)target;
         Long firstDate = null;
         // Both type filters are cleared whichever button is checked.
         costActivity.expenseType = null;
         costActivity.incomeType = null;
         // The zcRB button selects expenses; otherwise incomes are queried.
         if (costActivity.getBinding().zcRB.isChecked()) {
            long carId = CurrentCarRepository.instance.getCurrentCar().getCAR_UUID();
            // The query is ordered by date ascending, so findFirst returns the current car's
            // earliest expense, or null if there is none.
            Query expenseQuery = CarRepository.getExpenseDao().getBox().query().equal(BRExpenseRecord_.EXP_CAR_ID, carId).order(BRExpenseRecord_.EXP_DATE).build();

            BRExpenseRecord expenseRecord;
            try {
               expenseRecord = (BRExpenseRecord)expenseQuery.findFirst();
            } catch (Throwable error) {
               try {
                  // On failure the query is closed with the error attached and the error is
                  // rethrown; on success the query is closed right after.
                  throw error;
               } finally {
                  kotlin.io.CloseableKt.closeFinally(expenseQuery, error);
               }
            }

            expenseQuery.close();
            if (expenseRecord != null) {
               firstDate = expenseRecord.getEXP_DATE();
            }

            // fall back to now when there is no usable earliest record date
            costActivity.selectedTime = ViewUtils.parseDate(ViewUtils.formatDate(firstDate == null || firstDate <= 0L || firstDate > costActivity.endTime ? System.currentTimeMillis() : firstDate, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss");
         } else {
            long carId = CurrentCarRepository.instance.getCurrentCar().getCAR_UUID();
            Query incomeQuery = ((IncomeDao)CarRepository.getIncomeDao()).getBox().query().equal(BRIncomeRecord_.INC_CAR_ID, carId).order(BRIncomeRecord_.INC_DATE).build();

            BRIncomeRecord incomeRecord;
            try {
               incomeRecord = (BRIncomeRecord)incomeQuery.findFirst();
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  kotlin.io.CloseableKt.closeFinally(incomeQuery, error);
               }
            }

            incomeQuery.close();
            if (incomeRecord != null) {
               firstDate = incomeRecord.getINC_DATE();
            }

            // Example: an earliest date inside the range is formatted with the time 00:00:01 and
            // parsed back, giving that day at 00:00:01. A date after endTime, or no date, uses the
            // current time instead.
            costActivity.selectedTime = ViewUtils.parseDate(ViewUtils.formatDate(firstDate == null || firstDate <= 0L || firstDate > costActivity.endTime ? System.currentTimeMillis() : firstDate, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss");
         }

         // The start label shows the new selectedTime before the list is refreshed.
         costActivity.getBinding().startTxv.setText(costActivity.dateFormat.format(new Date(costActivity.selectedTime)));
         costActivity.refreshList();
         ViewUtils.hideSoftInput(costActivity);
         break;
      case 1:
         ElectricRecordFormObserver observer = (ElectricRecordFormObserver)target;
         observer.isInitialized = true;
         break;
      case 2:
         // The oil type was chosen (FuelRecordFormController's oilTypeFromAi, as in
         // DispatchingLambda kind 17).
         ((FuelRecordFormController)target).setOilTypeFromAi(true);
         break;
      case 3:
         MixAddEditActivity mixActivity = (MixAddEditActivity)target;
         // Only new records switch mode; while an existing record is being edited, the change is
         // ignored.
         if (mixActivity.getRecord() == null) {
            int electricOdometer = 0;
            if (checkedId == R.id.electric_rb) {
               mixActivity.getViewModel().electricModeLive.setValue(Boolean.TRUE);
               MixRecordPresenter presenter = mixActivity.getViewModel();
               ActivityAddEditMixRecordBinding binding = presenter.binding;
               // Only a new record gets here, so the previous record is the car's last one.
               BRFuelRecord previous = CarRepository.getFuelRecordDao().getLastRecord(CurrentCarRepository.instance.getCurrentCar().getCAR_UUID());
               int odometer;
               if (previous != null) {
                  odometer = previous.getODOMETER();
               } else {
                  odometer = 0;
               }

               // The watcher starts from the last record's odometer, or 0 when the car has no
               // record.
               DistanceTextWatcher watcher = presenter.fuelWatcher = new DistanceTextWatcher(presenter, odometer, (byte)0);
               binding.lichengTxv.removeTextChangedListener(watcher);
               binding.lichengTxv.removeTextChangedListener(presenter.electricWatcher);
               // Example: with no previous record the odometer is 0, so no watcher or editor
               // listener is added.
               if (odometer > 0) {
                  binding.lichengTxv.setOnEditorActionListener(new MileageEditorActionListener(presenter, (byte)0));
                  binding.lichengTxv.addTextChangedListener(presenter.fuelWatcher);
               }
            } else {
               mixActivity.getViewModel().electricModeLive.setValue(Boolean.FALSE);
               MixRecordPresenter presenter = mixActivity.getViewModel();
               ActivityAddEditMixRecordBinding binding = presenter.binding;
               // Only a new record gets here, so the previous record is the car's last one.
               BRFuelRecord previous = CarRepository.getFuelRecordDao().getLastRecord(CurrentCarRepository.instance.getCurrentCar().getCAR_UUID());
               if (previous != null) {
                  electricOdometer = previous.getODOMETER();
               }

               // Mirrors the electric branch, using a watcher of kind 1 kept in electricWatcher
               // and its own editor listener.
               presenter.electricWatcher = new DistanceTextWatcher(presenter, electricOdometer, (byte)1);
               binding.lichengTxv.removeTextChangedListener(presenter.fuelWatcher);
               binding.lichengTxv.removeTextChangedListener(presenter.electricWatcher);
               if (electricOdometer > 0) {
                  binding.lichengTxv.setOnEditorActionListener(new MileageEditorActionListener(presenter, (byte)1));
                  binding.lichengTxv.addTextChangedListener(presenter.electricWatcher);
               }
            }

            // In either mode the price hint is cleared and the form counts as user-edited.
            mixActivity.getViewModel().priceHintLive.postValue("");
            mixActivity.getViewModel().userEdited = true;
         }
         break;
      default:
         // Every kind other than 0 to 3 expects a MixRecordPresenter.
         MixRecordPresenter editedPresenter = (MixRecordPresenter)target;
         editedPresenter.userEdited = true;
         break;
      }
   }
}
