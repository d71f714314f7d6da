package unnamed;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * A static helper, plus abstract log and report callbacks for subclasses to implement (the
 * WeChat login helper reports through them).
 */
public abstract class OpenConfigHelper {
    public static void openTripReport(FragmentActivity activity, BRFuelRecord record) {
        activity.startActivity(new Intent(activity, TripReportActivity.class).putExtra("BRFuelRecord", record));
    }

    public abstract void logError(String message);

    public abstract void logInfo(String message);

    public abstract void reportEvent(String action, String category, String label, String msg);
}
