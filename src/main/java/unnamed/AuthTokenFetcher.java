/*
 * Builds a login form from a BRThirdToken, posts it to the auth endpoint and returns the
 * "authToken" text from the JSON reply, or null. The form fields depend on the auth type: ZFB,
 * SMS, or any other type. Each value that the token returns as null is sent as an empty string.
 * The class runs as a Kotlin suspend lambda: invoke builds a fresh copy through create, then calls
 * invokeSuspend on it. invokeSuspend runs straight through to a result without suspending.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.calvomex.lorlalia.model.BRThirdToken;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Exchanges a third-party login token for the server's auth token.
 */
public final class AuthTokenFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read-only input; every form value sent to the server is taken from this token.
     */
    public final BRThirdToken token;

    public AuthTokenFetcher(final BRThirdToken token, final kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.token = token;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // Copies the captured token into a new instance bound to the given continuation; the scope
        // argument is not kept.
        return new AuthTokenFetcher(this.token, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Casts the arguments to CoroutineScope and Continuation, so other argument types fail
        // with ClassCastException before any request is made.
        return ((AuthTokenFetcher) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the value passed in is a failed Result, so no request is sent in that case.
        kotlin.ResultKt.throwOnFailure(o);
        final HashMap<String, String> map = new HashMap<>();
        if (this.token.getAuthType() == BRThirdToken.Companion.getZFB()) {
            map.put("authType", String.valueOf(this.token.getAuthType()));
            final String alipay_app_id = this.token.getAlipay_app_id();
            // Null-to-empty mapping keeps every key present in the form, here and in the other
            // branches.
            map.put("appId", alipay_app_id == null ? "" : alipay_app_id);
            final String alipay_auth_code = this.token.getAlipay_auth_code();
            map.put("authCode", alipay_auth_code == null ? "" : alipay_auth_code);
            map.put("src", "app");
        }
        else if (this.token.getAuthType() == BRThirdToken.Companion.getSMS()) {
            map.put("authType", String.valueOf(this.token.getAuthType()));
            // For SMS, a present token takes precedence, and phone number plus verification code
            // are sent only when the token is null.
            if (this.token.getToken() != null) {
                String s;
                if ((s = this.token.getToken()) == null) {
                    s = "";
                }
                map.put("phoneNumberGetToken", s);
            }
            else {
                final String phoneNumber = this.token.getPhoneNumber();
                map.put("phoneNumber", phoneNumber == null ? "" : phoneNumber);
                final String smsVerificationCode = this.token.getSmsVerificationCode();
                map.put("smsVerificationCode", smsVerificationCode == null ? "" : smsVerificationCode);
            }
            map.put("src", "app");
        }
        else {
            // Any auth type other than ZFB or SMS falls here and sends uid, access token and union
            // id.
            map.put("authType", String.valueOf(this.token.getAuthType()));
            final String uid = this.token.getUid();
            map.put("authUid", uid == null ? "" : uid);
            final String token = this.token.getToken();
            map.put("accessToken", token == null ? "" : token);
            final String unionId = this.token.getUnionId();
            map.put("unionId", unionId == null ? "" : unionId);
            map.put("src", "app");
        }
        final String value = HttpClientUtil.postForm("https://www.app-server.example/api/auth2.php", map, null);
        if (value != null) {
            final ObjectMapper jacksonObjectMapper = ExtensionsKt.jacksonObjectMapper();
            // Registers a Kotlin module with a reflection cache of 512 entries.
            jacksonObjectMapper.registerModule(new com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().withReflectionCacheSize(512).build());
            jacksonObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            // Unknown or ignored properties in the reply are skipped rather than failing the
            // parse.
            jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            try {
                final JsonNode tree = jacksonObjectMapper.readTree(value);
                // asInt(-1) turns a non-numeric status into -1, so only a numeric 0 counts as
                // success; a reply without "status" makes get return null and the call throws into
                // the catch below.
                if (tree != null && tree.get("status").asInt(-1) == 0) {
                    // A missing "authToken" throws here as well and ends up in the catch, giving
                    // null.
                    return tree.get("authToken").asText();
                }
            }
            catch (Exception ex) {
                // Any parse or lookup error is printed and mapped to null, not propagated to the
                // caller.
                ex.printStackTrace();
                return null;
            }
        }
        // Reached when the post gave no body or the status was not 0.
        return null;
    }
}
