/*
 * Parcelable holder for a network request's settings: target and method, headers and params,
 * timeouts, retries, redirects, charset, body, ids and free-form extras.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anet.channel.request.BodyEntry;

import java.util.HashMap;
import java.util.Map;

public final class NetRequestParams implements Parcelable {
    public static final Parcelable.Creator<NetRequestParams> CREATOR = new ParcelableFactory(24);
    public BodyEntry body;
    public int retryTime;
    public String url;
    public String charset;
    public boolean followRedirects;
    public String method;
    public HashMap headers;
    public HashMap params;
    public int connectTimeout;
    public int readTimeout;
    public String bizId;
    public String seqNo;
    public HashMap extras;

    /**
     * Returns null both when no extras map exists and when the key is absent; a value that is not
     * a String throws ClassCastException.
     */
    public final String getExtra(String key) {
        Map map = this.extras;
        if (map == null) {
            return null;
        }
        return (String) map.get(key);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
    }
}
