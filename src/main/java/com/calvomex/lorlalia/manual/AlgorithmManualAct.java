/*
 * Shows the consumption-algorithm manual. A WebView in the layout loads a bundled HTML page, and
 * the close button ends the activity.
 */
package com.calvomex.lorlalia.manual;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.calvomex.lorlalia.R;

public class AlgorithmManualAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.manual_consumption_algorithm);
		
		WebView wv = (WebView) findViewById(R.id.wv_algorithm);
		wv.loadUrl("file:///android_asset/manual_consumption_algorithm.html");
	
		setCancelBtnListener();
	}

	private void setCancelBtnListener() {
		Button btn_close = (Button) findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new Button.OnClickListener(){
    		public void onClick(View arg0) {
    			finish();
    		}
    	});
	}

}
