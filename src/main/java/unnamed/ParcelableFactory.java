/*
 * Single Parcelable.Creator for twenty-five types chosen by kind: createFromParcel and newArray
 * switch on the same numbering, so kind N both reads and makes arrays of one type, with 0 to 23
 * each named and every other value meaning NetRequestParams. Each branch must read fields in
 * exactly the order and width its writer wrote them, since a Parcel carries no field names.
 * Several kinds hand the parcel to a library type's own Parcel constructor, while kinds 20 to 23
 * and the default catch read failures and return the object filled as far as reading got.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.request.BodyEntry;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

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

public final class ParcelableFactory implements Parcelable.Creator {

    /**
     * Kinds 0 to 23 select one type each; any other value, negatives included, falls to
     * NetRequestParams in both methods, so an unexpected kind yields that type rather than an
     * error.
     */
    public final int kind;

    public ParcelableFactory(int i) {
        kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        Object obj;
        switch (kind) {
            case 0:
                // These starting values are all replaced by parcel reads below; they are not
                // fallbacks for absent data.
                BadgeParams badgeParams = new BadgeParams(0);
                badgeParams.alpha = 255;
                badgeParams.number = -2;
                badgeParams.maxCharacterCount = -2;
                badgeParams.maxNumber = -2;
                badgeParams.isVisible = Boolean.TRUE;
                // Read order is the wire layout: a resource int, seven serializable Integers,
                // alpha, text, number, two limits, two descriptions, a quantity int, then further
                // serializable offsets, flags, a Locale and the fixed edge.
                badgeParams.badgeResId = source.readInt();
                // readSerializable returns null when null was written, so these boxed fields may
                // hold null.
                badgeParams.backgroundColor = (Integer) source.readSerializable();
                badgeParams.badgeTextColor = (Integer) source.readSerializable();
                badgeParams.badgeTextAppearanceResId = (Integer) source.readSerializable();
                badgeParams.badgeShapeAppearanceResId = (Integer) source.readSerializable();
                badgeParams.badgeShapeAppearanceOverlayResId = (Integer) source.readSerializable();
                badgeParams.badgeWithTextShapeAppearanceResId = (Integer) source.readSerializable();
                badgeParams.badgeWithTextShapeAppearanceOverlayResId = (Integer) source.readSerializable();
                badgeParams.alpha = source.readInt();
                badgeParams.text = source.readString();
                badgeParams.number = source.readInt();
                badgeParams.maxCharacterCount = source.readInt();
                badgeParams.maxNumber = source.readInt();
                badgeParams.contentDescriptionForText = source.readString();
                badgeParams.contentDescriptionNumberless = source.readString();
                badgeParams.contentDescriptionQuantityStrings = source.readInt();
                badgeParams.badgeGravity = (Integer) source.readSerializable();
                badgeParams.badgeHorizontalPadding = (Integer) source.readSerializable();
                badgeParams.badgeVerticalPadding = (Integer) source.readSerializable();
                badgeParams.horizontalOffsetWithoutText = (Integer) source.readSerializable();
                badgeParams.verticalOffsetWithoutText = (Integer) source.readSerializable();
                badgeParams.horizontalOffsetWithText = (Integer) source.readSerializable();
                badgeParams.verticalOffsetWithText = (Integer) source.readSerializable();
                badgeParams.largeFontVerticalOffsetAdjustment = (Integer) source.readSerializable();
                badgeParams.additionalHorizontalOffset = (Integer) source.readSerializable();
                badgeParams.additionalVerticalOffset = (Integer) source.readSerializable();
                badgeParams.isVisible = (Boolean) source.readSerializable();
                badgeParams.numberLocale = (Locale) source.readSerializable();
                badgeParams.autoAdjustToWithinGrandparentBounds = (Boolean) source.readSerializable();
                badgeParams.badgeFixedEdge = (Integer) source.readSerializable();
                obj = badgeParams;
                break;
            case 1:
                // Java evaluates arguments left to right, so the first double read becomes the
                // first constructor argument.
                obj = new DoubleRect(source.readDouble(), source.readDouble(), source.readDouble(), source.readDouble());
                break;
            case 2:
                // GeoPoint2's class loader resolves each nested point; readParcelable returns null
                // when null was written.
                GeoPoint2 first = (GeoPoint2) source.readParcelable(GeoPoint2.class.getClassLoader());
                GeoPoint2 second = (GeoPoint2) source.readParcelable(GeoPoint2.class.getClassLoader());
                GeoPoint2 third = (GeoPoint2) source.readParcelable(GeoPoint2.class.getClassLoader());
                EpochMillis millis = (EpochMillis) source.readParcelable(EpochMillis.class.getClassLoader());
                int segmentValue = source.readInt();
                // Reads come in the order first, second, third, time, but the constructor takes
                // the time before the third point; keep the reads as they are rather than
                // reordering them to match the signature.
                obj = new PathSegment(first, second, millis, third, segmentValue);
                break;
            case 3:
                // Library bean types read their own fields in their Parcel constructors, so their
                // layout is defined there.
                obj = new CrashDetailBean(source);
                break;
            case 4:
                obj = new EpochMillis(source.readLong());
                break;
            case 5:
                ScaledValue scaledValue = new ScaledValue();
                scaledValue.value = 0.0f;
                scaledValue.payload = null;
                scaledValue.scale = 0.0f;
                scaledValue.scale = source.readFloat();
                scaledValue.value = source.readFloat();
                // The payload follows only when a marker int equals 1; any other marker leaves it
                // null.
                if (source.readInt() == 1) {
                    scaledValue.payload = source.readParcelable(ScaledValue.class.getClassLoader());
                }
                obj = scaledValue;
                break;
            case 6:
                // The wire order is second, first, third, so the first double lands in the second
                // field.
                TripleDouble normalizedCoord = new TripleDouble();
                normalizedCoord.second = source.readDouble();
                normalizedCoord.first = source.readDouble();
                normalizedCoord.third = source.readDouble();
                obj = normalizedCoord;
                break;
            case 7:
                obj = new ImageObject(source);
                break;
            case 8:
                IntegerHolder integerHolder = new IntegerHolder(source);
                // The value is read after the constructor has received the parcel, so anything
                // that constructor reads comes earlier on the wire; readValue may yield null.
                integerHolder.value = (Integer) source.readValue(IntegerHolder.class.getClassLoader());
                obj = integerHolder;
                break;
            case 9:
                obj = new MediaObject(source);
                break;
            case 10:
                // The two ints pass to of in the order read.
                obj = GeoPoint2.of(source.readInt(), source.readInt());
                break;
            case 11:
                obj = new MultiImageObject(source);
                break;
            case 12:
                obj = new PlugInBean(source);
                break;
            case 13:
                obj = new StrategyBean(source);
                break;
            case 14:
                obj = new SuperGroupObject(source);
                break;
            case 15:
                obj = new TextObject(source);
                break;
            case 16:
                obj = new IntRect(source.readInt(), source.readInt(), source.readInt(), source.readInt());
                break;
            case 17:
                obj = new UserInfoBean(source);
                break;
            case 18:
                obj = new VideoSourceObject(source);
                break;
            case 19:
                obj = new WebpageObject(source);
                break;
            case 20:
                // Any Throwable stops reading silently; fields not yet read keep the constructor
                // values 0, null and null.
                NetworkStatus networkStatus = new NetworkStatus(0, (String) null, (RequestStatistic) null);
                try {
                    networkStatus.code = source.readInt();
                    networkStatus.desc = source.readString();
                    // A different serialized type throws ClassCastException, which the catch also
                    // absorbs, leaving statistic as constructed.
                    networkStatus.statistic = (StatisticSnapshot) source.readSerializable();
                } catch (Throwable ignored) {
                }
                obj = networkStatus;
                break;
            case 21:
                NetBody netBody = new NetBody();
                try {
                    // Three ints then a length prefix; a length of zero or less means no bytes
                    // follow and data is left untouched.
                    netBody.index = source.readInt();
                    netBody.size = source.readInt();
                    netBody.total = source.readInt();
                    // A prefix of 3 reads a 3-byte array; a prefix of 0 skips the array read
                    // entirely.
                    int readInt = source.readInt();
                    if (readInt > 0) {
                        byte[] bytes = new byte[readInt];
                        // The array is sized from the prefix because readByteArray fills an array
                        // that must match the written length.
                        source.readByteArray(bytes);
                        netBody.data = bytes;
                    }
                } catch (Exception ignored) {
                }
                obj = netBody;
                break;
            case 22:
                NetResponse netResponse = new NetResponse(0);
                try {
                    // Status, description, length-prefixed bytes and a header map come first; as
                    // with NetBody, a length of zero or less leaves bytes unset.
                    netResponse.statusCode = source.readInt();
                    netResponse.desc = source.readString();
                    int readInt2 = source.readInt();
                    if (readInt2 > 0) {
                        byte[] responseBytes = new byte[readInt2];
                        source.readByteArray(responseBytes);
                        netResponse.bytes = responseBytes;
                    }
                    netResponse.headers = source.readHashMap(NetResponse.class.getClassLoader());
                    // The statistics snapshot sits in its own try so a failure there only logs and
                    // keeps everything already read.
                    try {
                        netResponse.statistic = (StatisticSnapshot) source.readSerializable();
                    } catch (Throwable ignored) {
                        ALog.i("anet.NetworkResponse", "[readFromParcel] source.readSerializable() error", null);
                    }
                } catch (Exception e) {
                    // The outer handler catches Exception, not Error, so an Error from reading
                    // escapes createFromParcel.
                    ALog.w("anet.NetworkResponse", "[readFromParcel]", null, e, new Object[0]);
                }
                obj = netResponse;
                break;
            case 23:
                HeaderParcel headerParcel = new HeaderParcel();
                try {
                    // Headers are present only when the flag int is exactly 1, yet the response
                    // code is read in every case.
                    if (source.readInt() == 1) {
                        headerParcel.headers = source.readHashMap(HeaderParcel.class.getClassLoader());
                    }
                    headerParcel.responseCode = source.readInt();
                } catch (Throwable e) {
                    ALog.e("anet.ParcelableHeader", "[readFromParcel]", null, e, new Object[0]);
                }
                obj = headerParcel;
                break;
            default:
                // headers and params are reset to null so a skipped map reads as null.
                NetRequestParams netRequestParams = new NetRequestParams();
                netRequestParams.headers = null;
                netRequestParams.params = null;
                try {
                    netRequestParams.priority = source.readInt();
                    netRequestParams.bizId = source.readString();
                    netRequestParams.path = source.readString();
                    // gzip is true only for exactly 1; 0 or 2 both give false.
                    boolean z = true;
                    if (source.readInt() != 1) {
                        z = false;
                    }
                    netRequestParams.gzip = z;
                    netRequestParams.charset = source.readString();
                    // Each optional map is preceded by a flag int meaning present when nonzero,
                    // unlike HeaderParcel which needs exactly 1.
                    if (source.readInt() != 0) {
                        netRequestParams.headers = source.readHashMap(NetRequestParams.class.getClassLoader());
                    }
                    if (source.readInt() != 0) {
                        netRequestParams.params = source.readHashMap(NetRequestParams.class.getClassLoader());
                    }
                    // The body is a nested Parcelable read with this class's loader, after the
                    // optional maps and before the two timeouts.
                    netRequestParams.body = (BodyEntry) source.readParcelable(NetRequestParams.class.getClassLoader());
                    netRequestParams.readTimeout = source.readInt();
                    netRequestParams.writeTimeout = source.readInt();
                    netRequestParams.method = source.readString();
                    netRequestParams.scheme = source.readString();
                    // extras has no reset above, so with a zero flag it keeps whatever
                    // NetRequestParams starts with.
                    if (source.readInt() != 0) {
                        netRequestParams.extras = source.readHashMap(NetRequestParams.class.getClassLoader());
                    }
                } catch (Throwable e) {
                    // Any Throwable is logged and the partly filled request is still returned.
                    ALog.w("anet.ParcelableRequest", "[readFromParcel]", null, e, new Object[0]);
                }
                obj = netRequestParams;
                break;
        }
        return obj;
    }

    @Override
    public final Object[] newArray(int size) {
        Object[] array;
        // Typed arrays let callers cast the result to the element type's array; each kind must
        // match its createFromParcel branch, and elements start null.
        switch (kind) {
            case 0:
                array = new BadgeParams[size];
                break;
            case 1:
                array = new DoubleRect[size];
                break;
            case 2:
                array = new PathSegment[size];
                break;
            case 3:
                array = new CrashDetailBean[size];
                break;
            case 4:
                array = new EpochMillis[size];
                break;
            case 5:
                array = new ScaledValue[size];
                break;
            case 6:
                array = new TripleDouble[size];
                break;
            case 7:
                array = new ImageObject[size];
                break;
            case 8:
                array = new IntegerHolder[size];
                break;
            case 9:
                array = new MediaObject[size];
                break;
            case 10:
                array = new GeoPoint2[size];
                break;
            case 11:
                array = new MultiImageObject[size];
                break;
            case 12:
                array = new PlugInBean[size];
                break;
            case 13:
                array = new StrategyBean[size];
                break;
            case 14:
                array = new SuperGroupObject[size];
                break;
            case 15:
                array = new TextObject[size];
                break;
            case 16:
                array = new IntRect[size];
                break;
            case 17:
                array = new UserInfoBean[size];
                break;
            case 18:
                array = new VideoSourceObject[size];
                break;
            case 19:
                array = new WebpageObject[size];
                break;
            case 20:
                array = new NetworkStatus[size];
                break;
            case 21:
                array = new NetBody[size];
                break;
            case 22:
                array = new NetResponse[size];
                break;
            case 23:
                array = new HeaderParcel[size];
                break;
            default:
                array = new NetRequestParams[size];
                break;
        }
        return array;
    }
}
