/*
 * Turns a click into one of four actions, picked by the type code given at construction, on the
 * target object cast to the class that code expects. Type 0 cancels a SheetDialog on an outside
 * touch, type 1 switches a MaterialCalendar's selector, type 2 dismisses an ActionDialog and
 * reports a cancel, and any other code drives a WebPanel's close and reload buttons.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    /**
     * Must be an instance of the class the type code casts to; a mismatch throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                SheetDialog dialog = (SheetDialog) obj;
                // Clicks are ignored unless the dialog is cancelable and still showing.
                if (dialog.cancelable && dialog.isShowing()) {
                    // The theme attribute is read once per dialog and cached; its default is true,
                    // so a theme that does not set it lets outside touches cancel.
                    if (!dialog.canceledOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        dialog.canceledOnTouchOutsideSet = true;
                    }
                    if (dialog.canceledOnTouchOutside) {
                        dialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((MaterialCalendar) obj).toggleVisibleSelector();
                return;
            case 2:
                ActionDialog actionDialog = (ActionDialog) obj;
                actionDialog.dismiss();
                // A dialog closed after its action ran gets no onCancel, and with a null listener
                // nothing is reported.
                if (!actionDialog.actionTaken) {
                    CancelListener listener = actionDialog.listener;
                    if (listener != null) {
                        listener.onCancel();
                        return;
                    }
                    return;
                }
                return;
            default:
                WebPanel panel = (WebPanel) obj;
                PanelController controller = panel.controller;
                // Without a controller the click does nothing and the button stays enabled.
                if (controller != null) {
                    // The button is disabled first, and DispatchRunnable type 27 is posted on the
                    // shared handler 256 ms later.
                    view.setEnabled(false);
                    WebPanel.HANDLER.postDelayed(new DispatchRunnable(view, 27), 256L);
                    // The controller must be a PanelControllerImpl; each action runs while holding
                    // its lock.
                    if (view == panel.closeButton) {
                        PanelControllerImpl controllerImpl = (PanelControllerImpl) controller;
                        synchronized (controllerImpl) {
                            controllerImpl.close();
                        }
                        return;
                    } else {
                        if (view == panel.reloadButton) {
                            synchronized (((PanelControllerImpl) controller)) {
                                panel.getWebView().reload();
                                // Value 4 is View.INVISIBLE: the refresh button is hidden but
                                // keeps its space in the layout.
                                panel.getRefreshButton().setVisibility(4);
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }
}
