package com.calvomex.lorlalia.preference;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The dialog steps the oil.dat export and import share around their task: cancelling, the
 * spinning state while it runs, and the finished state whose OK button closes the dialog.
 */
final class DtappTaskSteps {
    private DtappTaskSteps() {
    }

    /** The cancel button: stops a running task and closes the dialog. */
    static void cancel(AsyncTask<?, ?, ?> task, Dialog dialog) {
        if (task != null) {
            task.cancel(false);
        }
        dialog.dismiss();
    }

    static void showRunning(ImageView iconView, Animation spinAnimation, Button confirmButton,
            Button cancelButton, TextView statusText, TextView progressText, CharSequence title) {
        iconView.startAnimation(spinAnimation);
        confirmButton.setEnabled(false);
        cancelButton.setEnabled(true);
        statusText.setText(title);
        progressText.setText("");
    }

    static void showDone(ImageView iconView, Button confirmButton, Button cancelButton,
            final Dialog dialog) {
        iconView.clearAnimation();
        cancelButton.setEnabled(false);
        confirmButton.setEnabled(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
