/*
 * Click handler for the buttons of a selection dialog, where kind chooses the action: kinds 0 and
 * 1 only dismiss the fragment, and any other kind confirms the selection.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectionFragment fragment;

    public DialogClickListener(SelectionFragment selectionFragment, int i) {
        this.kind = i;
        this.fragment = selectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionFragment selectionFragment = this.fragment;
        switch (this.kind) {
            case 0:
                selectionFragment.dismiss();
                break;
            case 1:
                selectionFragment.dismiss();
                break;
            default:
                // Passes the current selection items, as a mutable list, to onConfirm before
                // dismiss is called.
                selectionFragment.onConfirm.invoke(CollectionUtils.toMutableList((Collection) CollectionUtils.toList((ArrayList) selectionFragment.selection.items)));
                selectionFragment.dismiss();
                break;
        }
    }
}
