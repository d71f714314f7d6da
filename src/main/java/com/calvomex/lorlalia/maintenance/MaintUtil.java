package com.calvomex.lorlalia.maintenance;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.location.LocationSharedPreference;
import com.calvomex.lorlalia.util.LorlaliaSettings;
import com.calvomex.lorlalia.util.SoftwareUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class MaintUtil {
	private static final String _TAG = MaintUtil.class.getSimpleName();

	/*
	 * Query AD feature needs the following attributes:
	 * * the url of the page that can query AD dynamically.
	 * * remoteParams (key/value):
	 * * uuid: the selected car's UUID
	 * * pinpai: car's brand
	 * * chexi: car's series
	 * 
	 * * any other params needed by ad dispatch server:
	 * * * province
	 * * * city
	 * * * district
	 * 
	 */
	public static String createURL2QueryAD(Context context) {
		// Parameters are appended in order: time, version, location, then car fields when
		// available. The time value makes every URL different.
		String remoteUrl = "http://ads.example/ad/maint/?";
		
		long currTime = Calendar.getInstance().getTimeInMillis();
		remoteUrl += "&time=" + currTime;
		
		int versionNumber = SoftwareUtil.getClientVersionNumber(context);
		remoteUrl += "&version=" + versionNumber;
		
		try {
			LocationSharedPreference locSharedPref = new LocationSharedPreference(context);
			remoteUrl += "&province=" + URLEncoder.encode(locSharedPref.getProvince(),"UTF-8") + "&"
					+ "city="+URLEncoder.encode(locSharedPref.getCity(),"UTF-8") + "&"
					+ "district="+URLEncoder.encode(locSharedPref.getDistrict(),"UTF-8");
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}


		// Add car's info into url
		CarRecord carRecord = CarDB.getSelectedCarRecord(context);
		// With no selected car, the URL carries only time, version and location.
		if (carRecord == null)
		{
			Log.w(_TAG, "car model not set");
			return Uri.parse(remoteUrl).toString();
		}
		long uuid = carRecord.getUUID();
		remoteUrl += "&uuid=" + uuid; 
		
		long model = carRecord.getModel();
		remoteUrl += "&chexing=" + model;
		
		CarSpec carSpec = LorlaliaSettings.getCarSpec(context, model);
		// Without a car spec, pinpai and chexi are left out.
		if (carSpec == null)
		{
			Log.w(_TAG, "No car specification: [" + model + "].");
			return Uri.parse(remoteUrl).toString();
		}
		
		remoteUrl += "&pinpai=" + carSpec.getPinpai() + "&"
				+ "chexi=" + carSpec.getChexi()
				;
		return Uri.parse(remoteUrl).toString();
	}
	
}
