/*
 * Handles keyboard editor actions for three screens chosen by kind. On kind 0, a search in
 * CityListActivity scrolls its list to the first city whose name contains the trimmed query. Kind
 * 1 refreshes CostListActivity on action 66 or 3 and hides the keyboard. Any other kind treats
 * target as a CustomizeHost and presses its OK button on action 6.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvomex.lorlalia.app.city_list.CityListActivity;
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity;
import com.calvomex.lorlalia.model.BRCityItem;

import java.util.Iterator;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final byte kind;
    public final Object target;

    public EditorActionHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                CityListActivity cityListActivity = (CityListActivity) target;
                // 3 is EditorInfo.IME_ACTION_SEARCH; other actions are still consumed, because
                // this case returns true either way.
                if (actionId == 3) {
                    ViewUtils.hideKeyboard(cityListActivity);
                    // The query is trimmed, so surrounding spaces typed by the user do not stop a
                    // match.
                    String target = kotlin.text.StringsKt.trim((CharSequence) cityListActivity.getBinding().searchEdt.getText().toString()).toString();

                    // Position of the first city whose name contains the query, or -1
                    Iterator iterator = cityListActivity.cityAdapter.getList().iterator();
                    // index counts every list entry, including those that are not BRCityItem, so
                    // it matches the adapter position: for Lima and then Quito, the query "uit"
                    // stops at 1.
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        Object next = iterator.next();
                        if (next instanceof BRCityItem) {
                            String city_name = ((BRCityItem) next).getCity_name();
                            // ignoreCase false makes the match case-sensitive; items with a null
                            // name are skipped.
                            if (city_name != null && kotlin.text.StringsKt.contains(city_name, target, false)) {
                                break;
                            }
                        }
                        index++;
                    }
                    if (index >= 0) {
                        // Offset 0 puts the matched item at the top of the list; when nothing
                        // matches the list stays where it is.
                        cityListActivity.layoutManagerLazy.getValue().scrollToPositionWithOffset(index, 0);
                    }
                    return true;
                }

                return true;
            }
            case 1: {
                CostListActivity costListActivity = (CostListActivity) target;
                Integer[] numArr = {66, 3};
                if (kotlin.collections.ArraysKt.contains(numArr, actionId)) {
                    costListActivity.refreshList();
                    ViewUtils.hideKeyboard(costListActivity);
                }

                return true;
            }
            default: {
                CustomizeHost customizeHost = (CustomizeHost) target;
                boolean z = false;
                // 6 is EditorInfo.IME_ACTION_DONE; only that action is consumed here, and all
                // others return false and go on to the default handling.
                if (actionId == 6) {
                    customizeHost.getBinding().okBtn.performClick();
                    z = true;
                }

                return z;
            }
        }
    }
}
