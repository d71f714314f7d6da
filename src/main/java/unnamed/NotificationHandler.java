/*
 * Reports a notification event to the app server when invoked as a Kotlin Function0. The byte
 * chosen at construction picks the action name, the message supplies the notification id, and the
 * stored user token is sent as auth_token. Both branches build the same parameter map, send it,
 * parse the reply as JSON and swallow any failure, so invoke always returns Unit and callers never
 * see an error.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.model.BRMessage;
import com.calvomex.lorlalia.service.XXReceiver;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class NotificationHandler implements Function0 {
    /**
     * Only 0 selects the delivered action; every other value, negative bytes included, selects
     * detailclicked.
     */
    public final byte type;
    public final BRMessage message;

    public NotificationHandler(BRMessage message, byte b) {
        this.type = b;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // 0 reports the notification as delivered, any other value as its detail being clicked
        switch (this.type) {
            case 0:
                HashMap params = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("a", "delivered"));
                HashMap hashMap = params;
                String readKeyValue = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", (String) null);
                // A missing or empty stored token is sent as an empty string rather than omitted,
                // so the parameter is always present.
                if (TextUtils.isEmpty(readKeyValue)) {
                    readKeyValue = null;
                }
                hashMap.put("auth_token", readKeyValue != null ? readKeyValue : "");
                // The id is sent as its decimal string, e.g. 42 becomes "42".
                hashMap.put("ntfid", String.valueOf(this.message.getId()));
                try {
                    // A fresh mapper is built for each call; it tolerates unknown or ignored
                    // properties and reads empty strings as null, so extra reply fields raise no
                    // errors.
                    ObjectMapper jacksonObjectMapper = ExtensionsKt.jacksonObjectMapper();
                    jacksonObjectMapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    jacksonObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    // The parameter map is posted to the notification endpoint and the reply body
                    // is parsed as a JSON tree.
                    JsonNode readTree = jacksonObjectMapper.readTree(HttpClientUtil.request("https://www.app-server.example/api/ntf.php", hashMap, null, 12));
                    if (readTree != null) {
                        JsonNode jsonNode = readTree.get("status");
                        if (jsonNode != null) {
                            jsonNode.asInt(-1);
                        }
                    }
                } catch (Exception e) {
                    // Network, parse and mapping failures are only printed; the event is not
                    // retried.
                    e.printStackTrace();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Same request as the delivered branch, differing only in the action value.
                HashMap params2 = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("a", "detailclicked"));
                HashMap hashMap2 = params2;
                String readKeyValue2 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(readKeyValue2)) {
                    readKeyValue2 = null;
                }
                hashMap2.put("auth_token", readKeyValue2 != null ? readKeyValue2 : "");
                hashMap2.put("ntfid", String.valueOf(this.message.getId()));
                try {
                    ObjectMapper jacksonObjectMapper2 = ExtensionsKt.jacksonObjectMapper();
                    jacksonObjectMapper2.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    jacksonObjectMapper2.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    jacksonObjectMapper2.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jacksonObjectMapper2.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    JsonNode readTree2 = jacksonObjectMapper2.readTree(HttpClientUtil.request("https://www.app-server.example/api/ntf.php", hashMap2, null, 12));
                    if (readTree2 != null) {
                        JsonNode jsonNode2 = readTree2.get("status");
                        if (jsonNode2 != null) {
                            jsonNode2.asInt(-1);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
