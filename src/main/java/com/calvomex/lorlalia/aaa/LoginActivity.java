package com.calvomex.lorlalia.aaa;

import com.calvomex.lorlalia.database.model.AccessToken;
import com.calvomex.lorlalia.database.model.UserInfo;
import com.calvomex.lorlalia.model.BRThirdToken;
import com.calvomex.lorlalia.model.BRThirdUserInfo;

/**
 * The older screens' sign-in (LorlaliaAct, CloudRestoreAct, DataManagementAct): the current
 * sign-in, after which their account keeps the sign-in, AAAManager trades it for its
 * authorization, and the screen returns to the one that opened it.
 */
public class LoginActivity extends com.calvomex.lorlalia.app.user.login.LoginActivity {

    @Override
    protected boolean signedIn(BRThirdToken token, BRThirdUserInfo info) {
        AccessTokenStore store = AccessTokenStore.getInstance(this);
        if (token != null) {
            store.setAccessToken(new AccessToken(token.getAuthType(), token.getUid(), token.getToken(), "", null,
                    token.getUnionId()));
        }
        if (info != null) {
            store.setUserInfo(new UserInfo(info.getNickName(), info.getFigureUrl()));
        }
        AAAManager.getInstance(this).requestAuthorization();
        setResult(RESULT_OK);
        finish();
        return true;
    }
}
