/*
 * Builds the form parameters for binding a child account from a BRThirdToken, posts them through
 * HttpClientUtil.request together with the stored user token, and parses the reply into a
 * BRBaseModel. It runs as a coroutine body: invoke makes a fresh copy bound to the given
 * continuation and runs invokeSuspend with Unit, which does all the work in one pass with no
 * suspension points. The result is null when the request yields no response or the reply cannot be
 * parsed.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.model.BRBaseModel;
import com.calvomex.lorlalia.model.BRThirdToken;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BindChildAccountRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured token; every copy made by create shares this same instance.
     */
    public final BRThirdToken token;

    public BindChildAccountRequest(BRThirdToken token, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.token = token;
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        BindChildAccountRequest request = new BindChildAccountRequest(this.token, continuation);
        return request;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Unit is the resume value; invokeSuspend only checks that it is not a failure.
        Object result = ((BindChildAccountRequest) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return result;
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any parameter is
        // built.
        kotlin.ResultKt.throwOnFailure(obj);
        HashMap hashMap = new HashMap();
        BRThirdToken thirdToken = this.token;
        int authType = thirdToken.getAuthType();
        BRThirdToken.Companion companion = BRThirdToken.Companion;
        int zfb = companion.getZFB();
        String str = "";
        // Three branches by authType: ZFB sends appId and authCode, SMS sends a token or a phone
        // number with a code, and any other type sends authUid, accessToken and unionId. Every
        // branch sends authType as a decimal string and src=app, and null fields are sent as empty
        // strings.
        if (authType == zfb) {
            hashMap.put("authType", String.valueOf(thirdToken.getAuthType()));
            String alipayAppId = thirdToken.getAlipay_app_id();
            hashMap.put("appId", alipayAppId == null ? "" : alipayAppId);
            String alipayAuthCode = thirdToken.getAlipay_auth_code();
            hashMap.put("authCode", alipayAuthCode == null ? "" : alipayAuthCode);
            hashMap.put("src", "app");
        } else if (authType == companion.getSMS()) {
            hashMap.put("authType", String.valueOf(thirdToken.getAuthType()));
            // A non-null token wins, so phoneNumber and smsVerificationCode are then left out of
            // the request entirely.
            if (thirdToken.getToken() != null) {
                String phoneToken = thirdToken.getToken();
                hashMap.put("phoneNumberGetToken", phoneToken == null ? "" : phoneToken);
            } else {
                String phoneNumber = thirdToken.getPhoneNumber();
                hashMap.put("phoneNumber", phoneNumber == null ? "" : phoneNumber);
                String smsVerificationCode = thirdToken.getSmsVerificationCode();
                hashMap.put("smsVerificationCode", smsVerificationCode == null ? "" : smsVerificationCode);
            }
            hashMap.put("src", "app");
        } else {
            hashMap.put("authType", String.valueOf(thirdToken.getAuthType()));
            String uid = thirdToken.getUid();
            hashMap.put("authUid", uid == null ? "" : uid);
            String accessToken = thirdToken.getToken();
            hashMap.put("accessToken", accessToken == null ? "" : accessToken);
            String unionId = thirdToken.getUnionId();
            hashMap.put("unionId", unionId == null ? "" : unionId);
            hashMap.put("src", "app");
        }
        // An empty stored token is treated like a missing one, so authToken is sent as an empty
        // string in both cases.
        String authToken = KeyValueUtils.getString("USER_TOKEN_KEY", null);
        if (TextUtils.isEmpty(authToken)) {
            authToken = null;
        }
        hashMap.put("authToken", authToken != null ? authToken : str);
        // Blocking call made on the coroutine's own thread; a null response ends the body with a
        // null result.
        String response = HttpClientUtil.request("https://www.app.example/api/bind_child_account.php", hashMap, null);
        if (response == null) {
            return null;
        }
        // A new mapper is set up on each call; unknown or ignored properties in the reply are
        // skipped instead of failing, and empty strings map to null objects.
        ObjectMapper objectMapper = ExtensionsKt.jacksonObjectMapper();
        objectMapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);

        try {
            // Any read or mapping failure is printed and becomes a null result, the same as a
            // missing response.
            return objectMapper.treeToValue(objectMapper.readTree(response), BRBaseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
