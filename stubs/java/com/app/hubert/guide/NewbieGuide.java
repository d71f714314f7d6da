// Stand-in for the NewbieGuide library (com.github.huburt-Hu:NewbieGuide, served on JitPack only, not
// Maven Central): keeps the pages it is given and shows no overlay.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
