/*
 * Back-press callback, enabled from construction by passing true, that forwards each back press to
 * the owning activity's handleBackPressed.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
  public  final BaseActivity owner;

    public BackPressCallback(BaseActivity owner) {
        super(true);
        this.owner = owner;
    }

    @Override
   public final void handleOnBackPressed() {
      this.owner.handleBackPressed();
    }
}
