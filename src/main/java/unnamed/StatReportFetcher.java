/*
 * Coroutine body that fetches one statistics report for a car owner over a time range and parses
 * the JSON reply. Each instance fixes uuid, range and a kind byte; create copies these into a
 * fresh instance bound to a new continuation, invoke runs that copy, and invokeSuspend picks the
 * request by kind. Every branch builds a parameter map of action, protocol version, stored auth
 * token, uuid and formatted range, sends a GET to one report endpoint, and maps the body with a
 * lenient Jackson mapper into that report's class, giving null if parsing fails.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitInfo;
import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveInfo;
import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseStatInfo;
import com.calvomex.lorlalia.app.statistics.station_compare.StatisticsStationInfo;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

// Each kind queries a different statistics report and parses it into its own result type.
public final class StatReportFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Sent unchanged as the uuid parameter in every kind of request.
     */
    public final String uuid;
    /**
     * Start of the range, formatted with a pattern chosen per kind; for kinds 0 and 1 only year
     * and month survive, so any two instants in the same month produce the same request.
     */
    public final long fromTime;
    /**
     * End of the range, formatted with the same kind-specific pattern family as fromTime.
     */
    public final long toTime;
    /**
     * 0 and 1 select the monthly and yearly profit reports, 2 fueling preference, 3 expense type
     * proportion; any other value falls to the station comparison report.
     */
    public final byte kind;

    public StatReportFetcher(String uuid, long fromTime, long toTime, kotlin.coroutines.Continuation continuation, byte kind) {
        // Arity 2 matches the Function2 shape of invoke: the receiver object and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.uuid = uuid;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The receiver object is not stored; the copy differs from this instance only in its
        // continuation, and any kind above 3 becomes 4, which still takes the default branch.
        switch (this.kind) {
            case 0:
                return new StatReportFetcher(this.uuid, this.fromTime, this.toTime, continuation, (byte) 0);
            case 1:
                return new StatReportFetcher(this.uuid, this.fromTime, this.toTime, continuation, (byte) 1);
            case 2:
                return new StatReportFetcher(this.uuid, this.fromTime, this.toTime, continuation, (byte) 2);
            case 3:
                return new StatReportFetcher(this.uuid, this.fromTime, this.toTime, continuation, (byte) 3);
            default:
                return new StatReportFetcher(this.uuid, this.fromTime, this.toTime, continuation, (byte) 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All branches are identical. obj must be a TaskScope or the cast throws; a fresh copy is
        // created and run once with kotlin.Unit.
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ((StatReportFetcher) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(unit);
            case 1:
                return ((StatReportFetcher) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(unit);
            case 2:
                return ((StatReportFetcher) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(unit);
            case 3:
                return ((StatReportFetcher) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(unit);
            default:
                return ((StatReportFetcher) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte kind = this.kind;
        long toTime = this.toTime;
        long fromTime = this.fromTime;
        String uuid = this.uuid;
        switch (kind) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure result; with kotlin.Unit,
                // as invoke passes, nothing happens.
                kotlin.ResultKt.throwOnFailure(obj);
                HashMap params = new HashMap();
                params.put("a", "query_stat_data_of_online_car_profit_monthly");
                params.put("version", "2");
                // Read on every call, so a token stored after this instance was built is still
                // picked up.
                String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                // An empty stored token is treated like a missing one, and either way an empty
                // auth_token is sent rather than the key being left out.
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token == null ? "" : token);
                params.put("uuid", uuid);
                // With pattern yyyy-MM both ends lose their day and time, so the server sees whole
                // months.
                params.put("stat_from_time", DateUtils.INSTANCE.format(fromTime, "yyyy-MM"));
                params.put("stat_to_time", DateUtils.INSTANCE.format(toTime, "yyyy-MM"));
                // Only the parse below is guarded; anything thrown by this request or by the token
                // lookup propagates out of invokeSuspend.
                String response = HttpClientUtil.get("https://www.fuelstats.example/api/carowner_stat_report.php", params, null);
                // A new mapper with the Kotlin module is built per call, so Kotlin classes bound
                // through constructor parameters can be read.
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                ExtensionsKt.registerKotlinModule(mapper);
                // An empty-string JSON value for an object-typed property becomes null instead of
                // an error.
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                // Fields in the reply that the result class lacks are skipped instead of failing
                // the whole parse.
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    return mapper.treeToValue(mapper.readTree(response), CarProfitInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Same request as kind 0 except for the yearly action; the reply is parsed into the
            // same CarProfitInfo class.
            case 1: {
                kotlin.ResultKt.throwOnFailure(obj);
                HashMap params = new HashMap();
                params.put("a", "query_stat_data_of_online_car_profit_yearly");
                // Still version 2 with month-granularity bounds, as in the monthly report.
                params.put("version", "2");
                String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token == null ? "" : token);
                params.put("uuid", uuid);
                params.put("stat_from_time", DateUtils.INSTANCE.format(fromTime, "yyyy-MM"));
                params.put("stat_to_time", DateUtils.INSTANCE.format(toTime, "yyyy-MM"));
                String response = HttpClientUtil.get("https://www.fuelstats.example/api/carowner_stat_report.php", params, null);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                ExtensionsKt.registerKotlinModule(mapper);
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    return mapper.treeToValue(mapper.readTree(response), CarProfitInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Fueling preference report, protocol version 1, parsed into CsptPriceSaveInfo.
            case 2: {
                kotlin.ResultKt.throwOnFailure(obj);
                HashMap params = new HashMap();
                params.put("a", "query_stat_data_of_fueling_preference");
                params.put("version", "1");
                String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token == null ? "" : token);
                params.put("uuid", uuid);
                // These patterns end in fixed clock digits rather than hour and minute letters, so
                // under standard date patterns the start always reads midnight and the end the
                // fixed time shown, whatever the time of day in fromTime or toTime.
                params.put("stat_from_time", DateUtils.INSTANCE.format(fromTime, "yyyy-MM-dd 00:00:00"));
                params.put("stat_to_time", DateUtils.INSTANCE.format(toTime, "yyyy-MM-dd 23:59:29"));
                String response = HttpClientUtil.get("https://www.fuelstats.example/api/carowner_stat_report.php", params, null);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                ExtensionsKt.registerKotlinModule(mapper);
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    return mapper.treeToValue(mapper.readTree(response), CsptPriceSaveInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Expense type proportion report; bounds are plain dates with no time part, and the
            // reply is parsed into ExpenseStatInfo.
            case 3: {
                kotlin.ResultKt.throwOnFailure(obj);
                HashMap params = new HashMap();
                params.put("a", "query_stat_data_of_expense_type_proportion_comparison");
                params.put("version", "1");
                String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token == null ? "" : token);
                params.put("uuid", uuid);
                params.put("stat_from_time", DateUtils.INSTANCE.format(fromTime, "yyyy-MM-dd"));
                params.put("stat_to_time", DateUtils.INSTANCE.format(toTime, "yyyy-MM-dd"));
                String response = HttpClientUtil.get("https://www.fuelstats.example/api/carowner_stat_report.php", params, null);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                ExtensionsKt.registerKotlinModule(mapper);
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    return mapper.treeToValue(mapper.readTree(response), ExpenseStatInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // Any kind other than 0 to 3 lands here: the station comparison report, with the same
            // day-and-clock bounds as kind 2, parsed into StatisticsStationInfo.
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                HashMap params = new HashMap();
                params.put("a", "query_stat_data_of_station_cspt_comparison");
                params.put("version", "1");
                String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token == null ? "" : token);
                params.put("uuid", uuid);
                params.put("stat_from_time", DateUtils.INSTANCE.format(fromTime, "yyyy-MM-dd 00:00:00"));
                params.put("stat_to_time", DateUtils.INSTANCE.format(toTime, "yyyy-MM-dd 23:59:29"));
                String response = HttpClientUtil.get("https://www.fuelstats.example/api/carowner_stat_report.php", params, null);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                ExtensionsKt.registerKotlinModule(mapper);
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    return mapper.treeToValue(mapper.readTree(response), StatisticsStationInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }
}
