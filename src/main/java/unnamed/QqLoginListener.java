/*
 * Login result listener that turns each outcome into a coroutine launched on the host activity's
 * lifecycle scope. Cancel and error both launch a LogoutTask, each with its own variant byte.
 * Success pulls a nickname and an avatar URL from the JSON result and launches a LoginTask, which
 * also receives the openId and accessToken this listener was created with.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwnerKt;

import org.json.JSONObject;

public final class QqLoginListener implements LoginCallback {
    public final LoginFragment fragment;
    public final String openId;
    public final String accessToken;

    public QqLoginListener(LoginFragment loginFragment, String openId, String accessToken) {
        this.fragment = loginFragment;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public final void onCancel() {
        LoginFragment fragment = this.fragment;
        // The task is tied to the activity's lifecycle scope, so it is cancelled when that
        // lifecycle ends.
        CommonUtils.launchAtomic(LifecycleOwnerKt.getLifecycleScope(fragment.getActivity()), null, new LogoutTask(fragment, null, (byte) 3), 3);
    }

    @Override
    public final void onError(UiError uiError) {
        LoginFragment fragment = this.fragment;
        CommonUtils.launchAtomic(LifecycleOwnerKt.getLifecycleScope(fragment.getActivity()), null, new LogoutTask(fragment, null, (byte) 4), 3);
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginFragment fragment = this.fragment;
        try {
            // The success payload must be a JSONObject. A different type fails the cast, a missing
            // key makes getString throw JSONException, and both are only printed, so no task is
            // launched.
            JSONObject object = (JSONObject) obj;
            // The nickname is passed inside a holder rather than as a plain string, with an empty
            // string standing in for null.
            ValueHolder nickname = new ValueHolder();
            if ((nickname.value = object.getString("nickname")) == null) {
                nickname.value = "";
            }
            String avatar1 = object.getString("figureurl_qq_1");
            String avatar2 = object.getString("figureurl_qq_2");
            // Prefer the second avatar URL when present
            String avatar = TextUtils.isEmpty(avatar2) ? avatar1 : avatar2;
            CommonUtils.launchAtomic(LifecycleOwnerKt.getLifecycleScope(fragment.getActivity()), null, new LoginTask(fragment, this.openId, this.accessToken, nickname, avatar, null), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
