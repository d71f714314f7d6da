/*
 * Runs one of sixteen background jobs as a Kotlin coroutine body, with the job picked by
 * taskIndex. The jobs cover local ObjectBox summaries and data fixes, several HTTP fetches parsed
 * with Jackson, an event upload, a cloud backup and clearing stored session values. A caller
 * builds an instance with an index, the coroutine machinery calls create to get a fresh copy bound
 * to a continuation, and invokeSuspend then runs the chosen branch to completion, since every
 * network call blocks and no branch returns a suspension marker. Most network branches read
 * USER_TOKEN_KEY from the key-value store, send it as a parameter and return null on a parse
 * failure. The backup branch turns each outcome into a BackupResult whose diagnostic text comes
 * from buildFailureLog.
 */
package unnamed;

import kotlin.coroutines.Continuation;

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
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.AccountSettingBean;
import com.calvomex.lorlalia.model.BRBackUp;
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
import com.mx.keyvalue.MXKeyValue;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds no state beyond taskIndex, so every copy that create makes with the same index behaves the
 * same way; the arity 2 passed to the super constructor matches the two-argument invoke.
 */
public final class UnregisterRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Branch selector read by create, invoke and invokeSuspend; values 0 to 14 pick named
     * branches, and any other value lands in the default branch, which fetches VIP orders.
     */
    public final int taskIndex;

    /**
     * Only records the continuation and the index, so building an instance does no work until it
     * is invoked.
     */
    public UnregisterRequest(Continuation continuation, int taskIndex) {
        super(2, continuation);
        this.taskIndex = taskIndex;
    }

    /**
     * Builds a new instance for each launch so the lambda can be started more than once. Indices
     * outside 0 to 14 are normalized to 15: an index of 20 yields a copy with taskIndex 15, which
     * invokeSuspend serves from its default branch. The obj argument is ignored because no branch
     * uses a receiver value.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (taskIndex) {
            case 0:
                return new UnregisterRequest(continuation, 0);
            case 1:
                return new UnregisterRequest(continuation, 1);
            case 2:
                return new UnregisterRequest(continuation, 2);
            case 3:
                return new UnregisterRequest(continuation, 3);
            case 4:
                return new UnregisterRequest(continuation, 4);
            case 5:
                return new UnregisterRequest(continuation, 5);
            case 6:
                return new UnregisterRequest(continuation, 6);
            case 7:
                return new UnregisterRequest(continuation, 7);
            case 8:
                return new UnregisterRequest(continuation, 8);
            case 9:
                return new UnregisterRequest(continuation, 9);
            case 10:
                return new UnregisterRequest(continuation, 10);
            case 11:
                return new UnregisterRequest(continuation, 11);
            case 12:
                return new UnregisterRequest(continuation, 12);
            case 13:
                return new UnregisterRequest(continuation, 13);
            case 14:
                return new UnregisterRequest(continuation, 14);
            default:
                return new UnregisterRequest(continuation, 15);
        }
    }

    /**
     * Entry point when the lambda is called with a receiver and a continuation: it creates the
     * bound copy and runs it with Unit as the resumed value. For indices 2, 4 and 11 the branch
     * result is dropped and Unit is returned, which matches what those branches produce anyway;
     * every other index passes the branch result straight through.
     */
    @Override
    public final Object invoke(Object cS, Object c) {
        Continuation continuation = create(cS, (Continuation) c);
        int i = taskIndex;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 1:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 2:
                ((UnregisterRequest) continuation).invokeSuspend(unit);
                return unit;
            case 3:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 4:
                ((UnregisterRequest) continuation).invokeSuspend(unit);
                return unit;
            case 5:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 6:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 7:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 8:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 9:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 10:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 11:
                ((UnregisterRequest) continuation).invokeSuspend(unit);
                return unit;
            case 12:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 13:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            case 14:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
            default:
                return ((UnregisterRequest) continuation).invokeSuspend(unit);
        }
    }

    /**
     * Switches on taskIndex and runs one job synchronously on the calling thread. Each branch
     * first calls throwOnFailure, so a failed result handed in is rethrown before any work starts.
     * str stays empty and is the fallback token text in several branches.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = taskIndex;
        String str = "";
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                ResultKt.throwOnFailure(obj);

                // Builds one BackUpCarInfoItem per stored car, in load order; the list is
                // pre-sized from the car count, or to 10 if the iterable is not a collection.
                Iterable carsAll = (Iterable) CarRepository.instance.loadAllCars();
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(carsAll, 10));
                for (BRCar it : (Iterable<BRCar>) carsAll) {
                    // Every lookup below is keyed by this id, so each item pairs a car only with
                    // its own records.
                    long carId = it.getCAR_UUID();

                    BRFuelRecord lastFuel = AppHolder.fuelRecordStore().findLatestByCarId(carId);
                    // The date is boxed so that a car with no fuel record gives null rather than 0
                    // and drops out of the maximum below.
                    Long fuelDate = lastFuel != null ? Long.valueOf(lastFuel.getDATE()) : null;

                    // The latest expense is found by sorting this car's expenses by date, newest
                    // first, and taking the first; no match gives null.
                    Query expenseQuery = ((ExpenseDao) AppHolder.expenseRecordStore()).box().query()
                            .equal(BRExpenseRecord_.EXP_CAR_ID, carId).orderDesc(BRExpenseRecord_.EXP_DATE)
                            .build();
                    BRExpenseRecord last;
                    // ObjectBox queries hold native resources, so each one is closed on both
                    // paths: on failure closeFinally closes it and the exception is rethrown, and
                    // on success close runs after the read.
                    try {
                        last = (BRExpenseRecord) expenseQuery.findFirst();
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(expenseQuery, e);
                        throw e;
                    }
                    expenseQuery.close();
                    Long expenseDate = last != null ? Long.valueOf(last.getEXP_DATE()) : null;

                    Query incomeQuery = AppHolder.incomeRecordStore().box().query()
                            .equal(BRIncomeRecord_.INC_CAR_ID, carId).orderDesc(BRIncomeRecord_.INC_DATE)
                            .build();
                    BRIncomeRecord last2;
                    try {
                        last2 = (BRIncomeRecord) incomeQuery.findFirst();
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(incomeQuery, e);
                        throw e;
                    }
                    incomeQuery.close();
                    Long incomeDate = last2 != null ? Long.valueOf(last2.getINC_DATE()) : null;

                    // Picks the newest of the three dates and skips missing ones: fuel 100,
                    // expense missing and income 250 give 250, and a car with no records at all
                    // gets 0.
                    Long max = null;
                    for (Long d : new Long[]{fuelDate, expenseDate, incomeDate}) {
                        if (d != null && (max == null || d.longValue() > max.longValue())) {
                            max = d;
                        }
                    }
                    long latestDate = max != null ? max.longValue() : 0L;

                    BRFuelRecord bRFuelRecord = AppHolder.fuelRecordStore().findLatestByCarId(carId);
                    // The odometer comes only from the latest fuel record and is 0 when the car
                    // has none.
                    int odometer = bRFuelRecord != null ? bRFuelRecord.getODOMETER() : 0;

                    int fuelCount = AppHolder.fuelRecordStore().countByCarId(carId);

                    Query expenseCountQuery = ((ExpenseDao) AppHolder.expenseRecordStore()).box().query()
                            .equal(BRExpenseRecord_.EXP_CAR_ID, carId).build();
                    long expenseCount;
                    try {
                        expenseCount = expenseCountQuery.count();
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(expenseCountQuery, e);
                        throw e;
                    }
                    // Counts are narrowed from long to int for BackUpCarInfoItem; a count above
                    // Integer.MAX_VALUE would wrap around.
                    int expenseCountInt = (int) expenseCount;
                    expenseCountQuery.close();

                    Query incomeCountQuery = AppHolder.incomeRecordStore().box().query()
                            .equal(BRIncomeRecord_.INC_CAR_ID, carId).build();
                    long incomeCount;
                    try {
                        incomeCount = incomeCountQuery.count();
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(incomeCountQuery, e);
                        throw e;
                    }
                    incomeCountQuery.close();

                    // The item carries the car itself plus its odometer, the three record counts
                    // and the newest record date.
                    arrayList.add(new BackUpCarInfoItem(it, odometer, fuelCount, expenseCountInt, (int) incomeCount, latestDate));
                }
                return arrayList;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);

                // City list request: "a" selects the action, and an empty or missing stored token
                // is sent as an empty string.
                HashMap hashMap = new HashMap();
                hashMap.put("a", "fetchinitialsorderedcities");
                String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(it)) {
                    it = null;
                }
                hashMap.put("auth_token", it != null ? it : str);

                Object result = null;
                try {
                    // Unlike most branches, the request itself sits inside the try, so an
                    // exception thrown by the call also ends in a null result.
                    String res = HttpClientUtil.get("https://www.fuelapp.example/api/geo/index.php", hashMap, null);
                    // Each branch builds its own mapper with the same setup: the Kotlin module for
                    // Kotlin classes, empty strings read as null objects, and unknown or ignored
                    // JSON fields tolerated so extra server fields do not break parsing.
                    ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                    mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    JsonNode rsNode = mapper.readTree(res);

                    // Only status 0 yields a result. Any other status leaves result null, and a
                    // missing status or cities field throws inside the try, which is caught and
                    // also gives null.
                    if (rsNode.get("status").asInt(-1) == 0) {
                        ArrayList groups = new ArrayList();
                        // The cities object maps each key to an array of cities; each entry
                        // becomes one BRCityGroup whose items all carry that key as firstPy.
                        Iterator<Map.Entry<String, JsonNode>> fields = rsNode.get("cities").fields();
                        if (fields != null) {
                            while (fields.hasNext()) {
                                Map.Entry<String, JsonNode> next = fields.next();

                                String key = next.getKey();
                                ArrayList items = new ArrayList();
                                Object it2 = next.getValue();
                                for (JsonNode element : (Iterable<JsonNode>) it2) {
                                    items.add(mapper.treeToValue(element, BRCityItem.class));
                                }
                                for (BRCityItem item : (ArrayList<BRCityItem>) items) {
                                    item.setFirstPy(key);
                                }
                                groups.add(new BRCityGroup(Objects.requireNonNull(key), items));
                            }
                        }
                        // The groups are returned sorted with ComparatorKey; an empty cities
                        // object gives an empty list, not null.
                        result = kotlin.collections.CollectionsKt.sortedWith(groups, new ComparatorKey((byte) 9));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                // Data fix for expense types, applied only if at least one type still has
                // SPEND_TYPE 0.
                Iterable types = (Iterable) ((ExpenseTypeDao) AppHolder.expenseTypeStore()).findAll();
                Object found = null;
                for (Object element : types) {
                    if (((BRExpenseType) element).getSPEND_TYPE() == 0) {
                        found = element;
                        break;
                    }
                }
                if (found != null) {
                    // Remaps every type, not only the 0 ones: 0 becomes 1 and any other value
                    // becomes 2, so [0, 1, 3] turns into [1, 2, 2]. Because no 0 remains
                    // afterwards, a second run finds nothing and changes nothing. Each type is
                    // saved with its own update call.
                    for (BRExpenseType element : (Iterable<BRExpenseType>) types) {
                        element.setSPEND_TYPE(element.getSPEND_TYPE() == 0 ? 1 : 2);
                        ((ExpenseTypeDao) AppHolder.expenseTypeStore()).update((Object) element);
                    }
                }
                return unit;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                // Fuel price request for the province and city saved in AccountStore; a missing
                // name is sent as an empty string.
                HashMap hashMap = new HashMap();
                String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(it)) {
                    it = null;
                }
                hashMap.put("auth_token", it == null ? "" : it);
                hashMap.put("a", "fetchcityprices");
                String province = AccountStore.getProvinceName();
                hashMap.put("province", province == null ? "" : province);
                String city = AccountStore.getCityName();
                hashMap.put("city", city != null ? city : str);
                // The cache entry is built from one day in milliseconds, 86,400,000, and handed to
                // the GET helper along with the request.
                HttpCacheEntry cacheControl = new HttpCacheEntry(java.util.concurrent.TimeUnit.DAYS.toMillis(1));
                // The request is outside the try, as in most network branches below, so an
                // exception from the call reaches the coroutine's caller; only parsing is guarded.
                String res = HttpClientUtil.get("https://www.fuelapp.example/api/fprice/index.php", hashMap, cacheControl);
                ObjectMapper mapper2 = ExtensionsKt.jacksonObjectMapper();
                mapper2.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper2.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper2.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper2.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    // A parse failure is logged and gives null instead of a BRFuelPrice.
                    return mapper2.treeToValue(mapper2.readTree(res), BRFuelPrice.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 4: {
                ResultKt.throwOnFailure(obj);
                // Event upload: loads every stored event through a query that is closed on both
                // paths.
                Query queryBuilder2 = ((Box) ((BoxHolder) AppHolder.boxLazy.getValue()).box.getValue()).query().build();
                List events;
                try {
                    events = queryBuilder2.find();
                } catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(queryBuilder2, e);
                    throw e;
                }
                queryBuilder2.close();

                // Uploads only once at least 5 events are stored; with 4 or fewer the branch
                // returns Unit and the events stay where they are.
                if (events.size() >= 5) {
                    BackupManager backupManager = BackupManager.INSTANCE;
                    HashMap hashMap = new HashMap();
                    String token = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                    // Unlike the other branches, an empty token is put into the map as null here,
                    // not as an empty string.
                    hashMap.put("auth_token", TextUtils.isEmpty(token) ? null : token);
                    hashMap.put("events", events);
                    // The token and the events list are serialized together as one JSON document,
                    // written to event.json in the cache directory and sent as a file part.
                    String eventsJson = ViewUtils.toJson(hashMap);
                    ArrayList items = MyApp.activityStack;
                    File cacheDir = AppContext.get().getCacheDir();
                    File file = new File(cacheDir, "event.json");
                    // A blank JSON string skips the write and the upload alike.
                    if (!kotlin.text.StringsKt.isBlank(eventsJson)) {
                        byte[] bytes = eventsJson.getBytes(kotlin.text.Charsets.UTF_8);
                        // 先把事件写入缓存文件，写入失败则不上传
                        FileOutputStream stream = null;
                        boolean written = false;
                        try {
                            stream = new FileOutputStream(file);
                            stream.write(bytes);
                            written = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // The multipart POST happens only after the file was fully written; the
                        // stream is closed in finally whether or not the write worked.
                        if (written) {
                            HashMap files = new HashMap();
                            files.put("batchevents", file);
                            String res = HttpClientUtil.postMultipart("https://www.fuelapp.example/api/xxevent.php", files);
                            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                            mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                            try {
                                // A null tree, a non-zero status or a parse exception each return
                                // Unit and keep the events, so they are sent again on a later run.
                                JsonNode node = mapper.readTree(res);
                                if (node == null) {
                                    return unit;
                                }
                                if (node.get("status").asInt(-1) != 0) {
                                    return unit;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return unit;
                            }
                            // After a status 0 reply, only the events in the uploaded snapshot are
                            // removed, by their box ids; events stored after the query ran are
                            // kept for the next upload.
                            BoxHolder holder = (BoxHolder) AppHolder.boxLazy.getValue();
                            Box eventBox = (Box) holder.box.getValue();
                            ArrayList<Long> ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable) events, 10));
                            for (XXEventBean bean : (Iterable<XXEventBean>) events) {
                                ids.add(Long.valueOf(bean.getBox_id()));
                            }
                            eventBox.removeByIds(ids);
                            return unit;
                        }
                    }
                }
                return unit;
            }
            case 5: {
                ResultKt.throwOnFailure(obj);
                HashMap hashMap = new HashMap();
                // Requests the detail of the latest order through a form POST, with the source
                // fixed by source_id and source_type.
                hashMap.put("a", "detailByResourceId");
                String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(it)) {
                    it = null;
                }
                hashMap.put("auth_token", it != null ? it : str);
                hashMap.put("source_id", "latest");
                hashMap.put("source_type", "tuanyou");
                String response = HttpClientUtil.postForm("https://www.fuelapp.example/api/jiayou/", hashMap, null);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    JsonNode node = mapper.readTree(response);
                    StationCsptOrderBean bean = mapper.treeToValue(node, StationCsptOrderBean.class);
                    // Returns the bean only when its success flag is set; an unsuccessful reply or
                    // a parse error gives null.
                    return bean.success() ? bean : null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 6: {
                ResultKt.throwOnFailure(obj);

                HashMap hashMap = new HashMap();
                // Fetches the brief list of recent orders and returns the text of each element of
                // the reply's list array.
                hashMap.put("a", "recentOrderBriefList");
                String xxToken = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(xxToken)) {
                    xxToken = null;
                }
                hashMap.put("auth_token", xxToken != null ? xxToken : str);

                String res = HttpClientUtil.postForm("https://www.fuelapp.example/api/jiayou/", hashMap, null);
                ObjectMapper mapper_3 = ExtensionsKt.jacksonObjectMapper();
                mapper_3.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper_3.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper_3.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper_3.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    JsonNode listNode = mapper_3.readTree(res).get("list");
                    // A reply without a list field gives null, while an empty array gives an empty
                    // list.
                    if (listNode != null) {
                        ArrayList list = new ArrayList();
                        for (JsonNode item : (Iterable<JsonNode>) listNode) {
                            String it2 = item.asText();
                            if (it2 != null) {
                                list.add(it2);
                            }
                        }
                        return list;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 7: {
                ResultKt.throwOnFailure(obj);

                // Cloud backup: the network type and login state are captured first because every
                // failure log below reports them.
                ArrayList items = MyApp.activityStack;
                NetworkType netType = NetworkTypeHelper.networkType(AppContext.get());
                String token = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                // Logged in means the stored token is non-empty; a null or empty token counts as
                // logged out.
                boolean isBlank = TextUtils.isEmpty(TextUtils.isEmpty(token) ? null : token);
                boolean isLoggedIn = !isBlank;

                BackupManager backupManager = BackupManager.INSTANCE;
                // Without local backup data there is nothing to send, so the branch returns an
                // EMPTY_DATA result with no network call and no request id.
                BRBackUp backup = BackupRepository.getLocalBackUpData();
                if (backup == null) {
                    RequestStatus emptyType = RequestStatus.EMPTY_DATA;
                    String log = UnregisterRequest.buildFailureLog(netType, isLoggedIn, emptyType, (String) null, (String) null, "本地备份数据组装失败（getLocalBackUpData 返回空）");
                    return new BackupResult(false, emptyType, "本地备份数据为空", log);
                }

                // First part of the request id: the current time in milliseconds.
                long reqSecHash = System.currentTimeMillis();

                // 在 [0, 0x1000000) 内取随机数，作为请求ID的后缀
                kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, 16777216);
                kotlin.random.Random random = kotlin.random.Random.Default;
                int reqSalt;
                try {
                    kotlin.random.Random random2 = kotlin.random.Random.Default;
                    // The range holds 16,777,216 values and its last value is below
                    // Integer.MAX_VALUE, so the first arm runs and draws nextInt(0, 16777216); the
                    // other arms and the empty-range throw apply only to ranges this code does not
                    // build.
                    if (!range.isEmpty()) {
                        int last = range.getLast();
                        int first = range.getFirst();
                        reqSalt = last < Integer.MAX_VALUE ? kotlin.random.Random.Default.nextInt(first, last + 1)
                                : first > Integer.MIN_VALUE ? kotlin.random.Random.Default.nextInt(first - 1, last) + 1
                                : kotlin.random.Random.Default.nextInt();
                    } else {
                        throw new IllegalArgumentException("Cannot get random in empty range: " + range);
                    }
                } catch (IllegalArgumentException e) {
                    throw new java.util.NoSuchElementException(e.getMessage());
                }
                kotlin.text.CharsKt.checkRadix(16);
                // The salt in hex has at most 6 digits and is left-padded with zeros to exactly 6:
                // 2748 becomes abc and then 000abc, so the id reads as the millis followed by
                // -000abc.
                String reqSaltStr = Integer.toString(reqSalt, 16);

                String uniqueId = reqSecHash + "-" + kotlin.text.StringsKt.padStart(reqSaltStr, 6, '0');

                // Form fields are the action bjsondata, the token under authToken, the backup
                // serialized as JSON under data, and the request id under reqcode; the token is
                // sent empty when logged out.
                HashMap params = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("a", "bjsondata"));
                String token3;

                if (!isBlank) {
                    token3 = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                    if (TextUtils.isEmpty((CharSequence) token3)) {
                        token3 = null;
                    }
                    if (token3 == null) {
                        token3 = "";
                    }
                } else {
                    token3 = "";
                }
                params.put("authToken", token3);
                String dataJStr = ViewUtils.toJson(backup);
                params.put("data", dataJStr);

                params.put("reqcode", uniqueId);
                // putRequestCode receives the map after reqcode is set and before the form body is
                // built, so anything it puts into the map ends up in the body.
                HttpClientUtil.putRequestCode(params);

                FormBody.Builder bodyFormBdr = new FormBody.Builder();
                // Every map entry becomes a form field; the value is joined onto an empty string,
                // so a null value would be sent as the text null.
                if (params.size() > 0) {
                    Iterator iterator_1 = params.entrySet().iterator();
                    while (iterator_1.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator_1.next();

                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        bodyFormBdr.add(key, "" + value);
                    }
                }

                // POSTs to the backup endpoint with no-cache set, so the upload is not answered
                // from a cached response.
                Request request = new Request.Builder().url("https://www.fuelapp.example/api/backup.php")
                        .cacheControl((new CacheControl.Builder()).noCache().build())
                        .post(bodyFormBdr.build())
                        .build();

                Response response = null;
                HttpResult httpResult;
                try {
                    // Runs the call synchronously on this thread. The body is read into a string
                    // before the finally block closes the response, because it cannot be read
                    // after the close.
                    response = HttpClientUtil.buildClient().newCall(request).execute();
                    ResponseBody body = response.body();
                    String respBodyAsStr = body != null ? body.string() : null;
                    int responseCode = response.code();
                    httpResult = new HttpResult(responseCode, respBodyAsStr, null, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String simpleName = ex.getClass().getSimpleName();
                    String message = ex.getMessage();
                    httpResult = new HttpResult(-1, null, simpleName, message);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }

                // Any HTTP code with a non-blank body is parsed, error codes included; code -1 or
                // a blank body falls through to the network-error result below.
                int serverRespCode = httpResult.code;
                if (serverRespCode != -1) {
                    String respContent4 = httpResult.body;
                    if (respContent4 != null && !kotlin.text.StringsKt.isBlank(respContent4)) {
                        ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                        mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                        BRBaseModel parsed;
                        try {
                            JsonNode node = mapper.readTree(respContent4);
                            parsed = mapper.treeToValue(node, BRBaseModel.class);
                            if (parsed != null && parsed.success()) {
                                JsonNode versionNode;
                                String versionStr;
                                Integer versionNew;
                                int newVersion;
                                // The new backup version comes from backupVersion in the reply and
                                // defaults to 1 when the field is missing or not an integer, so
                                // "7" gives 7 and "abc" gives 1.
                                if (node != null && (versionNode = node.get("backupVersion")) != null
                                        && (versionStr = versionNode.asText()) != null
                                        && (versionNew = kotlin.text.StringsKt.toIntOrNull(versionStr)) != null) {
                                    newVersion = versionNew;
                                } else {
                                    newVersion = 1;
                                }
                                String versionText = "" + newVersion;
                                // The version is stored as text under BACKUP_VERSION_KEY, skipped
                                // if the store is not set up, and the backup manager is marked
                                // synced before the success result is returned.
                                MXKeyValue keyValue = KeyValueUtils.keyValueStore;
                                if (keyValue != null) {
                                    keyValue.set("BACKUP_VERSION_KEY", versionText, null);
                                }
                                CloudBackupManager.INSTANCE.setSynced(true);
                                Integer.valueOf(newVersion);
                                return new BackupResult(true, RequestStatus.NONE, "备份成功", "");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            parsed = null;
                        }

                        // Reached when parsing threw or produced null; the log gets the HTTP
                        // status, the request id and the first 200 characters of the body.
                        if (parsed == null) {
                            String httpLabel = kotlin.jvm.internal.Intrinsics.stringPlus("HTTP ", serverRespCode);
                            String responseSnippet = "响应片段：".concat(kotlin.text.StringsKt.take(respContent4, 200));
                            RequestStatus parseType = RequestStatus.PARSE_ERROR;
                            String logStr = UnregisterRequest.buildFailureLog(netType, isLoggedIn, parseType, httpLabel, uniqueId, responseSnippet);
                            return new BackupResult(false, parseType, "数据解析失败", logStr);
                        }

                        // A parsed reply without success counts as a server rejection. Its error
                        // code is code if present, otherwise status, otherwise none: code missing
                        // with status 3 gives "3".
                        String reason = parsed.getMessage();
                        if (reason == null) {
                            reason = "";
                        }
                        Integer parsedCode = parsed.getCode();
                        String strCode;
                        if (parsedCode != null) {
                            strCode = String.valueOf(parsedCode.intValue());
                        } else {
                            Integer status = parsed.getStatus();
                            strCode = status != null ? String.valueOf(status.intValue()) : null;
                        }
                        // A blank server message is replaced by a generic failure text for
                        // display, while the log keeps the original message, possibly empty.
                        String hint = kotlin.text.StringsKt.isBlank(reason) ? "服务器返回失败" : reason;
                        RequestStatus rejectType = RequestStatus.SERVER_REJECT;
                        String logStr_ = UnregisterRequest.buildFailureLog(netType, isLoggedIn, rejectType, strCode, uniqueId, reason);
                        return new BackupResult(false, rejectType, hint, logStr_);
                    }
                }

                // Reached when the call threw or the body was blank; an Unknown network type is
                // reported as no network and any other type as a network error.
                RequestStatus errType = (netType == NetworkType.Unknown)
                        ? RequestStatus.NO_NETWORK : RequestStatus.NETWORK_ERROR;

                //显示用前缀：HTTP状态码 或 异常类名
                String statusLabel = null;
                if (serverRespCode != -1) {
                    statusLabel = kotlin.jvm.internal.Intrinsics.stringPlus("HTTP ", serverRespCode);
                } else {
                    String errorName = httpResult.errorName;
                    if (errorName != null && !kotlin.text.StringsKt.isBlank(errorName)) {
                        statusLabel = errorName;
                    }
                }

                // The reason is the exception message when there is one; a blank reason is
                // replaced in the log by a no-response text.
                String reason = "";
                String errorMessage = httpResult.errorMessage;
                if (errorMessage != null) {
                    reason = errorMessage;
                }
                String varFailLog = UnregisterRequest.buildFailureLog(netType, isLoggedIn, errType, statusLabel, uniqueId,
                        kotlin.text.StringsKt.isBlank(reason) ? "无网络响应" : reason);
                return new BackupResult(false, errType, "网络连接失败", varFailLog);
            }
            case 8:
                ResultKt.throwOnFailure(obj);
                return CarRepository.instance.getFuelType2();
            case 9: {
                ResultKt.throwOnFailure(obj);

                // Rank summary for the currently selected car, which is identified by its CAR_UUID
                // sent as text.
                HashMap hashMap = new HashMap();
                String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(it)) {
                    it = null;
                }
                hashMap.put("auth_token", it != null ? it : str);
                hashMap.put("uuid", String.valueOf(CarRepository.instance.getSelectedCar().getCAR_UUID()));
                hashMap.put("a", "carownerranksummary");
                String res22 = HttpClientUtil.postForm("https://www.fuelapp.example/api/fci.php", hashMap, null);
                ObjectMapper mapper6 = ExtensionsKt.jacksonObjectMapper();
                mapper6.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper6.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper6.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper6.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    // A parse failure gives null instead of a CsptBadgeInfo.
                    return mapper6.treeToValue(mapper6.readTree(res22), CsptBadgeInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 10: {
                ResultKt.throwOnFailure(obj);
                // Upgrade info is kept in NetworkTypeHelper.cachedUpgradeInfo, so once a
                // successful reply has been stored, later runs return it without a request.
                BRUpgradeInfo info = NetworkTypeHelper.cachedUpgradeInfo;
                if (info == null) {
                    HashMap hashMap = new HashMap();
                    String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                    if (TextUtils.isEmpty(it)) {
                        it = null;
                    }
                    hashMap.put("auth_token", it != null ? it : str);
                    hashMap.put("version", "2");
                    hashMap.put("a", "query_most_recent_version_info");
                    hashMap.put("os_name", "android");
                    hashMap.put("app_version", DeviceInfoHelper.getVersionName());
                    String response = HttpClientUtil.postForm("https://www.fuelapp.example/api/app_upgrade/", hashMap, null);
                    ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                    mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    try {
                        info = mapper.treeToValue(mapper.readTree(response), BRUpgradeInfo.class);
                        // Only a successful reply is cached. An unsuccessful one clears the cache
                        // but is still returned, and a parse error returns null and leaves the
                        // cache as it was.
                        if (info.success()) {
                            NetworkTypeHelper.cachedUpgradeInfo = info;
                        } else {
                            NetworkTypeHelper.cachedUpgradeInfo = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return info;
            }
            case 11: {
                ResultKt.throwOnFailure(obj);
                // Clears stored session values: legacy keys are migrated first, so the blanking
                // below is the last write to these keys here. Then the access token, user token,
                // account info, location and NO_AD_DATE_KEY are set to empty strings; if the store
                // is not initialized, nothing is cleared.
                KeyValueUtils.migrateLegacyKeys();
                MXKeyValue keyValue = KeyValueUtils.keyValueStore;
                if (keyValue != null) {
                    keyValue.set("ACCESS_TOKEN_KEY", "", null);
                }
                MXKeyValue keyValue1 = KeyValueUtils.keyValueStore;
                if (keyValue1 != null) {
                    keyValue1.set("USER_TOKEN_KEY", "", null);
                }
                MXKeyValue keyValue2 = KeyValueUtils.keyValueStore;
                if (keyValue2 != null) {
                    keyValue2.set("ACCOUNT_INFO_KEY", "", null);
                }
                MXKeyValue keyValue3 = KeyValueUtils.keyValueStore;
                if (keyValue3 != null) {
                    keyValue3.set("USER_LOCATION_KEY", "", null);
                }
                MXKeyValue keyValue4 = KeyValueUtils.keyValueStore;
                if (keyValue4 != null) {
                    keyValue4.set("NO_AD_DATE_KEY", "", null);
                }
                return unit;
            }
            case 12: {
                ResultKt.throwOnFailure(obj);
                HashMap hashMap = new HashMap();
                // Fetches account settings; with status 0 the data object is parsed, saved as JSON
                // under ACCOUNT_SETTING_KEY and returned.
                hashMap.put("a", "fetch");
                String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(it)) {
                    it = null;
                }
                hashMap.put("auth_token", it != null ? it : "");
                String response = HttpClientUtil.get("https://www.fuelapp.example/api/account_settings.php", hashMap, null);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    JsonNode rs = mapper.readTree(response);
                    if (rs.get("status").asInt(-1) == 0) {
                        AccountSettingBean accountSettingBean = mapper.treeToValue(rs.get("data"), AccountSettingBean.class);
                        // When the parsed bean is null, nothing is stored and null is returned;
                        // any status other than 0 also gives null.
                        if (accountSettingBean != null) {
                            String settingJson = ViewUtils.toJson(accountSettingBean);
                            MXKeyValue keyValue = KeyValueUtils.keyValueStore;
                            if (keyValue != null) {
                                keyValue.set("ACCOUNT_SETTING_KEY", settingJson, null);
                            }
                        }
                        return accountSettingBean;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 13: {
                ResultKt.throwOnFailure(obj);
                HashMap hashMap2 = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("a", "base_url"));
                String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(it)) {
                    it = null;
                }
                hashMap2.put("auth_token", it != null ? it : "");
                // The cache entry is built from four hours in milliseconds, 14,400,000; on status
                // 0 the data field is returned as text, otherwise null.
                HttpCacheEntry cacheConfig = new HttpCacheEntry(java.util.concurrent.TimeUnit.HOURS.toMillis(4));
                String response = HttpClientUtil.get("https://www.fuelapp.example/api/cspt_remark_img.php", hashMap2, cacheConfig);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    JsonNode rs = mapper.readTree(response);
                    if (rs.get("status").asInt(-1) == 0) {
                        return rs.get("data").asText();
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            case 14: {
                ResultKt.throwOnFailure(obj);
                HashMap hashMap = new HashMap();
                String it = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(it)) {
                    it = null;
                }
                // Account deletion request; the token goes under authToken here, not auth_token.
                hashMap.put("authToken", it != null ? it : "");
                String response2 = HttpClientUtil.get("https://www.fuelapp.example/api/unregister_account.php", hashMap, null);
                // A null response gives null. A parsed reply is returned whatever its success
                // flag, leaving that check to the caller.
                if (response2 != null) {
                    ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                    mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    try {
                        return mapper.treeToValue(mapper.readTree(response2), BRBaseModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }
            default: {
                ResultKt.throwOnFailure(obj);

                // Default branch, also reached by any index normalized to 15: queries the VIP
                // order list.
                HashMap hashMap = new HashMap();
                String xxToken = KeyValueUtils.readPref("USER_TOKEN_KEY", (String) null);
                if (TextUtils.isEmpty(xxToken)) {
                    xxToken = null;
                }
                hashMap.put("auth_token", xxToken != null ? xxToken : str);
                hashMap.put("a", "query_orders");
                hashMap.put("os_name", "android");

                String response = HttpClientUtil.postForm("https://www.fuelapp.example/api/vip/index.php", hashMap, null);
                try {
                    ObjectMapper mapper3 = ExtensionsKt.jacksonObjectMapper();
                    mapper3.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    mapper3.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    mapper3.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper3.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    // Each element of order_list becomes an Order_list. A missing order_list
                    // throws inside the try and gives null, and the list is pre-sized to 10
                    // because a JsonNode is not a Collection.
                    JsonNode dataNode = mapper3.readTree(response).get("order_list");
                    ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dataNode, 10));

                    Iterator<JsonNode> iterator2 = dataNode.iterator();
                    while (iterator2.hasNext()) {
                        JsonNode orderListNode = iterator2.next();
                        list.add(mapper3.treeToValue(orderListNode, Order_list.class));
                    }
                    return list;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    /** 组装备份失败时展示的诊断信息 */
    public static final String buildFailureLog(NetworkType netType, boolean isLoggedIn,
                                               RequestStatus errType, String statusLabel, String uniqueId, String reason) {

        // Builds the log line by line. The failure type always comes first, then the error code,
        // request id and reason only when non-blank, then time, app version, network label and
        // login state, with no newline after the last line. reason must be non-null because
        // isBlank is called on it directly; every call in this class passes a non-null value.
        String typeText = "失败类型：".concat(errType.message);
        StringBuilder sb = new StringBuilder(typeText);
        sb.append('\n');
        if (statusLabel != null && !kotlin.text.StringsKt.isBlank(statusLabel)) {
            sb.append("错误码：".concat(statusLabel));
            sb.append('\n');
        }
        if (uniqueId != null && !kotlin.text.StringsKt.isBlank(uniqueId)) {
            sb.append("请求ID：".concat(uniqueId));
            sb.append('\n');
        }
        // The EMPTY_DATA call passes no label and no id, so its log has six lines: type, reason,
        // time, version, network and login.
        if (!kotlin.text.StringsKt.isBlank(reason)) {
            sb.append("说明：".concat(reason));
            sb.append('\n');
        }

        // The time is taken when the log is built, not when the request was sent, and is formatted
        // as yyyy-MM-dd HH:mm:ss.
        String currentDateString = ViewUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        String verName = DeviceInfoHelper.getVersionName();
        String tipStr = isLoggedIn ? "已登录" : "未登录";
        return sb.append("时间：".concat(currentDateString)).append('\n')
                .append("版本：".concat(verName)).append('\n')
                .append("网络：".concat(netType.label)).append('\n')
                .append("登录：".concat(tipStr)).toString();
    }
}
