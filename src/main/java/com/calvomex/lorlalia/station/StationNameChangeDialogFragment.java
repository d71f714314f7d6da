/*
 * A rename dialog. newInstance puts the current name into the fragment arguments. onCreateDialog
 * builds an AlertDialog around an EditText preset to that name, and the OK button passes the
 * trimmed text to the hosting activity. Arguments are kept across the system's re-creation of a
 * fragment, so a rebuilt dialog starts from the same name.
 */
package com.calvomex.lorlalia.station;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.calvomex.lorlalia.R;

/**
 * Asks for a station's new name; the activity that shows it (a NameChangeListener) gets the name
 * when the user confirms a non-empty one.
 */
public class StationNameChangeDialogFragment extends DialogFragment {
    private static final String ARG_NAME = "name";

    public interface NameChangeListener {
        void onNameChanged(DialogFragment fragment, String newName);
    }

    public static StationNameChangeDialogFragment newInstance(String name) {
        StationNameChangeDialogFragment f = new StationNameChangeDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        // Missing arguments, or arguments without a name, start the field empty.
        input.setText(getArguments() == null ? "" : getArguments().getString(ARG_NAME, ""));
        // Puts the cursor after the existing text, so typing continues from the end of the current
        // name.
        input.setSelection(input.getText().length());
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.modify_str)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so that a name made only of spaces counts as empty.
                        String name = input.getText().toString().trim();
                        // A blank name, or a host that is not a NameChangeListener, closes the
                        // dialog without reporting; Cancel never reports.
                        if (name.length() > 0 && getActivity() instanceof NameChangeListener) {
                            ((NameChangeListener) getActivity()).onNameChanged(StationNameChangeDialogFragment.this, name);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
