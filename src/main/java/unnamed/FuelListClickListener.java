/*
 * One click listener for FuelListActivity whose kind picks the action: a year picker, three list
 * filters, paging back or forward, back handling, opening the add screen for the current car's
 * fuel type, or, for any other kind, a car settings dialog. Every action goes through the activity
 * or its view model, and the listener keeps no state beyond its two fields.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.model.BRCarFuelType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class FuelListClickListener implements View.OnClickListener {

    public final byte kind;

    public final FuelListActivity activity;

    public FuelListClickListener(FuelListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FuelListActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int selection;

                // Falls back to a one-element list with the current calendar year (field 1 is
                // Calendar.YEAR) when the view model has no years yet.
                List years = (ArrayList) activity
                        .getViewModel()
                        .years
                        .getValue();

                if (years == null) {
                    years = ListExtensions.listOf(Calendar.getInstance().get(1));
                }

                {
                    String txt = "全部";

                    String[] years_other = {txt};

                    // Year labels shown after the "all" entry
                    Iterable yearItems = (Iterable) years;
                    ArrayList labels = new ArrayList(IterableExtensions.sizeOrDefault(yearItems, 10));
                    Iterator it = yearItems.iterator();
                    while (it.hasNext()) {
                        // Each year becomes its number followed by the year suffix, so 2023 gives
                        // "2023年".
                        labels.add(((Number) it.next()).intValue() + "年");
                    }

                    String[] strings = (String[]) ArrayExtensions.plus(labels, years_other);

                    {
                        Integer year = (Integer) activity.getViewModel().selectedYear.getValue();

                        if (year != null) {
                            // Selection counts the "all" entry as index 0, so a year sits one past
                            // its index in years: with years [2022, 2023] and 2023 selected,
                            // selection is 2; a year missing from the list gives indexOf -1 and so
                            // selection 0.
                            selection = 1 + years.indexOf(year);
                        }
                        else
                            selection = 0;
                    }

                    {
                        YearPickerDialog pickerDialog = new YearPickerDialog(  activity,
                                strings,
                                selection,
                                new ListSelectionAction(activity, years, (byte) 7));

                        pickerDialog.show();
                    }
                }
                break;
            }
            // Cases 1 to 3 only set the view model's filter to ALL, OIL or ELECTRIC.
            case 1: {
                activity
                        .getViewModel()
                        .setFilter(FuelFilter.ALL);

                break;
            }
            case 2: {
                activity
                        .getViewModel()
                        .setFilter(FuelFilter.OIL);
                break;
            }
            case 3: {
                activity
                        .getViewModel()
                        .setFilter(FuelFilter.ELECTRIC);
                break;
            }
            case 4: {
                // Cases 4 and 5 move the page by -1 and +1.
                activity.changePage(-1);

                break;
            }
            case 5: {
                activity.changePage(1);

                break;
            }
            case 6: {
                activity.handleBackPressed();

                break;
            }
            case 7: {
                {
                    // Mixed cars open MixAddEditActivity, electric ones ElectricAddEditActivity,
                    // and every other fuel type the fuel form. The break inside this block ends
                    // the outer switch, so case 7 does not go on to the settings dialog.
                    BRCarFuelType fuelType = CurrentCarRepository.instance.getCurrentFuelType();

                    Class clazz;
                    switch (fuelType) {
                        case MIX:
                            clazz = MixAddEditActivity.class;
                            break;

                        case ELECTRIC:
                            clazz = ElectricAddEditActivity.class;
                            break;

                        default:
                            clazz = FuelAddEditActivity.class;
                            break;
                    }

                    Intent intent = new Intent(activity, clazz);

                    activity.startActivity(intent);
                    break;
                }
            }
            default: {
                {
                    // Reached for kind 8 and above and for negative kinds.
                    new CarSettingsDialog(activity ,null).show();
                }
                break;
            }
        }
    }
}
