/*
 * Static helpers for JSON merging and nullable-boolean writes, bitmap decoding, lookups in
 * annotation collections by module key, unwrapping failed outcomes and creating work entries.
 * Bitmap decoding is a three-step path. decodeBitmap asks isLikelyGainmap whether the special API
 * 34 case applies. In that case it hands the decoded software bitmap to copyWithGainmap to produce
 * the hardware bitmap it returns.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Gainmap;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommonUtils {
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
    public static boolean flag;

    public static ConfigBuilder newEmptyBuilder() {
        return new ConfigBuilder(null);
    }

    public static final FixedPolicy helper = new FixedPolicy();

    /**
     * Copies the keys of o1 and then of o2 into a new object, so on a duplicate key o2 wins, and a
     * null argument is skipped. Example: {a:1,b:2} and {b:3} give {a:1,b:3}. A JSONException is
     * reported, and the partly filled object is still returned.
     */
    public static JSONObject mergeJson(JSONObject o1, JSONObject o2) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject json : new JSONObject[]{o1, o2}) {
                if (json != null) {
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, json.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return merged;
    }

    /**
     * A null value removes the key instead of storing null, so readers see the key as absent.
     */
    public static void putNullableBoolean(JSONObject json, String key, Boolean value) throws JSONException {
        if (value == null) {
            json.remove(key);
        } else {
            json.put(key, value);
        }
    }

    /**
     * The special path applies only on API 34, when the options ask for a hardware config and the
     * source likely has a gainmap. It decodes into ARGB_8888, fixes the gainmap and copies the
     * result to hardware. Every other case decodes directly with the caller's options.
     */
    public static Bitmap decodeBitmap(InputStream is, BitmapFactory.Options opt, WebSocketHandle source) {
        if (Build.VERSION.SDK_INT == 34 && CoordinateConverter.usesHardwareConfig(opt) && isLikelyGainmap(source)) {
            boolean isHardware = opt.inPreferredConfig == Bitmap.Config.HARDWARE;
            Bitmap bitmap = null;
            Checks.checkArgument("", isHardware);
            // Decode in ARGB_8888 first so the gainmap can be adjusted before the hardware copy
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                bitmap = BitmapFactory.decodeStream(is, null, opt);
                if (bitmap == null) {
                    return null;
                }
                return copyWithGainmap(bitmap);
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                opt.inPreferredConfig = Bitmap.Config.HARDWARE;
            }
        }
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Returns the first entry whose key equals ds. It returns null when none matches or the
     * collection is empty, because element is reset to null before each hasNext check.
     */
    public static AnnotationEntry findFirst(EmptyCollection entity, ModuleRef ds) {
        Object obj;
        Object element;
        ds.getClass();
        Iterator it = entity.iterator();
        do {
            element = null;
            if (!it.hasNext()) {
                break;
            }
            element = it.next();
            obj = ((AnnotationEntry) element).key();
        } while (!ObjectEquality.areEqual(obj, ds));
        return (AnnotationEntry) element;
    }

    public static boolean containsMatch(EmptyCollection collection, ModuleRef module) {
        module.getClass();
        return collection.findEntry(module) != null;
    }

    /**
     * An IOException while probing counts as no gainmap, so decoding takes the ordinary path.
     * Results and failures are logged only when VERBOSE (level 2) logging is enabled for the tag.
     */
    public static boolean isLikelyGainmap(WebSocketHandle dataSource) {
        boolean likely;
        try {
            likely = dataSource.mayContainGainmap();
            if (Log.isLoggable("GlideBitmapFactory", 2)) {
                Log.v("GlideBitmapFactory", "isLikelyToContainGainmap=" + likely);
            }
        } catch (IOException e) {
            if (Log.isLoggable("GlideBitmapFactory", 2)) {
                Log.v("GlideBitmapFactory", "isLikelyToContainGainmap failed", e);
            }
            likely = false;
        }
        return likely;
    }

    /**
     * A FailedOutcome becomes the failure value built from its cause; any other value is returned
     * unchanged.
     */
    public static final Object unwrapValue(Object value) {
        FailedOutcome wrapper = value instanceof FailedOutcome ? (FailedOutcome) value : null;
        return wrapper != null ? SharedHelpers.failureOf(wrapper.cause) : value;
    }

    public static final WorkEntry createEntry(WorkSource source, WorkId workSpecId) {
        // Both arguments are null-checked through getClass() before the entry is built with false
        // as its third argument.
        source.getClass();
        workSpecId.getClass();
        return new WorkEntry(source, workSpecId, false);
    }

    public static Bitmap copyWithGainmap(Bitmap original) {
        Bitmap copy;
        Gainmap gainmap = original.getGainmap();
        // Only an ALPHA_8 gainmap is converted before copying; other gainmaps, or none, are left
        // as they are.
        if (gainmap != null && gainmap.getGainmapContents().getConfig() == Bitmap.Config.ALPHA_8) {
            original.setGainmap(GainmapConverter.convert(gainmap));
        }
        // The copy is not mutable (false), as hardware bitmaps require.
        copy = original.copy(Bitmap.Config.HARDWARE, false);
        return copy;
    }
}
