/*
 * Shows the licence layout and reports the user's choice to the activity that started it through
 * the activity result.
 */
package com.calvomex.lorlalia.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calvomex.lorlalia.R;

/** The licence agreement: accepting returns RESULT_OK, declining (or back) RESULT_CANCELED. */
public class LicenseAgreementAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_license_agreement);
        // Set up front, so leaving by back or any way other than accept reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        findViewById(R.id.btn_license_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that it reaches the caller.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_license_decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves in place the RESULT_CANCELED set in onCreate.
                finish();
            }
        });
    }
}
