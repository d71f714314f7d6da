package unnamed

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Small helpers the model classes call: time formatting and a debug dump of an object.
 */

/** Writes the object's text form to the debug log. */
fun logObject(obj: Any?) {
    Log.d("logObject", obj.toString())
}

/** Parses this text with the given pattern into epoch milliseconds; 0 when it does not parse. */
fun String.toMillis(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long =
    try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this)?.time ?: 0L
    } catch (e: java.text.ParseException) {
        0L
    }
