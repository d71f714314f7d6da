/*
 * Handles a click in a dropdown text view's popup list: it puts the chosen item's text into the
 * view, passes the click on to the view's own item click listener if one is set, and then
 * dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class DropdownItemListener implements AdapterView.OnItemClickListener {
    public final DropdownTextView textView;

    public DropdownItemListener(DropdownTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ListPopupWindow listPopupWindow = this.textView.popup;
        // A negative position means no row was given, so the popup's selected item is used instead
        // of the adapter's item.
        Object item = position < 0 ? listPopupWindow.getSelectedItem() : this.textView.getAdapter().getItem(position);
        DropdownTextView dropdownTextView = this.textView;
        dropdownTextView.setText(DropdownTextView.convertItem(dropdownTextView, item), false);
        AdapterView.OnItemClickListener onItemClickListener = this.textView.getOnItemClickListener();
        if (onItemClickListener != null) {
            // When the view is missing or the position is negative, the view, position and id all
            // come from the popup's current selection, so the listener receives one consistent
            // set.
            if (view == null || position < 0) {
                view = listPopupWindow.getSelectedView();
                position = listPopupWindow.getSelectedItemPosition();
                id = listPopupWindow.getSelectedItemId();
            }
            onItemClickListener.onItemClick(listPopupWindow.getListView(), view, position, id);
        }
        // The popup is dismissed whether or not a listener was set.
        listPopupWindow.dismiss();
    }
}
