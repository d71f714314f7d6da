/*
 * Serves as the Parcelable.Creator for many parcelable types at once, with kind choosing the type:
 * createFromParcel reads an instance of it and newArray makes an array of it. Both switches map
 * each kind to the same type; kinds 0 to 18 each name one type and any other kind falls to the web
 * page object. Each case reads fields in a fixed order, which must match the order the type is
 * written in, or later fields are read from the wrong bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MediaObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.SuperGroupObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.Locale;

public final class ObjectParcelCreator implements Parcelable.Creator {

    public final byte kind;

    public ObjectParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0: {
                // Alpha, number, the two limits and visibility get defaults first; all of them are
                // read again below, so the parcel values win.
                BadgeConfig config = new BadgeConfig(0);

                config.alpha = 255;
                config.number = -2;
                config.maxCharacterCount = -2;
                config.maxNumber = -2;
                config.visible = true;

                config.badgeResId = in.readInt();
                // Fields read with readSerializable are boxed and may come back null, meaning
                // unset; each cast fails if the parcel holds another type at that position.
                config.backgroundColor = (Integer) in.readSerializable();
                config.textColor = (Integer) in.readSerializable();
                config.textAppearanceResId = (Integer) in.readSerializable();
                config.shapeAppearanceResId = (Integer) in.readSerializable();
                config.shapeAppearanceOverlayResId = (Integer) in.readSerializable();
                config.textShapeAppearanceResId = (Integer) in.readSerializable();
                config.textShapeAppearanceOverlayResId = (Integer) in.readSerializable();
                config.alpha = in.readInt();
                config.text = in.readString();
                config.number = in.readInt();
                config.maxCharacterCount = in.readInt();
                config.maxNumber = in.readInt();
                config.textDescription = in.readString();
                config.numberlessDescription = in.readString();
                config.quantityStringsResId = in.readInt();
                config.exceedsMaxDescriptionResId = (Integer) in.readSerializable();
                config.gravity = (Integer) in.readSerializable();
                config.horizontalPadding = (Integer) in.readSerializable();
                config.verticalPadding = (Integer) in.readSerializable();
                config.horizontalOffsetWithoutText = (Integer) in.readSerializable();
                config.verticalOffsetWithoutText = (Integer) in.readSerializable();
                config.horizontalOffsetWithText = (Integer) in.readSerializable();
                config.verticalOffsetWithText = (Integer) in.readSerializable();
                config.additionalHorizontalOffset = (Integer) in.readSerializable();
                config.additionalVerticalOffset = (Integer) in.readSerializable();
                config.visible = (Boolean) in.readSerializable();
                config.numberLocale = (Locale) in.readSerializable();
                config.autoAdjustToBounds = (Boolean) in.readSerializable();
                config.fixedEdge = (Integer) in.readSerializable();

                return config;
            }
            case 1: {
                double first = in.readDouble();
                double second = in.readDouble();
                double third = in.readDouble();
                double fourth = in.readDouble();

                // The four doubles are passed in the same order they were read.
                return new BoundingBox(first, second, third, fourth);
            }
            case 2: {
                MonthValue startMonth = in.readParcelable(MonthValue.class.getClassLoader());
                MonthValue endMonth = in.readParcelable(MonthValue.class.getClassLoader());
                MonthValue openMonth = in.readParcelable(MonthValue.class.getClassLoader());
                // Read order is start, end, open month, validator, week start, while the
                // constructor takes the validator before the open month; the read order is the one
                // that must match the writer.
                DatePointValidator validator = (in.readParcelable(DatePointValidator.class.getClassLoader()));
                int weekStart = in.readInt();

                return new DateRangeConstraints(startMonth, endMonth, validator, openMonth, weekStart);
            }
            case 3: {
                // Types built by their own Parcel constructor, here and in the later cases, read
                // their fields themselves.
                return new CrashDetailBean(in);
            }
            case 4: {
                // The validator is rebuilt from a single long.
                return new DatePointValidator(in.readLong());
            }
            case 5: {
                Entry entry =  new Entry();

                entry.x = 0.0F;
                entry.y = 0.0F;
                entry.data = null;

                entry.x = in.readFloat();
                entry.y = in.readFloat();
                // An int flag of 1 means a data object follows; any other value leaves data null
                // and reads nothing more.
                if (in.readInt() == 1) {
                    entry.data = in.readParcelable(Object.class.getClassLoader());
                }

                return entry;
            }
            case 6: {
                GeoCoordinate geoCoordinate = new GeoCoordinate();

                // Latitude, longitude and altitude are read as three doubles in that order.
                geoCoordinate.latitude = in.readDouble();
                geoCoordinate.longitude = in.readDouble();
                geoCoordinate.altitude = in.readDouble();

                return geoCoordinate;
            }
            case 7: {
                return new ImageObject(in);
            }
            case 8: {
                // The constructor consumes its part of the parcel first and the integer value is
                // read after it, so the writer must put the value last.
                SavedValueState savedState = new SavedValueState(in);

                savedState.value = (Integer) in.readValue(SavedValueState.class.getClassLoader());

                return savedState;
            }
            case 9: {
                return new MediaObject(in);
            }
            case 10: {
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument of of.
                return MonthValue.of(in.readInt(),in.readInt());
            }
            case 11: {
                return new MultiImageObject(in);
            }
            case 12: {
                return new PlugInBean(in);
            }
            case 13: {
                return new StrategyBean(in);
            }
            case 14: {
                return new SuperGroupObject(in);
            }
            case 15: {
                return new TextObject(in);
            }
            case 16: {
                // The four ints likewise fill the constructor arguments in reading order.
                ClockTime clockTime = new ClockTime(in.readInt(),in.readInt(),in.readInt(),in.readInt());

                return clockTime;
            }
            case 17: {
                return new UserInfoBean(in);
            }
            case 18: {
                return new VideoSourceObject(in);
            }
            default: {
                // Any kind outside 0 to 18, including negative bytes, lands here.
                return new WebpageObject(in);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the given length with every slot null; this mapping must stay in
        // step with createFromParcel.
        switch (kind) {
            case 0: {
                return new BadgeConfig[i];
            }
            case 1: {
                return new BoundingBox[i];
            }
            case 2: {
                return new DateRangeConstraints[i];
            }
            case 3: {
                return new CrashDetailBean[i];
            }
            case 4: {
                return new DatePointValidator[i];
            }
            case 5: {
                return new Entry[i];
            }
            case 6: {
                return new GeoCoordinate[i];
            }
            case 7: {
                return new ImageObject[i];
            }
            case 8: {
                return new SavedValueState[i];
            }
            case 9: {
                return new MediaObject[i];
            }
            case 10: {
                return new MonthValue[i];
            }
            case 11: {
                return new MultiImageObject[i];
            }
            case 12: {
                return new PlugInBean[i];
            }
            case 13: {
                return new StrategyBean[i];
            }
            case 14: {
                return new SuperGroupObject[i];
            }
            case 15: {
                return new TextObject[i];
            }
            case 16: {
                return new ClockTime[i];
            }
            case 17: {
                return new UserInfoBean[i];
            }
            case 18: {
                return new VideoSourceObject[i];
            }
            default: {
                return new WebpageObject[i];
            }
        }
    }
}
