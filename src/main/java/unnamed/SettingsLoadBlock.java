/*
 * Runs one of fifteen coroutine bodies, picked by blockId: cases 0 to 13 and a default. One body
 * gathers per-car backup statistics from ObjectBox. One migrates expense-type codes, one blanks
 * stored session keys, and one reads the current fuel type. The others post the stored user token
 * to a remote service and parse the JSON reply with Jackson. A caller starts a body through
 * invoke, which calls create to build a fresh instance with the same blockId and then runs its
 * invokeSuspend once with Unit. No body has a suspension point, so each runs start to finish in
 * that single call, on whatever thread the caller's dispatcher supplies.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean;
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo;
import com.calvomex.lorlalia.app.upgrade.BRUpgradeInfo;
import com.calvomex.lorlalia.app.vip.Order_list;
import com.calvomex.lorlalia.model.AccountSettingBean;
import com.calvomex.lorlalia.model.BRBaseModel;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCityGroup;
import com.calvomex.lorlalia.model.BRCityItem;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseRecord_;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRFuelPrice;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord_;
import com.calvomex.lorlalia.model.BackUpCarInfoItem;
import com.calvomex.lorlalia.model.XXEventBean;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Every SettingsLoadBlock is built with arity 2, which matches the (scope, continuation) pair that
 * Function2.invoke receives. It keeps no per-run state besides blockId, so all results come back
 * as return values of invokeSuspend.
 */
public final class SettingsLoadBlock extends SuspendLambda implements Function2 {
    // Selects which of the blocks below this instance runs.
    public final byte blockId;

    /**
     * The int is the lambda arity handed to SuspendLambda. The continuation is the completion that
     * the coroutine machinery resumes with the returned value.
     */
    public SettingsLoadBlock(int i, Continuation continuation, byte blockId) {
        super(i, continuation);
        this.blockId = blockId;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.blockId) {
            case 0:
                return new SettingsLoadBlock(2, continuation, (byte) 0);
            case 1:
                return new SettingsLoadBlock(2, continuation, (byte) 1);
            case 2:
                return new SettingsLoadBlock(2, continuation, (byte) 2);
            case 3:
                return new SettingsLoadBlock(2, continuation, (byte) 3);
            case 4:
                return new SettingsLoadBlock(2, continuation, (byte) 4);
            case 5:
                return new SettingsLoadBlock(2, continuation, (byte) 5);
            case 6:
                return new SettingsLoadBlock(2, continuation, (byte) 6);
            case 7:
                return new SettingsLoadBlock(2, continuation, (byte) 7);
            case 8:
                return new SettingsLoadBlock(2, continuation, (byte) 8);
            case 9:
                return new SettingsLoadBlock(2, continuation, (byte) 9);
            case 10:
                return new SettingsLoadBlock(2, continuation, (byte) 10);
            case 11:
                return new SettingsLoadBlock(2, continuation, (byte) 11);
            case 12:
                return new SettingsLoadBlock(2, continuation, (byte) 12);
            case 13:
                return new SettingsLoadBlock(2, continuation, (byte) 13);
            // Out-of-range ids are pinned to 14 here. For example, blockId 20 produces an instance
            // with id 14, which then runs the default body as before.
            default:
                return new SettingsLoadBlock(2, continuation, (byte) 14);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.blockId) {
            case 0:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            // Cases 2, 4 and 11 throw away the body's value and return Unit. Their bodies also end
            // with Unit, so the caller sees the same result either way.
            case 2:
                ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SettingsLoadBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.blockId) {
            case 0: {
                // Rethrows the failure if the incoming result holds one. Every case starts this
                // way, so a failed resume never reaches the body's work.
                ResultHelper.throwOnFailure(obj);
                Iterable<BRCar> listCars = (Iterable<BRCar>) CarManager.instance.listCars();
                // Presizes the output to the car count when listCars is a Collection, and to 10
                // otherwise.
                ArrayList arrayList = new ArrayList(CollectionMapKt.collectionSizeOrDefault(listCars, 10));
                for (BRCar bRCar : listCars) {
                    long car_uuid = bRCar.getCAR_UUID();
                    Long l2 = new Long(car_uuid);
                    BRFuelRecord findLatestByCarId = ((FuelRecordDao) CarRepository.getFuelDao()).findLatestByCarId(l2.longValue());
                    // Date of the car's newest fuel record, or null when the car has none.
                    Long l3 = findLatestByCarId != null ? new Long(findLatestByCarId.getDATE()) : null;
                    Long l4 = new Long(car_uuid);
                    QueryBuilder<BRExpenseRecord> queryBuilder = ((RecordDao) CarRepository.getExpenseDao()).getBox().query();
                    Property<BRExpenseRecord> property = BRExpenseRecord_.EXP_CAR_ID;
                    // Filters expenses by car id and orders them by date descending, so findFirst
                    // below yields the newest expense.
                    Query build = queryBuilder.equal(property, l4.longValue()).orderDesc(BRExpenseRecord_.EXP_DATE).build();
                    BRExpenseRecord bRExpenseRecord;
                    try {
                        bRExpenseRecord = (BRExpenseRecord) build.findFirst();
                    } catch (Throwable e) {
                        // On failure the query goes to closeFinally together with the exception
                        // before it is rethrown. The success path closes it on the next lines, so
                        // the query is closed on both paths.
                        CloseHelper.closeFinally(build, e);
                        throw e;
                    }
                    build.close();
                    Long l5 = bRExpenseRecord != null ? new Long(bRExpenseRecord.getEXP_DATE()) : null;
                    Long l6 = new Long(car_uuid);
                    QueryBuilder<BRIncomeRecord> queryBuilder2 = ((IncomeDao) CarRepository.getIncomeDao()).getBox().query();
                    Property<BRIncomeRecord> property2 = BRIncomeRecord_.INC_CAR_ID;
                    // Same newest-first lookup as for expenses, applied to income records of this
                    // car.
                    Query build2 = queryBuilder2.equal(property2, l6.longValue()).orderDesc(BRIncomeRecord_.INC_DATE).build();
                    BRIncomeRecord bRIncomeRecord;
                    try {
                        bRIncomeRecord = (BRIncomeRecord) build2.findFirst();
                    } catch (Throwable e) {
                        CloseHelper.closeFinally(build2, e);
                        throw e;
                    }
                    build2.close();
                    Long l7 = bRIncomeRecord != null ? new Long(bRIncomeRecord.getINC_DATE()) : null;
                    // Takes the latest of the three dates that exist. For example, fuel 1000,
                    // expense null and income 1500 give 1500. When all three are null the filtered
                    // array is empty, maxOrNull returns null, and the next line stores 0.
                    Long latestDate = (Long) CollectionUtils2.maxOrNull(ArrayUtils.filterNotNull(new Long[]{l3, l5, l7}));
                    long longValue = latestDate != null ? latestDate.longValue() : 0L;
                    Long l8 = new Long(car_uuid);
                    BRFuelRecord findLatestByCarId2 = ((FuelRecordDao) CarRepository.getFuelDao()).findLatestByCarId(l8.longValue());
                    // Odometer reading of the newest fuel record, or 0 for a car with no fuel
                    // records.
                    int odometer = findLatestByCarId2 != null ? findLatestByCarId2.getODOMETER() : 0;
                    Long l9 = new Long(car_uuid);
                    int countByCarId = ((FuelRecordDao) CarRepository.getFuelDao()).countByCarId(l9.longValue());
                    Long l10 = new Long(car_uuid);
                    // Reuses the EXP_CAR_ID property from the expense lookup but adds no ordering,
                    // because only the count is needed.
                    Query build3 = ((RecordDao) CarRepository.getExpenseDao()).getBox().query().equal(property, l10.longValue()).build();
                    long expenseCount;
                    try {
                        expenseCount = build3.count();
                    } catch (Throwable e) {
                        CloseHelper.closeFinally(build3, e);
                        throw e;
                    }
                    // The long counts are narrowed to int, here and for income at the add below.
                    int count = (int) expenseCount;
                    build3.close();
                    Long l11 = new Long(car_uuid);
                    Query build4 = ((IncomeDao) CarRepository.getIncomeDao()).getBox().query().equal(property2, l11.longValue()).build();
                    long incomeCount;
                    try {
                        incomeCount = build4.count();
                    } catch (Throwable e) {
                        CloseHelper.closeFinally(build4, e);
                        throw e;
                    }
                    build4.close();
                    // Argument order is car, odometer, fuel record count, expense count, income
                    // count, latest activity date.
                    arrayList.add(new BackUpCarInfoItem(bRCar, odometer, countByCarId, count, (int) incomeCount, longValue));
                }
                // One item per car, in the order listCars returned them. An empty car list gives
                // an empty list.
                return arrayList;
            }
            case 1: {
                // Requests the grouped city list. The return value is a sorted list of
                // BRCityGroup, or null on any failure or on a non-zero status.
                ResultHelper.throwOnFailure(obj);
                HashMap cityParams = new HashMap();
                cityParams.put("a", "fetchinitialsorderedcities");
                // The stored token defaults to null. isEmpty turns an empty string into null, and
                // the next check turns null into "", so a missing or blank token is always sent as
                // an empty auth_token.
                String readKeyValue = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue)) {
                    readKeyValue = null;
                }
                if (readKeyValue == null) {
                    readKeyValue = "";
                }
                cityParams.put("auth_token", readKeyValue);
                try {
                    String cityJson = HttpClientUtil.postForm("https://www.fuel-tracker.example/api/geo/index.php", cityParams, null);
                    ObjectMapper jacksonObjectMapper = ExtensionsKt.jacksonObjectMapper();
                    // The Kotlin module, with a 512-entry reflection cache, lets Jackson build
                    // Kotlin model classes. The settings below read empty strings as null objects
                    // and skip unknown or ignored properties, so extra fields in the reply do not
                    // fail parsing.
                    jacksonObjectMapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    jacksonObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    JsonNode readTree = jacksonObjectMapper.readTree(cityJson);
                    // Status 0 means success. asInt(-1) maps a non-numeric status to -1. A reply
                    // with no status field makes get return null, and the resulting exception ends
                    // in the catch below with a null result.
                    if (readTree.get("status").asInt(-1) == 0) {
                        ArrayList arrayList2 = new ArrayList();
                        // "cities" is read as an object whose field names are group keys and whose
                        // values are arrays of city objects. Jackson's fields() yields nothing for
                        // non-object nodes, which leaves the group list empty.
                        Iterator<Map.Entry<String, JsonNode>> fields = readTree.get("cities").fields();
                        if (fields != null) {
                            while (fields.hasNext()) {
                                Map.Entry<String, JsonNode> next = fields.next();
                                String key = next.getKey();
                                ArrayList arrayList3 = new ArrayList();
                                Iterator<JsonNode> it = next.getValue().iterator();
                                while (it.hasNext()) {
                                    // Each array element is converted to a BRCityItem with the
                                    // mapper configured above.
                                    arrayList3.add(jacksonObjectMapper.treeToValue(it.next(), BRCityItem.class));
                                }
                                Iterator it2 = arrayList3.iterator();
                                // Stamps the group key onto every city of that group through
                                // setFirstPy, so each item carries its group's key.
                                while (it2.hasNext()) {
                                    ((BRCityItem) it2.next()).setFirstPy(key);
                                }
                                arrayList2.add(new BRCityGroup(Objects.requireNonNull(key), arrayList3));
                            }
                        }
                        // Groups are returned as a new list ordered by the comparator that
                        // ComparatorKey supplies for selector 9. A non-zero status skips this and
                        // falls through to return null.
                        return CollectionUtils2.sortedWith(arrayList2, new ComparatorKey((byte) 9));
                    }
                } catch (Exception e) {
                    // Network and parse errors are only logged here. Callers therefore get null
                    // for an exception just as for an unsuccessful status.
                    e.printStackTrace();
                }
                return null;
            }
            case 2: {
                // Converts legacy expense-type codes, and only when at least one stored type still
                // has SPEND_TYPE 0.
                ResultHelper.throwOnFailure(obj);
                Iterable iterable = (Iterable) ((ExpenseTypeRepository) CarRepository.getSettingsDao()).findAllSorted();
                Iterator it3 = iterable.iterator();
                Object legacyType;
                while (true) {
                    if (!it3.hasNext()) {
                        legacyType = null;
                        break;
                    }
                    Object next2 = it3.next();
                    // Stops at the first type with code 0. Finding one is enough to rewrite the
                    // whole set.
                    if (((BRExpenseType) next2).getSPEND_TYPE() == 0) {
                        legacyType = next2;
                        break;
                    }
                }
                if (legacyType != null) {
                    Iterator it4 = iterable.iterator();
                    while (it4.hasNext()) {
                        BRExpenseType bRExpenseType = (BRExpenseType) it4.next();
                        // Code 0 becomes 1 and every other code becomes 2. For example, codes [0,
                        // 1, 5] become [1, 2, 2]. Afterwards no type has code 0, so a later run
                        // finds none and changes nothing.
                        bRExpenseType.setSPEND_TYPE(bRExpenseType.getSPEND_TYPE() == 0 ? 1 : 2);
                        ((ExpenseTypeRepository) CarRepository.getSettingsDao()).update((Object) bRExpenseType);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Fetches fuel prices for the stored province and city, each replaced by "" when
                // absent.
                ResultHelper.throwOnFailure(obj);
                HashMap hashMap = new HashMap();
                String readKeyValue2 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue2)) {
                    readKeyValue2 = null;
                }
                if (readKeyValue2 == null) {
                    readKeyValue2 = "";
                }
                hashMap.put("auth_token", readKeyValue2);
                hashMap.put("a", "fetchcityprices");
                String provinceName = StorageUtils.getProvinceName();
                if (provinceName == null) {
                    provinceName = "";
                }
                hashMap.put("province", provinceName);
                String cityName = StorageUtils.getCityName();
                hashMap.put("city", cityName != null ? cityName : "");
                // A one-day duration is passed to the request as an HttpCacheEntry, so repeated
                // calls can be served from the HTTP cache layer.
                long cacheDuration = SharedHelpers.toDuration(1, TimeSpanUnit.DAYS);
                // The request sits outside the try, so an exception thrown by postForm reaches the
                // coroutine's caller. Only parse errors below become null.
                String fuelPriceJson = HttpClientUtil.postForm("https://www.fuel-tracker.example/api/fprice/index.php", hashMap, new HttpCacheEntry(cacheDuration));
                ObjectMapper jacksonObjectMapper = ExtensionsKt.jacksonObjectMapper();
                ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper);
                jacksonObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    // The whole reply is mapped to BRFuelPrice with no status check, so the caller
                    // must inspect the returned object itself.
                    return jacksonObjectMapper.treeToValue(jacksonObjectMapper.readTree(fuelPriceJson), BRFuelPrice.class);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
            case 4: {
                ResultHelper.throwOnFailure(obj);
                // A query with no conditions, so find returns every stored event in the box.
                Query build5 = ((Box) ((LazyHolder) CarRepository.recordLazy.getValue()).boxLazy.getValue()).query().build();
                List find;
                try {
                    find = build5.find();
                } catch (Throwable e) {
                    CloseHelper.closeFinally(build5, e);
                    throw e;
                }
                build5.close();
                // Events are uploaded in batches of at least five.
                if (find.size() >= 5) {
                    // With fewer than five stored events nothing is sent or removed, and the
                    // events wait for a later run.
                    HashMap hashMap2 = new HashMap();
                    String readKeyValue3 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                    if (TextUtils.isEmpty(readKeyValue3)) {
                        readKeyValue3 = null;
                    }
                    // Unlike the other blocks, this one puts a blank token into the map as null
                    // rather than as an empty string.
                    hashMap2.put("auth_token", readKeyValue3);
                    hashMap2.put("events", find);
                    String eventsJson = ViewUtils.toJson(hashMap2);
                    File cacheDir = AppContext.getInstance().getCacheDir();
                    // The batch is written to a fixed event.json file in the app cache directory,
                    // replacing the file from any earlier run.
                    File file = new File(cacheDir, "event.json");
                    // A blank serialization stops the run before any file is written or request
                    // made.
                    if (StringHelpers.isBlank(eventsJson)) {
                        return Unit.INSTANCE;
                    }
                    byte[] bytes = eventsJson.getBytes(StandardCharsets.UTF_8);
                    FileOutputStream fileOutputStream = null;
                    boolean written = false;
                    try {
                        // If opening or writing fails, written stays false. The stream is closed
                        // in finally whenever it was opened, and any close error is ignored.
                        fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(bytes);
                        written = true;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Uploads only a fully written file. A failed write leaves the events stored
                    // for a later run.
                    if (!written) {
                        return Unit.INSTANCE;
                    }
                    HashMap hashMap3 = new HashMap();
                    hashMap3.put("batchevents", file);
                    // The file is posted as the multipart field "batchevents". An exception from
                    // this call is outside any try and propagates to the caller.
                    String uploadResult = HttpClientUtil.postMultipart("https://www.fuel-tracker.example/api/xxevent.php", hashMap3);
                    ObjectMapper jacksonObjectMapper = ExtensionsKt.jacksonObjectMapper();
                    ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper);
                    jacksonObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jacksonObjectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    try {
                        JsonNode readTree2 = jacksonObjectMapper.readTree(uploadResult);
                        // A missing reply tree or a non-zero status keeps every event in the box,
                        // so the same events are retried on the next run.
                        if (readTree2 == null || readTree2.get("status").asInt(-1) != 0) {
                            return Unit.INSTANCE;
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return Unit.INSTANCE;
                    }
                    Box eventBox = (Box) ((LazyHolder) CarRepository.recordLazy.getValue()).boxLazy.getValue();
                    // Collects the box ids of exactly the events that were uploaded. Events stored
                    // after the query at the top are not removed.
                    ArrayList<Long> arrayList5 = new ArrayList<>(CollectionMapKt.collectionSizeOrDefault(find, 10));
                    Iterator it5 = find.iterator();
                    while (it5.hasNext()) {
                        arrayList5.add(Long.valueOf(((XXEventBean) it5.next()).getBox_id()));
                    }
                    // Deletes only those events after the server reported status 0.
                    eventBox.removeByIds(arrayList5);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Refreshes the image-URL rules when needed. Returns TRUE only when new rules were
                // fetched and saved, and FALSE for every other outcome.
                ResultHelper.throwOnFailure(obj);
                Boolean valueOf;
                // rulesChecked marks a refresh in progress. While it is set, another run returns
                // FALSE at once without touching the network.
                if (ImageUrlRules.rulesChecked) {
                    valueOf = Boolean.FALSE;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    kotlin.Pair loadCachedRules = ImageUrlRules.loadCachedRules();
                    // loadCachedRules yields the rule set and the time it was saved. A refresh is
                    // due when nothing is cached or the cache age reaches ttlHours hours; for
                    // example, ttlHours 24 means 86,400,000 ms.
                    if (loadCachedRules == null || currentTimeMillis - ((Number) loadCachedRules.getSecond()).longValue() >= ((ImageUrlRuleSet) loadCachedRules.getFirst()).ttlHours * 3600000L) {
                        // lastFetchTime is the earliest moment the next attempt may run. It is 0
                        // after a success and in the future after a failure.
                        if (currentTimeMillis >= ImageUrlRules.lastFetchTime) {
                            String readKeyValue4 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                            // Without a stored token no request is made and the run falls through
                            // to FALSE.
                            if (!TextUtils.isEmpty(readKeyValue4)) {
                                // Set before the request and cleared in the finally below, so the
                                // flag is reset on every exit path, including the early returns.
                                ImageUrlRules.rulesChecked = true;
                                try {
                                    ImageUrlRuleSet ruleSet = null;
                                    try {
                                        HashMap ruleParams = new HashMap();
                                        ruleParams.put("a", "img_url_rules");
                                        ruleParams.put("auth_token", readKeyValue4);
                                        String postForm = HttpClientUtil.postForm("https://www.fuel-tracker.example/api/cspt_remark_img.php", ruleParams, null);
                                        ObjectMapper jacksonObjectMapper2 = ExtensionsKt.jacksonObjectMapper();
                                        jacksonObjectMapper2.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                                        jacksonObjectMapper2.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                                        jacksonObjectMapper2.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                        jacksonObjectMapper2.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                                        JsonNode readTree3 = jacksonObjectMapper2.readTree(postForm);
                                        if (readTree3 != null) {
                                            JsonNode jsonNode = readTree3.get("status");
                                            // Rules are parsed from "data" only when status is
                                            // present and equals 0. Any other reply leaves ruleSet
                                            // null.
                                            if (jsonNode != null && jsonNode.asInt(-1) == 0) {
                                                ruleSet = ImageUrlRules.parseRules(readTree3.get("data"));
                                            }
                                        }
                                        if (ruleSet == null) {
                                            // Back off before the next attempt.
                                            long j2 = ImageUrlRules.TTL_MILLIS[Math.min(ImageUrlRules.refreshFailures, 2)];
                                            ImageUrlRules.refreshFailures++;
                                            ImageUrlRules.lastFetchTime = System.currentTimeMillis() + j2;
                                            return Boolean.FALSE;
                                        }
                                        // A successful fetch clears both the failure count and the
                                        // back-off time, so the next due refresh is not delayed.
                                        ImageUrlRules.refreshFailures = 0;
                                        ImageUrlRules.lastFetchTime = 0L;
                                        // The rules are saved with the current time as their
                                        // timestamp, which the age check at the top compares
                                        // against. The base URL is also stored under IMG_BASE_KEY.
                                        ImageUrlRules.saveRules(ruleSet, System.currentTimeMillis());
                                        KeyValueUtils.writeKeyValue("IMG_BASE_KEY", ruleSet.baseUrl);
                                    } catch (Exception unused) {
                                        // An exception during the request or parse takes the same
                                        // back-off path as an empty rule set.
                                        long j = ImageUrlRules.TTL_MILLIS[Math.min(ImageUrlRules.refreshFailures, 2)];
                                        ImageUrlRules.refreshFailures++;
                                        ImageUrlRules.lastFetchTime = System.currentTimeMillis() + j;
                                        return Boolean.FALSE;
                                    }
                                    return Boolean.TRUE;
                                } finally {
                                    ImageUrlRules.rulesChecked = false;
                                }
                            }
                        }
                        // Reached when a refresh is due but the back-off time has not passed, or
                        // the token is blank.
                        valueOf = Boolean.FALSE;
                    } else {
                        // Reached when cached rules exist and are still younger than their TTL.
                        valueOf = Boolean.FALSE;
                    }
                }
                return valueOf;
            }
            case 6: {
                // Asks for the latest order detail of the given source type. Returns the bean only
                // when it reports success, and null otherwise.
                ResultHelper.throwOnFailure(obj);
                HashMap orderParams = new HashMap();
                orderParams.put("a", "detailByResourceId");
                String readKeyValue5 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue5)) {
                    readKeyValue5 = null;
                }
                if (readKeyValue5 == null) {
                    readKeyValue5 = "";
                }
                orderParams.put("auth_token", readKeyValue5);
                orderParams.put("source_id", "latest");
                orderParams.put("source_type", "tuanyou");
                // The trailing 12 is a timeout argument to postWithTimeout. The request is outside
                // the try, so its exceptions propagate to the caller.
                String orderJson = HttpClientUtil.postWithTimeout("https://www.fuel-tracker.example/api/jiayou/", orderParams, null, 12);
                ObjectMapper jacksonObjectMapper3 = ExtensionsKt.jacksonObjectMapper();
                ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper3);
                jacksonObjectMapper3.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                jacksonObjectMapper3.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                jacksonObjectMapper3.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    StationCsptOrderBean stationCsptOrderBean = (StationCsptOrderBean) jacksonObjectMapper3.treeToValue(jacksonObjectMapper3.readTree(orderJson), StationCsptOrderBean.class);
                    // A parsed reply that is not a success is turned into null, the same result as
                    // a parse error.
                    return stationCsptOrderBean.success() ? stationCsptOrderBean : null;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return null;
                }
            }
            case 7: {
                // Fetches a brief list of recent orders and returns the text of each element of
                // "list".
                ResultHelper.throwOnFailure(obj);
                HashMap recentParams = new HashMap();
                recentParams.put("a", "recentOrderBriefList");
                String readKeyValue6 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue6)) {
                    readKeyValue6 = null;
                }
                if (readKeyValue6 == null) {
                    readKeyValue6 = "";
                }
                recentParams.put("auth_token", readKeyValue6);
                String recentJson = HttpClientUtil.postWithTimeout("https://www.fuel-tracker.example/api/jiayou/", recentParams, null, 12);
                ObjectMapper jacksonObjectMapper4 = ExtensionsKt.jacksonObjectMapper();
                ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper4);
                jacksonObjectMapper4.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                jacksonObjectMapper4.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                jacksonObjectMapper4.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    JsonNode jsonNode2 = jacksonObjectMapper4.readTree(recentJson).get("list");
                    // A reply with no "list" field gives null, which is different from an empty
                    // list for an empty array.
                    if (jsonNode2 == null) {
                        return null;
                    }
                    ArrayList arrayList6 = new ArrayList();
                    Iterator<JsonNode> it6 = jsonNode2.iterator();
                    while (it6.hasNext()) {
                        // Each element is read with asText and collected in reply order.
                        String asText = it6.next().asText();
                        if (asText != null) {
                            arrayList6.add(asText);
                        }
                    }
                    return arrayList6;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return null;
                }
            }
            case 8:
                // Only reads the current fuel type from CarManager. No network or database code
                // runs in this block.
                ResultHelper.throwOnFailure(obj);
                return CarManager.instance.getCurrentFuelType();
            case 9: {
                // Fetches the rank summary for the current car and maps the whole reply to
                // CsptBadgeInfo without a status check.
                ResultHelper.throwOnFailure(obj);
                HashMap hashMap4 = new HashMap();
                String readKeyValue7 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue7)) {
                    readKeyValue7 = null;
                }
                if (readKeyValue7 == null) {
                    readKeyValue7 = "";
                }
                hashMap4.put("auth_token", readKeyValue7);
                // The car uuid is sent as a decimal string. getCurrentCar must return a car here,
                // or the call throws before any request is made.
                hashMap4.put("uuid", String.valueOf(CarManager.instance.getCurrentCar().getCAR_UUID()));
                hashMap4.put("a", "carownerranksummary");
                String badgeJson = HttpClientUtil.postWithTimeout("https://www.fuel-tracker.example/api/fci.php", hashMap4, null, 12);
                ObjectMapper jacksonObjectMapper5 = ExtensionsKt.jacksonObjectMapper();
                ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper5);
                jacksonObjectMapper5.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                jacksonObjectMapper5.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                jacksonObjectMapper5.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    return jacksonObjectMapper5.treeToValue(jacksonObjectMapper5.readTree(badgeJson), CsptBadgeInfo.class);
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return null;
                }
            }
            case 10: {
                // Fetches upgrade information, reusing a successful earlier result kept in
                // UpgradeCache.
                ResultHelper.throwOnFailure(obj);
                BRUpgradeInfo bRUpgradeInfo = UpgradeCache.cachedUpgrade;
                // A cached success is returned without any request. Only a success is ever cached,
                // so a failed reply never short-circuits a later call.
                if (bRUpgradeInfo != null) {
                    return bRUpgradeInfo;
                }
                HashMap upgradeParams = new HashMap();
                String readKeyValue8 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue8)) {
                    readKeyValue8 = null;
                }
                if (readKeyValue8 == null) {
                    readKeyValue8 = "";
                }
                upgradeParams.put("auth_token", readKeyValue8);
                upgradeParams.put("version", "2");
                upgradeParams.put("a", "query_most_recent_version_info");
                upgradeParams.put("os_name", "android");
                upgradeParams.put("app_version", DeviceInfoHelper.getVersionName());
                String upgradeJson = HttpClientUtil.postWithTimeout("https://www.fuel-tracker.example/api/app_upgrade/", upgradeParams, null, 12);
                ObjectMapper jacksonObjectMapper6 = ExtensionsKt.jacksonObjectMapper();
                ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper6);
                jacksonObjectMapper6.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                jacksonObjectMapper6.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                jacksonObjectMapper6.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    bRUpgradeInfo = (BRUpgradeInfo) jacksonObjectMapper6.treeToValue(jacksonObjectMapper6.readTree(upgradeJson), BRUpgradeInfo.class);
                    // A successful reply replaces the cache. An unsuccessful one clears it but is
                    // still returned, so callers must check success() themselves.
                    if (bRUpgradeInfo.success()) {
                        UpgradeCache.cachedUpgrade = bRUpgradeInfo;
                    } else {
                        UpgradeCache.cachedUpgrade = null;
                    }
                    return bRUpgradeInfo;
                } catch (Exception e8) {
                    // A parse error returns null and leaves UpgradeCache as it was.
                    e8.printStackTrace();
                    return null;
                }
            }
            case 11: {
                // Blanks the stored session data and then clears two further stores.
                ResultHelper.throwOnFailure(obj);
                // Runs before the blanking writes, so any value it moves into these keys is
                // overwritten by the empty strings below.
                KeyValueUtils.migrateLegacyKeys();
                // Keys are set to "" rather than removed. Readers such as the token lookups above
                // treat an empty value the same as a missing one.
                KeyValueUtils.writeKeyValue("ACCESS_TOKEN_KEY", "");
                KeyValueUtils.writeKeyValue("USER_TOKEN_KEY", "");
                KeyValueUtils.writeKeyValue("ACCOUNT_INFO_KEY", "");
                KeyValueUtils.writeKeyValue("USER_LOCATION_KEY", "");
                KeyValueUtils.writeKeyValue("NO_AD_DATE_KEY", "");
                PromptStore promptStore = SharedHelpers.getPromptCounter().store;
                PromptStore.clear(ExtraHeaders.defaults);
                AppUtils.getDefaultInstance().clear();
                return Unit.INSTANCE;
            }
            case 12: {
                // Fetches the account settings and, on status 0, keeps a JSON copy under
                // ACCOUNT_SETTING_KEY.
                ResultHelper.throwOnFailure(obj);
                HashMap settingsParams = new HashMap();
                settingsParams.put("a", "fetch");
                String readKeyValue9 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue9)) {
                    readKeyValue9 = null;
                }
                if (readKeyValue9 == null) {
                    readKeyValue9 = "";
                }
                settingsParams.put("auth_token", readKeyValue9);
                // The request is outside the try, so its exceptions reach the caller. Only parsing
                // and status handling below map failures to null.
                String settingsJson = HttpClientUtil.postForm("https://www.fuel-tracker.example/api/account_settings.php", settingsParams, null);
                ObjectMapper jacksonObjectMapper7 = ExtensionsKt.jacksonObjectMapper();
                ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper7);
                jacksonObjectMapper7.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                jacksonObjectMapper7.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                jacksonObjectMapper7.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    JsonNode readTree4 = jacksonObjectMapper7.readTree(settingsJson);
                    if (readTree4.get("status").asInt(-1) == 0) {
                        AccountSettingBean accountSettingBean = (AccountSettingBean) jacksonObjectMapper7.treeToValue(readTree4.get("data"), AccountSettingBean.class);
                        // A null "data" yields no bean and nothing is stored, but that null is
                        // still returned.
                        if (accountSettingBean != null) {
                            KeyValueUtils.writeKeyValue("ACCOUNT_SETTING_KEY", ViewUtils.toJson(accountSettingBean));
                        }
                        return accountSettingBean;
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                return null;
            }
            case 13: {
                // Posts an account-removal request and returns the parsed base reply.
                ResultHelper.throwOnFailure(obj);
                HashMap hashMap5 = new HashMap();
                String readKeyValue10 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue10)) {
                    readKeyValue10 = null;
                }
                if (readKeyValue10 == null) {
                    readKeyValue10 = "";
                }
                // This endpoint takes the token under the key "authToken", unlike the "auth_token"
                // key used by the other requests here.
                hashMap5.put("authToken", readKeyValue10);
                String postForm2 = HttpClientUtil.postForm("https://www.fuel-tracker.example/api/unregister_account.php", hashMap5, null);
                // A null reply skips parsing and yields null.
                if (postForm2 != null) {
                    ObjectMapper jacksonObjectMapper8 = ExtensionsKt.jacksonObjectMapper();
                    ObjectMapperUtil.registerKotlinModule(512, jacksonObjectMapper8);
                    jacksonObjectMapper8.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    jacksonObjectMapper8.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jacksonObjectMapper8.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    try {
                        // The reply is returned without a status check, so the caller decides from
                        // the BRBaseModel whether the removal succeeded.
                        return (BRBaseModel) jacksonObjectMapper8.treeToValue(jacksonObjectMapper8.readTree(postForm2), BRBaseModel.class);
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                }
                return null;
            }
            default: {
                // Fetches the user's VIP orders and maps each element of "order_list" to
                // Order_list.
                ResultHelper.throwOnFailure(obj);
                HashMap vipParams = new HashMap();
                String readKeyValue11 = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(readKeyValue11)) {
                    readKeyValue11 = null;
                }
                if (readKeyValue11 == null) {
                    readKeyValue11 = "";
                }
                vipParams.put("auth_token", readKeyValue11);
                vipParams.put("a", "query_orders");
                vipParams.put("os_name", "android");
                // The request is outside the try, so its exceptions propagate. Parse errors inside
                // the try give null instead.
                String postWithTimeout = HttpClientUtil.postWithTimeout("https://www.fuel-tracker.example/api/vip/index.php", vipParams, null, 12);
                try {
                    ObjectMapper jacksonObjectMapper9 = ExtensionsKt.jacksonObjectMapper();
                    jacksonObjectMapper9.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    jacksonObjectMapper9.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    jacksonObjectMapper9.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jacksonObjectMapper9.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    // A reply without "order_list" makes get return null, and the failure that
                    // follows ends in the catch below with a null result.
                    Iterable<JsonNode> iterable2 = jacksonObjectMapper9.readTree(postWithTimeout).get("order_list");
                    ArrayList arrayList7 = new ArrayList(CollectionMapKt.collectionSizeOrDefault(iterable2, 10));
                    for (JsonNode jsonNode3 : iterable2) {
                        arrayList7.add((Order_list) jacksonObjectMapper9.treeToValue(jsonNode3, Order_list.class));
                    }
                    // Orders keep the sequence they have in the reply. An empty array gives an
                    // empty list.
                    return arrayList7;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return null;
                }
            }
        }
    }
}
