/*
 * Watches an EditText inside a TextInputLayout. After each edit it calls layout.w with the negated
 * G0 flag and false. It passes the text to p when l is set and to x when t is set. When the line
 * count drops, it sets the field's minimum height back to layout.z0.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextWatcher2 implements TextWatcher {

    public final EditText editText;

    /**
     * Line count seen after the previous edit. The constructor seeds it, so the first edit is
     * compared against the starting text.
     */
    public int lastLineCount;

    public final TextInputLayout layout;

    @Override
    public final void afterTextChanged(final Editable editable) {
        final TextInputLayout layout = this.layout;
        final boolean stateFlag = layout.G0;
        layout.w(!stateFlag, false);
        if (layout.l) {
            layout.p(editable);
        }
        if (layout.t) {
            layout.x(editable);
        }

        final int lineCount = editText.getLineCount();
        final int lastLineCount = this.lastLineCount;

        // Growth is recorded too, so a later shrink is compared with the newest count. For
        // example, going from 3 to 5 lines stores 5, and then going from 5 to 4 resets the height.
        if (lineCount != lastLineCount) {
            // Restore the original minimum height when lines were removed.
            if (lineCount < lastLineCount) {
                int minimumHeight = editText.getMinimumHeight();
                final int originalMinHeight = layout.z0;
                if (minimumHeight != originalMinHeight) {
                    editText.setMinimumHeight(originalMinHeight);
                }
            }
            this.lastLineCount = lineCount;
        }
    }

    /**
     * Only afterTextChanged does any work, because the line count is only read once the edit is
     * done.
     */
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
    }

    public EditTextWatcher2(final TextInputLayout layout, final EditText editText) {
        this.layout = layout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }
}
