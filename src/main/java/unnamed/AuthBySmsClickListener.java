/*
 * Click handler shared by the SMS login screen's buttons, with the constructor's kind byte picking
 * the action: 0 goes back, 1 checks the typed phone number and asks the activity to send a code,
 * and any other value returns the phone and entered code to the caller. Sending and confirming
 * share state through activity.requestId, which step 1 sets and the confirm step requires, so
 * confirming before a code was requested does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.user.login.AuthBySmsActivity;

import java.util.regex.Pattern;

public final class AuthBySmsClickListener implements View.OnClickListener {
    public final byte kind;
    public final AuthBySmsActivity activity;

    public AuthBySmsClickListener(AuthBySmsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        AuthBySmsActivity activity = this.activity;
        switch(kind) {
            case 0:
                int backValue = AuthBySmsActivity.ZERO_VALUE;
                activity.handleBackPressed();
                break;
            case 1:
                int sendValue = AuthBySmsActivity.ZERO_VALUE;
                String phone = kotlin.text.StringsKt.trim((CharSequence) activity.getBinding().phoneEdt.getText().toString()).toString();
                // Accepts exactly 11 digits where the first is 1 and the second is 3 to 9, e.g.
                // "13812345678"; anything else, including inner spaces, only shows a toast.
                if (!Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$").matcher(phone).matches()) {
                    activity.showToast("请输入正确的手机号！");
                } else {
                    // Stored before sendCode so the confirm branch returns the number the code was
                    // sent to, even if the field is edited afterwards.
                    activity.requestId = phone;
                    activity.sendCode(phone);
                }
                break;
            default:
                String requestedPhone = activity.requestId;
                if (requestedPhone != null) {
                    String code = kotlin.text.StringsKt.trim((CharSequence) activity.getBinding().smsEdt.getText().toString()).toString();
                    // Trimming first means a code of only spaces counts as empty.
                    if (code.length() == 0) {
                        activity.showToast("请输入验证码！");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("PHONE", requestedPhone);
                        intent.putExtra("CODE", code);
                        // -1 is Activity.RESULT_OK; the caller reads the PHONE and CODE extras.
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                }
        }

    }
}
