/*
 * Forwards the dialog, the text prop and the clicked view to one of two static MXTipBaseDialog
 * methods: h when type is 0, g for any other value.
 */
package unnamed;

import android.view.View;

import com.mx.peldetra.tip.MXTipBaseDialog;
import com.mx.peldetra.utils.MXTextProp;

public final class TipDialogClickListener implements View.OnClickListener {
   public final MXTipBaseDialog dialog;
   public final MXTextProp prop;
   public final byte type;

   public TipDialogClickListener(MXTipBaseDialog dialog, MXTextProp prop, byte type) {
      this.type = type;
      this.dialog = dialog;
      this.prop = prop;
   }

   @Override
   public final void onClick(View view) {
      if (this.type != 0) {
         MXTipBaseDialog.g(this.dialog, this.prop, view);
      } else {
         MXTipBaseDialog.h(this.dialog, this.prop, view);
      }
   }
}
