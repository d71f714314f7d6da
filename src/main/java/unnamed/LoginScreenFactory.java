/*
 * Lazily builds one collaborator of the login activity, chosen by kind. Kind 0 gives a loading
 * dialog with a fixed title, kinds 1 to 4 give a helper, controller, presenter or delegate built
 * on the activity, and any other kind gives the activity's view binding. Each call creates a new
 * object, so callers that want a single instance must keep the result.
 */
package unnamed;

import com.calvomex.lorlalia.app.user.login.LoginActivity;
import com.calvomex.lorlalia.databinding.ActivityLoginBinding;

import kotlin.jvm.functions.Function0;

public final class LoginScreenFactory implements Function0 {
    public final int kind;
    public final LoginActivity activity;

    public LoginScreenFactory(LoginActivity loginActivity, int kind) {
        this.kind = kind;
        this.activity = loginActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultState = LoginActivity.DEFAULT_STATE;
                return new LoadingDialog(loginActivity, "登录");
            }
            case 1: {
                int defaultState = LoginActivity.DEFAULT_STATE;
                return new WeChatLoginHelper(loginActivity);
            }
            case 2: {
                int defaultState = LoginActivity.DEFAULT_STATE;
                return new LoginController(loginActivity);
            }
            case 3: {
                int defaultState = LoginActivity.DEFAULT_STATE;
                return new LoginPresenter(loginActivity);
            }
            case 4: {
                int defaultState = LoginActivity.DEFAULT_STATE;
                return new LoginDelegate(loginActivity);
            }
            default: {
                int defaultState = LoginActivity.DEFAULT_STATE;
                // The binding is inflated with the activity's layout inflater and is not attached
                // to any parent view.
                return ActivityLoginBinding.inflate(loginActivity.getLayoutInflater());
            }
        }
    }
}
