/*
 * Fetches one car model's specification from a web service and, when the reply reports status 0,
 * saves the whole reply text in settings under that model. The request runs inside updateCarSpec
 * and returns a buffered body, so the method finishes only after the exchange ends. The result
 * goes to the optional RequestCallback: onError carries the server's nonzero status and message,
 * and onFailed covers request or JSON errors.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.network.RestfulClient;
import com.calvomex.lorlalia.util.LorlaliaSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class CarModelAPI {
	private static final String _TAG = CarModelAPI.class.getSimpleName();
	private Context mContext = null;
	private RequestCallback reqCallback = null;
	
	public CarModelAPI(Context context, RequestCallback callback) {
		mContext = context;
		reqCallback = callback;
	}

	public void updateCarSpec(long model) {
		RestfulClient restfulClient = new RestfulClient(
				15*1000, 
				15*1000);
		try {
			String url = "http://carapp.example/api/index.php?a=q&c=chexingspecification&chexing=" + model;
			
			StringBuffer msgBuf = restfulClient.httpRequestJson(url);
			
			// getInt and getString throw JSONException when "status" or "message" is missing, so a
			// reply without them ends in onFailed, not onError.
			JSONObject responseJson = new JSONObject(msgBuf.toString());
			int status = responseJson.getInt("status"); 
			String msg = responseJson.getString("message");
			
			if ( status != 0 ) {
				if (reqCallback != null) {
					reqCallback.onError(status, msg);
				}
			} else {
				// The full reply is stored, not a nested field, and only after a zero status.
				LorlaliaSettings.setCarModel(mContext, model, msgBuf.toString());
				Log.d(_TAG, "Save car specification for model " + model + ":" + msgBuf.toString());
				
				if (reqCallback != null) {
					reqCallback.onSucceeded();
				}
			}
			
		} catch (LorlaliaException e) {
			Log.w(_TAG, "failed to query car specification of model " + model);
			e.printStackTrace();
			
			if (reqCallback != null) {
				reqCallback.onFailed();
			}
		} catch (JSONException e) {
			Log.w(_TAG, "Invalid response of car specification query for model " + model);
			e.printStackTrace();
			
			if (reqCallback != null) {
				reqCallback.onFailed();
			}
		}
	}
	
	/**
	 * When a callback is set, each updateCarSpec call that ends without an unchecked exception
	 * reaches one of these three methods.
	 */
	public interface RequestCallback {
		void onSucceeded();
		void onError(int status, String msg);
		void onFailed();
	}
}
