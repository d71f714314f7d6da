/*
 * Runs as a Kotlin suspend lambda that posts a form built from the stored user token, the uuid,
 * the challenger fields and the year and month of pkTime, then parses the reply into a CsptPkInfo.
 * create copies the four captured values onto a new instance bound to the given continuation, and
 * invoke runs that instance's invokeSuspend with Unit. The body has no suspension point, so one
 * call returns the parsed object or null.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

public final class CsptPkInfoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final String uuid;

    public final String challengerAccountId;

    public final String challengerUuid;

    public final long pkTime;

    public CsptPkInfoLoader(String uuid, String challengerAccountId, String challengerUuid, long pkTime, Continuation completion) {
        super(2, completion);
        this.uuid = uuid;
        this.challengerAccountId = challengerAccountId;
        this.challengerUuid = challengerUuid;
        this.pkTime = pkTime;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CsptPkInfoLoader(this.uuid, this.challengerAccountId, this.challengerUuid, this.pkTime, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CsptPkInfoLoader) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure, before any request is built.
        kotlin.ResultKt.throwOnFailure(result);

        HashMap map = new HashMap();

        {
            String s = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", (String) null);

            // An empty stored token becomes null and then "", so the field is sent as an empty
            // string whether the token is missing or empty.
            if ( TextUtils.isEmpty(s) ) {
                s = null;
            }
            if (s == null) {
                s = "";
            }

            map.put( "auth_token", s );
        }

        map.put( "uuid", this.uuid);
        map.put( "a", "carownercsptpk" );

        {
            String accountId = this.challengerAccountId;
            // Null challenger values are sent as empty strings rather than left out of the form.
            if (accountId == null) {
                accountId = "";
            }

            map.put( "challenger_account_id", accountId);
        }

        {
            String challenger = this.challengerUuid;
            if (challenger == null) {
                challenger = "";
            }

            map.put( "challenger_uuid", challenger);
        }

        // Both fields come from the same pkTime: "yyyy" gives a four-digit year and "MM" a
        // two-digit month, such as "07" for July.
        map.put( "pk_year" , ViewUtils.formatTime(this.pkTime, "yyyy") );

        map.put( "pk_month" , ViewUtils.formatTime(this.pkTime, "MM") );

        String body = HttpClientUtil.postForm("https://www.carledger.example/api/fci.php" , map , null);

        {
            CsptPkInfo csptPkInfo;

            // A new mapper is built on every call; with these settings an empty string can map to
            // null, and unknown or ignored JSON properties do not fail the read.
            ObjectMapper objectMapper = ExtensionsKt.jacksonObjectMapper();

            objectMapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
            {
                objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            }

            try {
                JsonNode tree = objectMapper.readTree(body);

                csptPkInfo = objectMapper.treeToValue(tree, CsptPkInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                csptPkInfo = null;
            }

            return csptPkInfo;
        }
    }
}
