// Stand-in for Chris Banes' PhotoView (served on JitPack only, not Maven Central): an image view
// that shows its picture like the real one at rest; pinch and double-tap zoom are not done.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
