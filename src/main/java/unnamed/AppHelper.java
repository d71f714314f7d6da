package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import com.calvomex.lorlalia.app.WebActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The type byte is kept for the callers that construct it; no method here reads it.
 */
public class AppHelper {
    public final byte type;

    public AppHelper(byte type) {
        this.type = type;
    }

    public static void openWebPage(Context context, String url, boolean showShare, int mask) {
        // bit 4 of the mask means the share flag was not passed
        if ((mask & 4) != 0) {
            showShare = false;
        }
        // REG_CITY_CALL is always false here. Only URL and SHOW_SHARE depend on the caller.
        int initialCode = WebActivity.initialCode;
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(new Intent(context, WebActivity.class).putExtra("URL", url).putExtra("SHOW_SHARE", showShare).putExtra("REG_CITY_CALL", false).setFlags(805306368));
    }

    public void setDataSource(MediaExtractor extractor, Object data) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
        // Passing the start offset and length restricts reading to the asset's slice of the file,
        // not the whole descriptor.
        extractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public void setDataSource(MediaMetadataRetriever retriever, Object data) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
        retriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public Boolean isNetworkInfo(Object obtained) {
        // Null also counts as a match, so a missing value passes this check.
        return Boolean.valueOf((obtained instanceof NetworkInfo) || obtained == null);
    }
}
