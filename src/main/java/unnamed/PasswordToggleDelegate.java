/*
 * Drives the end icon of a text field as a checkable password-visibility toggle. Clicks go to a
 * ClickDispatcher built with code 29. The icon's checked state comes only from the EditText's
 * current transformation method, so each change to the field or to the attached EditText refreshes
 * the icon.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;

public final class PasswordToggleDelegate extends IconDelegate
{
    public EditText editText;
    public int iconRes;
    public final ClickDispatcher toggleListener;
    
    public PasswordToggleDelegate(final IconLayout layout, final int overrideIconRes) {
        super(layout);
        // The default eye drawable is used unless the constructor gets a non-zero resource id.
        this.iconRes = R.drawable.design_password_eye;
        this.toggleListener = new ClickDispatcher(this, (byte)29);
        if (overrideIconRes != 0) {
            this.iconRes = overrideIconRes;
        }
    }
    
    @Override
    public final void onEditTextChanged() {
        this.refreshIconState();
    }
    
    @Override
    public final int getContentDescriptionRes() {
        return R.string.password_toggle_content_description;
    }
    
    @Override
    public final int getIconRes() {
        return this.iconRes;
    }
    
    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return (View.OnClickListener)this.toggleListener;
    }
    
    @Override
    public final boolean isIconCheckable() {
        return true;
    }
    
    @Override
    public final boolean isIconChecked() {
        final EditText editText = this.editText;
        // Checked means the text is shown in plain form. With no EditText attached, the icon also
        // counts as checked.
        return editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
    
    @Override
    public final void onEditTextAttached(final EditText editText) {
        this.editText = editText;
        this.refreshIconState();
    }
    
    @Override
    public final void setUp() {
        final EditText editText = this.editText;
        if (editText == null) {
            return;
        }
        // The text is masked only when the whole input type equals 16, 128, 144 or 224. Types with
        // other bits set, such as flags combined with these values, are left unchanged.
        if (editText.getInputType() != 16 && editText.getInputType() != 128 && editText.getInputType() != 144) {
            if (editText.getInputType() != 224) {
                return;
            }
        }
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    
    @Override
    public final void tearDown() {
        final EditText editText = this.editText;
        if (editText != null) {
            // Leaving this mode always re-masks the text, whatever its input type, so the field is
            // not left showing the password.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
