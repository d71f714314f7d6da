/*
 * Click listener that forwards each click to one of four static handlers of MXFullScreenFragment,
 * chosen by the kind byte fixed at construction.
 */
package unnamed;

import android.view.View;

import com.mx.quasatra.app.picker.fragment.MXFullScreenFragment;

public final class FullScreenClickListener implements View.OnClickListener {
   public final byte kind;
   public final MXFullScreenFragment fragment;

   public FullScreenClickListener(MXFullScreenFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      MXFullScreenFragment fragment = this.fragment;
      // Kind 0 calls c, kind 1 calls b, kind 2 calls d, and any other value calls e; each receives
      // the fragment and the clicked view.
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               MXFullScreenFragment.e(fragment, view);
            } else {
               MXFullScreenFragment.d(fragment, view);
            }
         } else {
            MXFullScreenFragment.b(fragment, view);
         }
      } else {
         MXFullScreenFragment.c(fragment, view);
      }

   }
}
