/*
 * Static one-line wrappers around Android view APIs. They map the tint and tintMode properties for
 * view inspection, turn off status-bar contrast enforcement on a window, and save styleable
 * attribute data on a CoordinatorLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewHelpers {
   public static int mapTint(PropertyMapper mapper, int id) {
      return mapper.mapObject("tint", id);
   }

   public static void disableStatusBarContrast(Window window) {
      window.setStatusBarContrastEnforced(false);
   }

   public static void saveStyleableData(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleRes) {
      // Passes defStyleRes with defStyleAttr fixed at 0. The reversed variant below passes
      // defStyleAttr with defStyleRes fixed at 0.
      layout.saveAttributeDataForStyleable(context, styleable, attrs, array, 0, defStyleRes);
   }

   public static int mapTintMode(PropertyMapper mapper, int id) {
      // The property name given here is the one inspection tools show next to the mapped id.
      return mapper.mapObject("tintMode", id);
   }

   public static void saveStyleableDataReversed(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr) {
      layout.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, 0);
   }
}
