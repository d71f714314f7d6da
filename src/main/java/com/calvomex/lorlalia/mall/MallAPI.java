/*
 * Builds GET query URLs from the device id, client version, backup name, URL-encoded province,
 * city and district, and the selected car, then sends them synchronously through RestfulClient and
 * parses the JSON replies. checkMallUpdate compares the server's adid with the one stored in
 * MallSharedPref. When the server's adid is newer, it stores it, clears the read flag and reports
 * through a MallAPIHandler. getNotifications sends the stored notification id. When the server
 * answers with a larger one, it stores that id and turns newNtfList into LorlaliaNotification
 * objects.
 */
package com.calvomex.lorlalia.mall;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.appEngine.sinaapp.SAESettingManager;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.location.LocationSharedPreference;
import com.calvomex.lorlalia.network.RestfulClient;
import com.calvomex.lorlalia.util.LorlaliaSettings;
import com.calvomex.lorlalia.util.LorlaliaUtils;
import com.calvomex.lorlalia.util.SoftwareUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallAPI {

	private static final String _TAG = MallAPI.class.getSimpleName();

	private Context mContext;
	private LocationSharedPreference locSharedPref;
	private MallSharedPref mallSharedPref;

	public MallAPI(Context context) {
		mContext = context;
		locSharedPref = new LocationSharedPreference(context);
		mallSharedPref = new MallSharedPref(context);
	}

	/**
	 * The handler may be null. onError means the server answered with a nonzero status, onFailure
	 * means the request or JSON parsing threw, and onSuccess covers every other case. Because adid
	 * is read before status is checked, a reply without adid ends in onFailure even when status is
	 * nonzero.
	 */
	public void checkMallUpdate(final MallAPIHandler handler) {

		RestfulClient restfulClient = new RestfulClient(15000, 15000);
		JSONObject responseJson;

		try {
			String url = createURL2QueryADUpdate();
			Log.d(_TAG, "Mall Update Request: " + url);
			StringBuffer msgBuf = restfulClient.httpRequestJson(url);

			Log.d(_TAG, "Mall Update Response: " + msgBuf);
			responseJson = new JSONObject(msgBuf.toString());

			int status = responseJson.getInt("status");
			long adid = responseJson.getLong("adid");

			if (status != 0) {
				Log.w(_TAG, "Server return error of " + status);
				if (handler != null)
					handler.onError();
			} else {// success

				long curADID = mallSharedPref.getADID();
				// Only a strictly larger adid counts as new. With nothing stored, getADID returns
				// -1, so a server value of 12 is stored and marked unread. A second reply of 12
				// changes nothing, so a read flag already set stays set.
				if (adid > curADID) {
					mallSharedPref.setADID(adid);
					mallSharedPref.setReadFlag(false);
				}

				if (handler != null)
					handler.onSuccess();
			}

		} catch (LorlaliaException e) {
			Log.w(_TAG, "failed to query mall update");
			e.printStackTrace();
			if (handler != null)
				handler.onFailure();

		} catch (JSONException e) {
			Log.w(_TAG, "Invalid response of mall update");
			e.printStackTrace();
			if (handler != null)
				handler.onFailure();
		}

	}

	/**
	 * Parameters are appended in a fixed order. The method returns early without uuid and car
	 * parameters when no car is selected, and without pinpai and chexi when no CarSpec exists for
	 * the model. Only the location values are URL-encoded.
	 */
	protected String createURL2QueryADUpdate() {

		String url = "http://mall-server.example/api/mall.php?a=queryUpdate";

		// timestamp
		url += "&time=" + Calendar.getInstance().getTimeInMillis();

		// androildevid
		String lorlaliaDevId = SoftwareUtil.getLorlaliaDevId(mContext);
		url += "&androildevid=" + lorlaliaDevId;

		// version
		int versionNumber = SoftwareUtil.getClientVersionNumber(mContext);
		url += "&version=" + versionNumber;

		// username from backup setting
		String backupName = SAESettingManager.getBackupName(mContext);
		url += "&backupname=" + backupName;

		// adid
		long adid = mallSharedPref.getADID();
		url += "&adid=" + adid;

		// The whole right-hand side is evaluated before the assignment, so if encoding throws,
		// none of the three location parameters is appended.
		try {
			// add position info
			url += "&province="
					+ URLEncoder.encode(locSharedPref.getProvince(), "UTF-8") + "&"
					+ "city="
					+ URLEncoder.encode(locSharedPref.getCity(), "UTF-8") + "&"
					+ "district="
					+ URLEncoder.encode(locSharedPref.getDistrict(), "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// add car record
		CarRecord selectedCarRecord = CarDB.getSelectedCarRecord(mContext);

		if (selectedCarRecord == null) {
			Log.w(_TAG, "car model not set");
			return Uri.parse(url).toString();
		}

		long uuid = selectedCarRecord.getUUID();
		url += "&uuid=" + uuid;

		long model = selectedCarRecord.getModel();
		url += "&chexing=" + model;

		CarSpec carSpec = LorlaliaSettings.getCarSpec(mContext, model);
		if (carSpec == null) {
			Log.w(_TAG, "No car specification: [" + model + "].");
			return Uri.parse(url).toString();
		}
		url += "&pinpai=" + carSpec.getPinpai() + "&" + "chexi="
				+ carSpec.getChexi();

		return Uri.parse(url).toString();
	}

	public interface MallAPIHandler {
		public void onSuccess();

		public void onError();

		public void onFailure();
	}

	/**
	 * Returns null when there is nothing newer, on a nonzero status, or when the request or
	 * parsing throws. Otherwise it returns an array with one entry per element of newNtfList,
	 * which may be empty.
	 */
	public LorlaliaNotification[] getNotifications() {

		final String URL_HOME = "http://mall-server.example/api/notification.php";

		String url = URL_HOME + "?a=query";

		// lastNotifyId
		long last_ntfid = mallSharedPref.getNotifyId();

		// identification
		String lorlaliaDevId = SoftwareUtil.getLorlaliaDevId(mContext);
		url += "&androildevid=" + lorlaliaDevId;
		String username = SAESettingManager.getBackupName(mContext);
		url += "&username=" + username;

		// version
		url += "&version=" + LorlaliaUtils.getAppVersionCode(mContext) + "&"
				+ "ntfid=" + last_ntfid;

		try {
			// add position info
			url += "&province="
					+ URLEncoder.encode(locSharedPref.getProvince(), "UTF-8") + "&"
					+ "city="
					+ URLEncoder.encode(locSharedPref.getCity(), "UTF-8") + "&"
					+ "district="
					+ URLEncoder.encode(locSharedPref.getDistrict(), "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// add car info if recorded
		CarRecord selectedCarRecord = CarDB.getSelectedCarRecord(mContext);

		// Unlike the ad query, chexing is sent only together with pinpai and chexi, when a CarSpec
		// is found.
		if (selectedCarRecord != null) {
			long uuid = selectedCarRecord.getUUID();
			url += "&uuid=" + uuid;

			long model = selectedCarRecord.getModel();

			CarSpec carSpec = LorlaliaSettings.getCarSpec(mContext, model);
			if (carSpec != null) {
				url += "&chexing=" + model + "&" + "pinpai="
						+ carSpec.getPinpai() + "&" + "chexi="
						+ carSpec.getChexi();
			}

		}

		Log.d(_TAG, "check notification Request: " + url);

		try {
			RestfulClient restfulClient = new RestfulClient(15000, 15000);
			StringBuffer msgBuf = restfulClient.httpRequestJson(url);

			Log.d(_TAG, "check notification Response: " + msgBuf);

			JSONObject rsp = new JSONObject(msgBuf.toString());
			int status = rsp.getInt("status");
			long ntfid = rsp.getLong("ntfid");

			// The id comparison comes before the status check. For example, with 5 stored, a reply
			// with ntfid 5 returns null whatever its status is.
			if (ntfid <= last_ntfid) {
				Log.v(_TAG, "no more notifications");
				return null;
			}

			if (status != 0) {
				Log.w(_TAG, "Server return error of " + status);
				return null;
			}

			// valid ntfid, store it and parse notifications

			mallSharedPref.setNotifyId(ntfid);

			JSONArray notifyList = rsp.getJSONArray("newNtfList");

			int count = notifyList.length();
			LorlaliaNotification[] notifications = new LorlaliaNotification[count];

			for (int i = 0; i < count; i++) {
				JSONObject n = notifyList.getJSONObject(i);
				notifications[i] = new LorlaliaNotification(n.getInt("id"),
						n.getString("title"), n.getString("content"),
						n.getString("url"));
			}

			return notifications;

		} catch (JSONException e) {
			Log.w(_TAG, "Invalid response of mall update");
			e.printStackTrace();

		} catch (LorlaliaException e) {
			Log.w(_TAG, "failed to query mall update");
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * A plain holder for one parsed notification. Its fields are public and set only by the
	 * constructor here.
	 */
	public static class LorlaliaNotification {
		public String title;
		public String content;
		public int id;
		public String url;

		public LorlaliaNotification(int id, String title, String content,
				String url) {
			super();
			this.title = title;
			this.content = content;
			this.id = id;
			this.url = url;
		}

	}
}
