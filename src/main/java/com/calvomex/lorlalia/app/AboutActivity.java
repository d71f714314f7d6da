/*
 * Shows a web page and, once it finishes loading, calls the page script displayClientVersion with
 * the installed app version, which is read from the package manager. View lookups by id are cached
 * in a map that is created on first use.
 */
package com.calvomex.lorlalia.app;

import android.content.pm.PackageInfo;
import android.view.View;

import com.calvomex.lorlalia.views.web.WebPageController;

import java.util.HashMap;

public final class AboutActivity extends WebActivity {
    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        View result = view;
        // A null entry counts as a miss, so an id with no view is looked up again on every call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
            result = view;
        }

        return result;
    }

    // Hands the installed app version ("versionName.versionCode") to the page script
    @Override
    public void onPageFinish(WebPageController controller) {
        String version = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA. Any exception here leaves version null,
            // which becomes "0.0" below.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 128);
            // With versionName "2.1" and versionCode 15 this gives "2.1.15".
            version = new StringBuilder().append(packageInfo != null ?packageInfo.versionName:null).append(".").append(packageInfo != null ?Integer.valueOf(packageInfo.versionCode):null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (controller != null) {
            controller.loadWebUrl(new StringBuilder().append("javascript:displayClientVersion('").append(version== null? "0.0": version).append("')").toString());
        }
    }
}
