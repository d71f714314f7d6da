/*
 * Shows the selected car's name, type name and current odometer correction, and saves an edited
 * correction back to the car record. initView fills the fields once from DataManager's selected
 * car. The save handler looks up the selection again at click time, parses the field, updates the
 * car and closes the screen. Views are looked up through a lazily built id-to-view cache.
 */
package com.calvomex.lorlalia.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.base.BaseActivity;
import com.calvomex.lorlalia.model.Car;
import com.calvomex.lorlalia.model.CarInfo;

import lib.shared.core.ResIds;
import lib.shared.core.data.DataManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class LcCorrectActivity extends BaseActivity {
    public LcCorrectActivity() {
        super(null, false, 3, null);
    }

    private final void initView() {
        ((ImageView) _$_findCachedViewById(ResIds.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LcCorrectActivity.this.finish();
            }
        });
        // When no car is selected the fields stay blank, and the save handler then does nothing.
        Car select = DataManager.INSTANCE.getICar().getSelect();
        if (select != null) {
            TextView carNameView = (TextView)this._$_findCachedViewById(ResIds.carNameTxv);
            Intrinsics.checkNotNullExpressionValue(carNameView, "carNameTxv");
            carNameView.setText(select.CAR_NAME);
            Integer odometerCorrection = select.odometerCorrection;
            ((EditText)this._$_findCachedViewById(ResIds.odometerCorrectionTxv)).setText(odometerCorrection != null ? String.valueOf(odometerCorrection.intValue()) : null);
            // The type name comes from the CarInfo matched on the car's model id; when there is no
            // match, the type field is left untouched.
            CarInfo carInfo = DataManager.INSTANCE.getICarInfo().getByModelID(select.CAR_MODEL_ID);
            if (carInfo != null) {
                TextView carTypeNameView = (TextView)this._$_findCachedViewById(ResIds.carTypeNameTxv);
                Intrinsics.checkNotNullExpressionValue(carTypeNameView, "carTypeNameTxv");
                String typeName = carInfo.NAME;
                if (typeName == null) {
                    typeName = "";
                }

                carTypeNameView.setText(typeName);
            }
        }

        ((TextView)this._$_findCachedViewById(ResIds.saveBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DataManager dataManager = DataManager.INSTANCE;
                // The selection is read again here rather than captured from initView, so the
                // update applies to whatever car is selected at the moment of the click.
                Car selected = dataManager.getICar().getSelect();
                if (selected != null) {
                    EditText correctionView = (EditText) LcCorrectActivity.this._$_findCachedViewById(ResIds.odometerCorrectionTxv);
                    Intrinsics.checkNotNullExpressionValue(correctionView, "odometerCorrectionTxv");
                    // toIntOrNull turns blank or non-numeric text into null, which clears the
                    // correction: "-15" stores -15, while "" or "12a" stores null.
                    selected.odometerCorrection = StringsKt.toIntOrNull(correctionView.getText().toString());
                    // The car is persisted before the toast and finish, so closing the screen
                    // never skips the save.
                    dataManager.getICar().update(selected);
                    LcCorrectActivity.this.showToast(R.string.update_car_success);
                    LcCorrectActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache is created on first use; a lookup that returns null is stored as null and
        // retried by findViewById on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every cached lookup goes through
        // findViewById.
        this.setContentView(R.layout.activity_lc_correct);
        this.initView();
    }

    private HashMap viewCache;
}
