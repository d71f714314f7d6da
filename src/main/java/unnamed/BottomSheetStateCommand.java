/*
 * Accessibility action that moves a bottom sheet to one fixed state when performed and always
 * reports success.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCommand implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final byte targetState;

    public BottomSheetStateCommand(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        // The state is narrowed to a byte and widened again in perform, so only values from -128
        // to 127 come back unchanged.
        this.targetState = (byte) state;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        this.behavior.setState(this.targetState);
        return true;
    }
}
