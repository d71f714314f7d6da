// Stand-in for NewbieGuide's HighlightOptions (library not on Maven Central).
package com.app.hubert.guide.model;

import android.view.View;

public final class HighlightOptions {
    public View.OnClickListener onClickListener;

    public static final class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
