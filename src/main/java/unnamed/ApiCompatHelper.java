/*
 * Static one-line wrappers that each set a single platform property: a fixed line height of 10
 * pixels on a TextView, display-cutout mode 1 on window layout params, and a repeat count of 0 on
 * an animated drawable.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.view.WindowManager;
import android.widget.TextView;

public abstract class ApiCompatHelper {
    public static void applyFixedLineHeight(TextView textView) {
        textView.setLineHeight(10);
    }

    public static void enableDisplayCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void disableRepeat(AnimatedImageDrawable imageDrawable) {
        imageDrawable.setRepeatCount(0);
    }
}
