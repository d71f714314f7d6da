// Stand-in for NewbieGuide's Builder (library not on Maven Central): collects the label and pages.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public final class Builder {
    final Activity activity;
    String label;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /** Shows no overlay; the returned controller has nothing to remove. */
    public Controller show() {
        return new Controller(this);
    }
}
