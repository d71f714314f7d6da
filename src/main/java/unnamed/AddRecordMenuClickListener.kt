/*
 * Hides the floating menu, then opens the add screen that the listener's kind selects.
 */
package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity
import com.calvomex.lorlalia.app.home.HomeFloatView
import com.calvomex.lorlalia.model.BRCarFuelType
import android.view.View

/**
 * The buttons of the "+" menu: kind 0 adds a fuel record (petrol, electric or hybrid after the
 * current car), 1 an income, 2 an expense. The menu closes first.
 */
class AddRecordMenuClickListener(
    private val activity: BaseActivity,
    private val floatView: HomeFloatView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        floatView.hide()
        // Any kind other than 0 or 1 falls through to the expense screen.
        val target = when (kind) {
            // The current car's fuel type is read at click time, so a car switched while the menu
            // was open is respected. Any type other than MIX or ELECTRIC opens the petrol form.
            0 -> when (CurrentCarRepository.instance.currentFuelType) {
                BRCarFuelType.MIX -> MixAddEditActivity::class.java
                BRCarFuelType.ELECTRIC -> ElectricAddEditActivity::class.java
                else -> FuelAddEditActivity::class.java
            }
            1 -> IncomeAddEditActivity::class.java
            else -> ExpenseAddEditActivity::class.java
        }
        // The screen is started from the activity given at construction, not from the clicked
        // view's context.
        activity.startActivity(Intent(activity, target))
    }
}
