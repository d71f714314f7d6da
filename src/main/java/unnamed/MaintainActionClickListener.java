/*
 * Click handler shared by several buttons of the maintenance add/edit screen; the action byte
 * picks what a click does. Action 0 closes the screen and action 1 toggles the cost checkbox.
 * Action 2 validates the form and saves it in a coroutine. Any other value opens a time picker
 * seeded with the current date-time. Validation runs in a fixed order: time, then mileage, then
 * items, and each failure shows a toast and stops.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity;
import com.calvomex.lorlalia.model.BRRemarkImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MaintainActionClickListener implements View.OnClickListener {

    public final byte action;
    public final MaintainAddEditActivity activity;
    public MaintainActionClickListener(MaintainAddEditActivity maintainAddEditActivity, byte action) {
        this.action = action;
        this.activity = maintainAddEditActivity;
    }

    @Override
    public final void onClick(View view) {
        MaintainAddEditActivity maintainAddEditActivity = this.activity;
        switch (action) {
            case 0: {
                int mode = MaintainAddEditActivity.initialMode;
                maintainAddEditActivity.finish();
                return;
            }
            case 1: {
                int mode = MaintainAddEditActivity.initialMode;
                maintainAddEditActivity.getBinding().isCostCB.setChecked(!maintainAddEditActivity.getBinding().isCostCB.isChecked());
                return;
            }
            case 2: {
                // The car UUID is read before any validation, so the activity's car must already
                // be set.
                long carUuid = maintainAddEditActivity.car.getCAR_UUID();
                // A dateTime of zero or less means no time was chosen.
                if (maintainAddEditActivity.dateTime > 0) {
                    // The mileage text is trimmed and parsed; " 1200 " gives 1200, while "abc" or
                    // an empty field gives 0 and fails the check below.
                    Integer iParse = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.trim((CharSequence) maintainAddEditActivity.getBinding().lcTxv.getText().toString()).toString());
                    int intValue = iParse != null ? iParse.intValue() : 0;
                    if (intValue > 0) {
                        // A missing or non-numeric value becomes 0.0; this field is not validated.
                        Float fParse = kotlin.text.StringsKt.toFloatOrNull(kotlin.text.StringsKt.trim((CharSequence) maintainAddEditActivity.getBinding().zcTxv.getText().toString()).toString());
                        float fFloatValue = fParse != null ? fParse.floatValue() : 0.0f;
                        ArrayList<String> arrayList = new ArrayList<>();
                        // collect the labels of the checked type boxes
                        for (int index = 0; index < maintainAddEditActivity.getBinding().typeLay.getChildCount(); index++) {
                            String label = null;
                            // The cast assumes every child of typeLay is a CheckBox.
                            CheckBox checkBox = (CheckBox) maintainAddEditActivity.getBinding().typeLay.getChildAt(index);
                            if (checkBox != null && checkBox.isChecked()) {
                                CharSequence text = checkBox.getText();
                                if (text != null) {
                                    label = text.toString();
                                }
                            }
                            if (label != null) {
                                arrayList.add(label);
                            }
                        }
                        String typed = kotlin.text.StringsKt.trim((CharSequence) maintainAddEditActivity.getBinding().typesTxv.getText().toString()).toString();
                        ArrayList<String> arrayList2 = new ArrayList<>();
                        // Splitting on single spaces yields empty parts for repeated spaces, which
                        // are dropped; "oil  filter" gives oil and filter.
                        for (String part : typed.split(" ")) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                arrayList2.add(trimmed);
                            }
                        }
                        // Checked labels come first, followed by typed items in the order they
                        // were written.
                        arrayList.addAll(arrayList2);
                        // For example ["Oil", "filter"] becomes "Oil,filter".
                        String str2 = String.join(",", arrayList);
                        // The result is blank when nothing is checked and nothing is typed.
                        if (str2.trim().isEmpty()) {
                            maintainAddEditActivity.showToast("请选择或输入保养项目");
                        } else {
                            List<String> allPath = maintainAddEditActivity.getBinding().photoGridView.getAllPath();
                            // Each photo path becomes one BRRemarkImage whose name is that path.
                            ArrayList<BRRemarkImage> arrayList3 = new ArrayList<>(allPath.size());
                            for (String str3 : allPath) {
                                BRRemarkImage bRRemarkImage = new BRRemarkImage();
                                bRRemarkImage.setName(str3);
                                arrayList3.add(bRRemarkImage);
                            }
                            MaintainSaveLambda saveLambda = new MaintainSaveLambda(maintainAddEditActivity, intValue, fFloatValue, str2, arrayList3, carUuid, allPath);
                            // The save runs on the activity's coroutine scope, with the raw path
                            // list passed alongside the image records.
                            kotlinx.coroutines.BuildersKt.launch(maintainAddEditActivity.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                    kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> saveLambda.save(continuation));
                        }
                    } else {
                        maintainAddEditActivity.showToast("请输入里程");
                    }
                } else {
                    maintainAddEditActivity.showToast("请选择时间");
                }
                return;
            }
            default: {
                int mode = MaintainAddEditActivity.initialMode;
                TimePickerDialog timePickerDialog = new TimePickerDialog(maintainAddEditActivity, maintainAddEditActivity.dateTime, true, new MaintainDialogCallback(maintainAddEditActivity, 1));
                timePickerDialog.show();
                return;
            }
        }
    }
}
