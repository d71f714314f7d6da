/*
 * Static helpers used across the app. One group builds a JVM method signature and runs an override
 * check through kotlin-reflect. Others guard against clicks within 3 seconds, start the trip
 * report screen and build mileage-warning storage keys. The rest parse warning and fuel-record
 * JSON with Jackson, encrypt a string with AES/GCM and change WebView settings. The JSON parsers
 * nest: parseWarning calls parseFuelRecord for its record, prev and next nodes, and
 * parseFuelRecord uses textOrNull for the two id fields. lastClickTime is the class's mutable
 * shared state, and isRapidClick reads and writes it under the class lock.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppUtils {

    /**
     * Uppercase hex digits indexed by nibble value 0 to 15, so index 10 gives 'A' and 15 gives
     * 'F'.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Elapsed-realtime milliseconds of the last click isRapidClick accepted; being static, one
     * guard is shared by every caller.
     */
    public static long lastClickTime = -1L;

    // JVM signature of the method: name, parameter descriptors and return descriptor
    public static final String methodSignature(java.lang.reflect.Method method) {
        String name = method.getName();
        // The empty separator runs parameter descriptors together inside the parentheses, e.g. int
        // foo(String s, long l) gives foo(Ljava/lang/String;J)I. Descriptors come from
        // kotlin-reflect's ReflectClassUtilKt.getDesc.
        StringBuilder parameters = new StringBuilder("(");
        for (Class<?> type : method.getParameterTypes()) {
            parameters.append(kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt.getDesc(type));
        }
        parameters.append(")");
        return name + parameters + kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt.getDesc(method.getReturnType());
    }

    /**
     * True when some positional parameter pair maps to a primitive on one side and not the other
     * (kotlin-reflect's check for a Java override of remove(Int)/remove(Object)); any other
     * descriptor kinds give false.
     */
    public static boolean isRemovalDifferent(kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor background, kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor cft2) {
        return kotlin.reflect.jvm.internal.impl.load.java.JavaIncompatibilityRulesOverridabilityCondition.Companion.doesJavaOverrideHaveIncompatibleValueParameterKinds(background, cft2);
    }

    // (Kept out, with no caller: resetState (TaskManager exists nowhere) and resolveRemoveType,
    // which is private in kotlin-reflect (JavaIncompatibilityRulesOverridabilityCondition's
    // mapValueParameterType) and whose descriptor/TypeMapper copies exist nowhere in the tree.)

    public static WarningCache getDefaultInstance() {
        // Returns whatever WarningCache.indexStore holds, cast to WarningCache; a value of another
        // type fails with ClassCastException.
        return (WarningCache) WarningCache.indexStore.getValue();
    }

    /**
     * A rejected click does not move the mark, so the window runs from the first click of a burst:
     * clicks at 10000, 11500 and 13100 ms give false, true, false. elapsedRealtime is monotonic,
     * so wall-clock changes cannot open or close the window.
     */
    public static boolean isRapidClick() {
        synchronized (AppUtils.class) {
            long label = SystemClock.elapsedRealtime();
            if (label - lastClickTime < 3000L) {
                return true;
            } else {
                lastClickTime = label;
                return false;
            }
        }
    }


    public static void stackTraceToString(Throwable e) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);

            e.printStackTrace(pw);
            sw.toString(); // stack trace as a string
        } catch (Throwable ignored) {
        }
    }

    /**
     * Any input type other than 0 counts.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    public static void openTripReport(FragmentActivity context, BRFuelRecord record) {
        // The receiving activity must read the record under this same extra name.
        Intent intent = new Intent(context, TripReportActivity.class).putExtra("BRFuelRecord", record);
        context.startActivity(intent);
    }


    /**
     * Every key from mileageWarningKey starts with this prefix, so both literals must stay
     * identical for prefix matching to find one analyticsKey's warnings.
     */
    public static String mileageWarningPrefix(String analyticsKey) {
        return "mileage_warnings_v2:" + analyticsKey + ":";
    }

    /**
     * For analyticsKey a and jobKey 42 this gives mileage_warnings_v2:a:42.
     */
    public static String mileageWarningKey(long jobKey, String analyticsKey) {
        return "mileage_warnings_v2:" + analyticsKey + ":" + jobKey;
    }



    /**
     * Java null, JSON null, a missing node and empty text all give null; a number 5 gives "5", and
     * an object or array, whose asText is empty, gives null.
     */
    public static String textOrNull(JsonNode node) {
        if (node == null) {
            return null;
        }
        JsonNode jsonNode = node.isNull() ? null : (node.isMissingNode() ? null : node);
        if (jsonNode != null) {
            String text = jsonNode.asText();
            if (text != null && text.length() > 0) {
                return text;
            }
        }

        return null;
    }


    /**
     * Returns null unless node is an object with a numeric date; a fractional date such as 1.9 is
     * truncated to 1 by asLong.
     */
    public static RecordNode parseFuelRecord(JsonNode node) {
        if (node == null || !node.isObject()) {
            return null;
        } else {
            JsonNode dateNode = node.get("date");
            if (dateNode == null) {
                return null;
            } else if (!dateNode.isNumber()) {
                return null;
            } else {
                long date = dateNode.asLong();
                JsonNode valueNode = node.get("odometer");
                double odometer;
                // NaN, not 0, marks a missing or non-numeric odometer.
                if (valueNode == null) {
                    odometer = Double.NaN;
                } else if (!valueNode.isNumber()) {
                    odometer = Double.NaN;
                } else {
                    odometer = valueNode.asDouble();
                }

                Integer replenishType = null;
                valueNode = node.get("replenishType");
                if (valueNode == null) {
                    replenishType = null;
                } else if (!valueNode.isNumber()) {
                    replenishType = null;
                } else {
                    // asInt truncates, so 2.7 becomes 2.
                    replenishType = valueNode.asInt();
                }


                return new RecordNode(date, odometer, replenishType, textOrNull(node.get("id")), textOrNull(node.get("idKey")));
            }
        }
    }

    /**
     * node must be non-null, since get is called on it directly. Returns null when kind is not a
     * JSON string or record does not parse; prev and next may each be null.
     */
    public static Warning parseWarning(JsonNode node) {
        String kind = null;
        JsonNode valueNode = node.get("kind");

        if (valueNode != null && valueNode.isTextual()) {
            kind = valueNode.asText();
        }

        if (kind == null) {
            return null;
        } else {
            RecordNode record = parseFuelRecord(node.get("record"));
            if (record == null) {
                return null;
            } else {


                Integer previousOdometer = null;
                valueNode = node.get("suggestion");
                if (valueNode == null) {
                    previousOdometer = null;
                } else if (!valueNode.isNumber()) {
                    previousOdometer = null;
                } else {
                    // roundToInt rounds ties up, so 12.5 gives 13, and clamps values beyond the
                    // Int range.
                    previousOdometer = kotlin.math.MathKt.roundToInt(valueNode.asDouble());

                }


                // A missing breaksOrder gives false; otherwise asBoolean converts it, so a nonzero
                // number or the text true also gives true.
                return new Warning(kind, record, parseFuelRecord(node.get("prev")), parseFuelRecord(node.get("next")), previousOdometer, (valueNode = node.get("breaksOrder")) != null ? valueNode.asBoolean(false) : false);
            }
        }
    }


    /**
     * Key bytes come from desKey in the default charset and must total 16, 24 or 32; any failure,
     * such as another length, is logged and gives null. The Base64.DEFAULT output is line-wrapped
     * and holds the ciphertext followed by the GCM tag.
     */
    public static String encryptAES(String seed, String desKey, byte[] iv) {
        try {

            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec skeySpec = new SecretKeySpec(desKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] encrypted = cipher.doFinal(seed.getBytes());
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            android.util.Log.e("DESUtils", "encryptAES", e);
        }
        return null;

    }

    /**
     * If one of the four setters throws, the rest are skipped and the error only logged, yet
     * JavaScript is still enabled afterwards.
     */
    public static void secureWebView(WebView webView) {
        if (webView != null) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                try {
                    settings.setSavePassword(false);
                    settings.setAllowFileAccess(false);
                    settings.setAllowFileAccessFromFileURLs(false);
                    settings.setAllowUniversalAccessFromFileURLs(false);
                } catch (Exception e) {
                    android.util.Log.e("WebViewUtils", "Exception", e);
                }
                settings.setJavaScriptEnabled(true);

            }

        }
    }
}
