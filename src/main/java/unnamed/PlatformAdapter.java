package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.net.ssl.SSLSocket;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.functions.Function2;

/**
 * One class serves many interfaces; the instance methods ignore state except `type`, which only
 * createContainer reads. The ADAPTER_n constants differ only in that byte.
 */
public class PlatformAdapter implements ResourceHolder, ResourceCallback, ContainerFactory, CacheController, CacheResetter, FileDataHandler {
    /**
     * Selects the container kind in createContainer: 19 gives a list, any other value a
     * LinkedHashMap. None of the constants declared here uses 19.
     */
    public final byte type;

    public static final PlatformAdapter ADAPTER_3 = new PlatformAdapter((byte) 3);

    public static final PlatformAdapter ADAPTER_4 = new PlatformAdapter((byte) 4);

    public static final PlatformAdapter ADAPTER_5 = new PlatformAdapter((byte) 5);

    public static final PlatformAdapter ADAPTER_6 = new PlatformAdapter((byte) 6);
    public static final PlatformAdapter ADAPTER_7 = new PlatformAdapter((byte) 7);

    public static final PlatformAdapter ADAPTER_9 = new PlatformAdapter((byte) 9);
    public static final PlatformAdapter ADAPTER_10 = new PlatformAdapter((byte) 10);
    public static final PlatformAdapter ADAPTER_11 = new PlatformAdapter((byte) 11);

    public static final PlatformAdapter ADAPTER_13 = new PlatformAdapter((byte) 13);

    public static final PlatformAdapter ADAPTER_14 = new PlatformAdapter((byte) 14);

    public PlatformAdapter(byte b2) {
        this.type = b2;
    }

    /**
     * Joins owner and member with a dot, e.g. "java/lang/String" and "length()I" give
     * "java/lang/String.length()I". The set keeps input order and drops duplicate members.
     */
    public static LinkedHashSet qualify(String owner, String... members) {
        LinkedHashSet set = new LinkedHashSet<>();
        for (String member : members) {
            set.add(new StringBuilder(owner).append('.').append(member).toString());
        }
        return set;
    }

    public static LinkedHashSet javaLang(String name, String... members) {
        // Owner uses the slash form of the package, so javaLang("Object", "hashCode()I") gives
        // "java/lang/Object.hashCode()I".
        return qualify("java/lang/".concat(name), Arrays.copyOf(members, members.length));
    }

    public static LinkedHashSet javaUtil(String name, String... members) {
        return qualify("java/util/".concat(name), Arrays.copyOf(members, members.length));
    }

    /**
     * JVM constructor descriptors: "I" becomes "<init>(I)V", "" becomes "<init>()V".
     */
    public static String[] constructors(String... parameterLists) {
        ArrayList list = new ArrayList<>(parameterLists.length);
        int length = parameterLists.length;
        for (int index = 0; index < length; index++) {
            list.add("<init>(" + parameterLists[index] + ")V");
        }
        return (String[]) list.toArray(new String[0]);
    }

    // Calendar fields: 1 = YEAR, 2 = MONTH, 5 = DAY_OF_MONTH, 6 = DAY_OF_YEAR, 11 = HOUR_OF_DAY, 12 = MINUTE.
    public static String formatDate(long time, long compareTime, long now, boolean withClock) {
        Object[] args = new Object[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int same = 1;
        int year = calendar.get(1);
        // Calendar months are zero-based, hence the + 1; both fields are padded to two digits.
        args[0] = calendar.get(2) + 1;
        args[1] = calendar.get(5);
        String text = String.format("%02d-%02d", Arrays.copyOf(args, 2));
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        // The year is prefixed only when it differs from the current year.
        if (year != nowCalendar.get(1)) {
            text = year + "-" + text;
        }
        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(compareTime);
        // Same day means same year and same day of year, in the default time zone of
        // Calendar.getInstance.
        int sameDay = year != compareCalendar.get(1) || calendar.get(6) != compareCalendar.get(6) ? 0 : same;
        if (withClock && sameDay != 0) {
            return String.format(text.concat(" %02d:%02d"),
                    Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12))}, 2));
        }
        return text;
    }

    /**
     * Picks the largest whole unit and truncates: 47 hours gives 1 day, 90 minutes gives 1 hour.
     * Anything under an hour uses one fixed text. The sign of millis is ignored.
     */
    public static String formatSpan(long millis, String prefix) {
        long abs = Math.abs(millis);
        String span;
        if (abs >= 86400000L) {
            span = abs / 86400000L + " \u5929";
        } else if (abs >= 3600000L) {
            span = abs / 3600000L + " \u5c0f\u65f6";
        } else {
            span = "\u4e0d\u5230 1 \u5c0f\u65f6";
        }
        // The fixed under-an-hour text is joined to the prefix without a space; numeric spans get
        // a space.
        if (span.startsWith("\u4e0d\u5230")) {
            return prefix.concat(span);
        }
        return prefix + " " + span;
    }

    @Override
    public void onResourceReady(ResourceCallback cb, Bitmap bitmap) {
    }

    @Override
    public Object createContainer() {
        switch (this.type) {
            case 19:
                return new ArrayList<>();
            default:
                return new LinkedHashMap<>();
        }
    }

    /**
     * Closes the descriptor that read opened.
     */
    @Override
    public void write(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Bitmap createBitmapNoHash(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void resetCache() {
    }

    @Override
    public Object read(File file) throws FileNotFoundException {
        // Read-only; throws FileNotFoundException if the file cannot be opened.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Class getResourceClass() {
        return ParcelFileDescriptor.class;
    }

}
