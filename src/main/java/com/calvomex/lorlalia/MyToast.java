/*
 * Shows short toast messages through the context given at construction. The int overloads take
 * string resource ids and the String overloads take the text itself; the two-argument forms join
 * two parts with no separator. The named helpers at the end only forward to the short or long
 * forms.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
	
	/**
	 * Held for the object's lifetime and used both to create toasts and to resolve resource ids.
	 */
	private Context mContext;
	
	public MyToast(Context context) {
		mContext = context;
	}
	
	/**
	 * Same result as showMsgShort(int).
	 */
	public void show(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}

	public void showMsg(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	public void showMsgShort(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}

	public void showMsgLong(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_LONG).show();
	}

	public void showMsgShort(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	public void showMsgLong(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
	}

	public void showMsgLong(int resId1, int resId2) {
		// Parts are joined directly, e.g. "Saved" and "OK" display as "SavedOK".
		String message = mContext.getString(resId1) + mContext.getString(resId2);
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
	}

	public void showMsgShort(int resId1, int resId2) {
		String message = mContext.getString(resId1) + mContext.getString(resId2);
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	public void showMsgLong(int resId1, String message2) {
		// The resource text comes first and the given string follows it unchanged.
		String message = mContext.getString(resId1) + message2;
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
	}

	// The names below are the ones the older screens call (they knew this class as HintHelper):
	// hints, infos and results show briefly, warnings and errors stay longer.
	public void showHint(int resId) { showMsgShort(resId); }
	public void showHint(String message) { showMsgShort(message); }
	public void showInfo(int resId) { showMsgShort(resId); }
	public void showInfo(String message) { showMsgShort(message); }
	public void showMessage(int resId) { showMsgShort(resId); }
	public void showMessage(String message) { showMsgShort(message); }
	public void showText(String message) { showMsgShort(message); }
	public void showResult(int resId) { showMsgShort(resId); }
	public void showSuccess(int resId) { showMsgShort(resId); }
	public void showSuccessMessage(String message) { showMsgShort(message); }
	public void showWarning(int resId) { showMsgLong(resId); }
	public void showWarning(String message) { showMsgLong(message); }
	public void showError(int resId) { showMsgLong(resId); }
	public void showError(String message) { showMsgLong(message); }
	public void showErrorMessage(String message) { showMsgLong(message); }
	/**
	 * Joins the message and its detail through showMsgLong(int, int).
	 */
	public void showErrorDetail(int resId, int detailResId) { showMsgLong(resId, detailResId); }
}
