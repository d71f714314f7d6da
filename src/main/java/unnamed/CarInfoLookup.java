/*
 * Fetches a car model's specification from the server as a Kotlin suspend lambda whose behaviour
 * is chosen by a variant byte. queryCarInfo sends a cached GET request and returns a two-slot
 * array holding the mapped info and whether a status could be read. invokeSuspend turns that array
 * into a Boolean for variant 0 or into the info itself for any other variant. create and invoke
 * carry the variant and carUuid into each new copy.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCarInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two lookups sharing one class: variant 0 tells whether the car is missing,
 * variant 1 returns the car info itself.
 */
public final class CarInfoLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only 0 and non-zero are distinguished; create normalises any non-zero value to 1.
     */
    public final byte variant;
    public final Long carUuid;

    public CarInfoLookup(final Long carUuid, final Continuation continuation, final byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.carUuid = carUuid;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        byte variant = this.variant;
        Long carUuid = this.carUuid;
        switch (variant) {
            case 0:
                // The scope argument is dropped; only the id, the continuation and the variant
                // survive into the copy.
                return new CarInfoLookup(carUuid, continuation, (byte) 0);
            default:
                return new CarInfoLookup(carUuid, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        byte variant = this.variant;
        Unit unit = kotlin.Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        switch (variant) {
            case 0:
                return ((CarInfoLookup) this.create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((CarInfoLookup) this.create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        byte variant = this.variant;
        Object result = null;
        Long carUuid = this.carUuid;
        switch (variant) {
            case 0:
                kotlin.ResultKt.throwOnFailure(o);
                // Unboxes carUuid, so variant 0 requires a non-null id; ids of 0 or below skip the
                // request and return null.
                if (carUuid > 0L) {
                    Object[] query = queryCarInfo(carUuid);
                    // FALSE when the car was found, TRUE when the query succeeded without one
                    if ((BRCarInfo) query[0] != null) {
                        result = Boolean.FALSE;
                    } else if ((Boolean) query[1]) {
                        // Example: reply {"status":1} gives info null and success true, so the
                        // result is TRUE. An unparseable reply gives success false, so the result
                        // stays null.
                        result = Boolean.TRUE;
                    }
                }
                return result;
            default:
                kotlin.ResultKt.throwOnFailure(o);
                // Returns null for a null or non-positive id, or when the lookup yields no info.
                return carUuid != null && carUuid.longValue() > 0L ? (BRCarInfo) queryCarInfo(carUuid.longValue())[0] : result;
        }
    }

    /**
     * Asks the server for the specification of car model id (answers are cached for 30 days).
     * Gives {the BRCarInfo or null, whether the answer could be read}; only status 0 maps the
     * whole answer onto BRCarInfo.
     */
    public static Object[] queryCarInfo(long id) {
        java.util.HashMap params = new java.util.HashMap<>();
        params.put("a", "q");
        params.put("c", "chexingspecification");
        params.put("chexing", String.valueOf(id));
        // The cache entry keeps answers for 30 days; the 4 is passed through as is.
        String body = HttpClientUtil.getWithDefaults("https://www.fuel-app.example/api/index.php", params,
                new HttpCacheEntry(java.util.concurrent.TimeUnit.DAYS.toMillis(30)), 4);
        com.fasterxml.jackson.databind.ObjectMapper mapper = com.fasterxml.jackson.module.kotlin.ExtensionsKt.jacksonObjectMapper();
        mapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        mapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        BRCarInfo info = null;
        boolean success = false;
        try {
            com.fasterxml.jackson.databind.JsonNode root = mapper.readTree(body);
            // Success only needs a "status" key, whatever its value.
            success = root != null && root.has("status");
            if (success && root.get("status").asInt(-1) == 0) {
                // The whole root is mapped, not a sub-node, so BRCarInfo's properties are read
                // from the top level of the reply.
                info = mapper.treeToValue(root, BRCarInfo.class);
            }
        } catch (Exception e) {
            // If treeToValue throws, success is already true while info stays null, so variant 0
            // then returns TRUE.
            e.printStackTrace();
        }
        return new Object[]{info, Boolean.valueOf(success)};
    }
}
