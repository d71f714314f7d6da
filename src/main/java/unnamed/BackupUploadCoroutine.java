/*
 * Runs one of two coroutine bodies, chosen by the variant byte. Variant 0 copies the shared income
 * records into the shared income table and checks for cancellation before each record. The other
 * variant reads login state and network state, copies the sync store, and loads the local backup.
 * It then posts that backup as a form to the backup endpoint. Every outcome becomes one
 * BackupResult: empty local data, a network failure, a parse failure, a server rejection or
 * success. The failure results carry a detail text built by buildFailureDetail. On success the
 * returned backup version is saved, the sync store is updated and the pending-backup flag is
 * cleared.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.BRBackUp;
import com.calvomex.lorlalia.model.BRBaseModel;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRIncomeRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Variant 0 copies the income records into the income table; any other variant uploads
 * the local backup and reports the outcome as a {@link BackupResult}.
 */
public final class BackupUploadCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the value handed to create. invokeSuspend casts it to CoroutineScope, so it must be
     * set before the body runs.
     */
    public Object scope;
    /**
     * Only 0 is checked: 0 selects the income copy, and every other value selects the backup
     * upload.
     */
    public final byte variant;

    public BackupUploadCoroutine(int arity, Continuation continuation, byte variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    /**
     * Builds a newline-separated report, one labelled line per item. The status message comes
     * first. The error code, request id and message lines follow, each left out when blank, and
     * the error code and request id lines also when null. Time, version, network label and login
     * state are always appended, with no newline after the last line. For example, with a null
     * error code and request id and a blank message, the report has five lines.
     */
    public static final String buildFailureDetail(NetworkState networkState, boolean isLoggedIn, RequestStatus status, String errorCode, String requestCode, String message) {
        StringBuilder sb = new StringBuilder("失败类型：".concat(status.message));
        sb.append('\n');
        if (errorCode != null && !StringUtils.isBlank(errorCode)) {
            sb.append("错误码：".concat(errorCode));
            sb.append('\n');
        }
        if (requestCode != null && !StringUtils.isBlank(requestCode)) {
            sb.append("请求ID：".concat(requestCode));
            sb.append('\n');
        }
        if (!StringUtils.isBlank(message)) {
            sb.append("说明：".concat(message));
            sb.append('\n');
        }
        // The time is taken at the moment the report is built, not when the request was sent.
        sb.append("时间：".concat(ViewUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
        sb.append('\n');
        sb.append("版本：".concat(CornerTreatment.getVersionName()));
        sb.append('\n');
        sb.append("网络：".concat(networkState.label));
        sb.append('\n');
        sb.append("登录：".concat(isLoggedIn ? "已登录" : "未登录"));
        return sb.toString();
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy is made with the same variant, except that any non-zero variant is normalised
        // to 1. The copy stores the scope so its body can read it.
        switch (variant) {
            case 0:
                {
                    BackupUploadCoroutine coroutine = new BackupUploadCoroutine(2, continuation, (byte) 0);
                    coroutine.scope = value;
                    return coroutine;
                }
            default:
                {
                    BackupUploadCoroutine coroutine = new BackupUploadCoroutine(2, continuation, (byte) 1);
                    coroutine.scope = value;
                    return coroutine;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            // The income copy is run on a fresh instance and its result is dropped, so callers of
            // variant 0 always get Unit.
            case 0:
                {
                    ((BackupUploadCoroutine) this.create(scope, continuation)).invokeSuspend(UnitValue.INSTANCE);
                    return UnitValue.INSTANCE;
                }
            default:
                // For the upload, the BackupResult from the fresh instance is passed back to the
                // caller.
                return ((BackupUploadCoroutine) this.create(scope, continuation)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        switch (variant) {
            case 0:
                {
                    // Rethrows if the resumed value is a failure, before any work starts.
                    KotlinRuntime.throwOnFailure(result);
                    Iterator iterator = NetworkSyncManager.incomeRecords.iterator();
                    while (iterator.hasNext()) {
                        BRIncomeRecord record = (BRIncomeRecord) iterator.next();
                        // Checks the scope between records, so a cancelled job stops partway
                        // through and leaves the table partly filled.
                        JobUtils.ensureActive(scope);
                        record.getINC_INCOME();
                        record.getINC_INCOME();
                        // Each record is keyed by its date and type. A later record with the same
                        // pair overwrites an earlier one in the table, provided the table keeps
                        // one value per key.
                        NetworkSyncManager.incomeTable.put(record.getINC_DATE(), record.getINC_TYPE(), record.getINC_INCOME());
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    KotlinRuntime.throwOnFailure(result);
                    ArrayList items = MyApp.items;
                    NetworkState networkState = NetworkUtils.getNetworkState(AppContext.get());
                    String token = PrefStore.getString("USER_TOKEN_KEY", null);
                    // A null or empty token counts as logged out. isLoggedIn is used only in the
                    // failure reports.
                    boolean empty = TextUtils.isEmpty(TextUtils.isEmpty(token) ? null : token);
                    boolean isLoggedIn = !empty;
                    LazyValue holder = SyncStateStore.holder;
                    SyncStateStore store = SyncStores.get();
                    SyncSnapshot snapshot;
                    // The store's state and a copy of its entries are read under the store's lock.
                    // This gives a consistent snapshot taken before the upload, and that snapshot
                    // is later handed to onBackupSucceeded.
                    synchronized (store) {
                        snapshot = new SyncSnapshot(store.state, new HashMap<>(store.entries));
                    }
                    BackupRepository repository = BackupRepository.INSTANCE;
                    BRBackUp backup = BackupRepository.getLocalBackUpData();
                    BackupResult backupResult;
                    // When no local backup can be assembled, an EMPTY_DATA result is returned and
                    // no request is sent.
                    if (backup == null) {
                        RequestStatus status;
                        backupResult = new BackupResult(false, status = RequestStatus.EMPTY_DATA, "\u672c\u5730\u5907\u4efd\u6570\u636e\u4e3a\u7a7a",
                                buildFailureDetail(networkState, isLoggedIn, status, null, null,
                                "\u672c\u5730\u5907\u4efd\u6570\u636e\u7ec4\u88c5\u5931\u8d25\uff08getLocalBackUpData \u8fd4\u56de\u7a7a\uff09"));
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The range is 0 to 16777215. That is the largest value with six hex
                        // digits, so the hex text is never longer than six characters.
                        IntSpan range = Ranges.until(0, 16777216);
                        RandomSource random = RandomHolder.DEFAULT;
                        int randomValue;
                        try {
                            if (!range.isEmpty()) {
                                int last = range.last;
                                int first = range.first;
                                // For this range, last is below Integer.MAX_VALUE, so the first
                                // branch runs: nextInt(0, 16777216).
                                randomValue = last < Integer.MAX_VALUE ? RandomHolder.DEFAULT.nextInt(first, last + 1)
                                        : first > Integer.MIN_VALUE ? RandomHolder.DEFAULT.nextInt(first - 1, last) + 1 : RandomHolder.DEFAULT.nextInt();
                            } else {
                                Errors.raiseForRange(range, "Cannot get random in empty range: ");
                                randomValue = 0;
                            }
                        } catch (IllegalArgumentException e) {
                            Errors.raise(e.getMessage());
                            return null;
                        }
                        KotlinRuntime.checkRadix(16);
                        String hex = Integer.toString(randomValue, 16);
                        // Request id: timestamp plus six hex digits
                        String requestCode = currentTimeMillis + "-" + StringUtils.padStart(6, hex);
                        HashMap map = Maps.hashMapOf("a", "bjsondata");
                        String authToken;
                        // The token is read again and any null or empty value is turned into "".
                        // This way the form always gets a string for authToken.
                        if (!empty) {
                            authToken = PrefStore.getString("USER_TOKEN_KEY", null);
                            if (TextUtils.isEmpty(authToken)) {
                                authToken = null;
                            }
                            if (authToken == null) {
                                authToken = "";
                            }
                        } else {
                            authToken = "";
                        }
                        map.put("authToken", authToken);
                        map.put("data", ViewUtils.toJson(backup));
                        map.put("reqcode", requestCode);
                        // Shared parameters are added to the same map after the request fields,
                        // before the form is built from it.
                        HttpHelper.addCommonParams(map);
                        FormBody.Builder formBuilder = new FormBody.Builder();
                        if (map.size() > 0) {
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                // Every entry becomes one form field. The value is cast to String,
                                // and the concatenation turns a null value into the text "null".
                                formBuilder.add((String) entry.getKey(), "" + (String) entry.getValue());
                            }
                        }
                        Request.Builder requestBuilder = new Request.Builder()
                                .url("https://sync.example/api/backup.php");
                        // no-cache makes the client revalidate instead of answering from a cached
                        // response.
                        CacheControl cacheControl = new CacheControl.Builder().noCache().build();
                        Request request = requestBuilder.cacheControl(cacheControl).post(formBuilder.build()).build();
                        HttpResult httpResult;
                        Response response = null;
                        try {
                            // The call is made synchronously on the coroutine's current thread.
                            response = HttpHelper.getClient().newCall(request).execute();
                            ResponseBody body = response.body();
                            // The body is read before the response is closed in finally. Reading
                            // it after close would fail.
                            String bodyText = body != null ? body.string() : null;
                            httpResult = new HttpResult(response.code(), bodyText, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception is recorded as code -1 together with the exception's
                            // class name and message. The failure is then handled below in the
                            // same way as a blank response.
                            httpResult = new HttpResult(-1, null, e.getClass().getSimpleName(), e.getMessage());
                        } finally {
                            if (response != null) {
                                response.close();
                            }
                        }
                        if (httpResult.code != -1) {
                            String responseBody = httpResult.body;
                            // A response with a code but a blank body skips parsing and is
                            // reported as a network failure below.
                            if (responseBody != null && !StringUtils.isBlank(responseBody)) {
                                String bodyText = httpResult.body == null ? "" : httpResult.body;
                                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                                MapperSetup.configure(512, mapper);
                                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                                // The mapper is lenient: unknown or ignored fields do not cause
                                // errors, and an empty string in place of an object reads as null.
                                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                                BRBaseModel model;
                                try {
                                    JsonNode node = mapper.readTree(bodyText);
                                    model = mapper.treeToValue(node, BRBaseModel.class);
                                    if (model != null && model.success()) {
                                        int version;
                                        JsonNode versionNode;
                                        String versionText;
                                        Integer parsedVersion;
                                        // The version comes from the backupVersion field when it
                                        // parses as an int. It is 1 when the field is missing or
                                        // not numeric; for example "7" gives 7 and "abc" gives 1.
                                        if (node != null && (versionNode = node.get("backupVersion")) != null
                                                && (versionText = versionNode.asText()) != null
                                                && (parsedVersion = StringParsing.toIntOrNull(versionText)) != null) {
                                            version = parsedVersion;
                                        } else {
                                            version = 1;
                                        }
                                        PrefStore.putString("BACKUP_VERSION_KEY", "" + version);
                                        try {
                                            LazyValue storeHolder = SyncStateStore.holder;
                                            SyncStateStore syncStore = SyncStores.get();
                                            List<BRCar> cars = backup.getCars();
                                            Iterable iterable = (Iterable) (cars == null ? EmptyItems.INSTANCE : cars);
                                            // The capacity comes from the car collection's size,
                                            // with 10 used as the default.
                                            ArrayList list = new ArrayList<>(CollectionSizes.orDefault(iterable, 10));
                                            for (BRCar car : (Iterable<BRCar>) iterable) {
                                                long carUuid = car.getCAR_UUID();
                                                list.add(Long.valueOf(carUuid));
                                            }
                                            // The server reply, the uploaded car UUIDs and the
                                            // snapshot taken before the upload are passed on
                                            // together.
                                            syncStore.onBackupSucceeded(node, list, snapshot);
                                        } catch (Throwable e) {
                                            // Sync state update failures do not fail the backup
                                        }
                                        BackupSettings settings = BackupSettings.INSTANCE;
                                        // Cleared only on success. Every failure path returns
                                        // without touching the pending flag.
                                        BackupSettings.pendingBackup.setValue(settings, BackupSettings.properties[0], Boolean.FALSE);
                                        return new BackupResult(true, RequestStatus.NONE, "\u5907\u4efd\u6210\u529f", "");
                                    }
                                } catch (Exception e) {
                                    // A parse exception is turned into a null model, so both a bad
                                    // body and a null treeToValue result lead to PARSE_ERROR.
                                    e.printStackTrace();
                                    model = null;
                                }
                                if (model == null) {
                                    RequestStatus status;
                                    return new BackupResult(false, status = RequestStatus.PARSE_ERROR, "\u6570\u636e\u89e3\u6790\u5931\u8d25",
                                            buildFailureDetail(networkState, isLoggedIn, status, Texts.withPrefix(httpResult.code, "HTTP "), requestCode,
                                            "\u54cd\u5e94\u7247\u6bb5\uff1a".concat(StringUtils.take(200, bodyText))));
                                }
                                String message = model.getMessage();
                                String serverMessage = message == null ? "" : message;
                                Integer code = model.getCode();
                                String errorCode;
                                // The server's code is preferred, then its status; when neither is
                                // present the error code line is left out.
                                if (code != null) {
                                    errorCode = String.valueOf(code.intValue());
                                } else {
                                    Integer serverStatus = model.getStatus();
                                    errorCode = serverStatus != null ? String.valueOf(serverStatus.intValue()) : null;
                                }
                                RequestStatus status = RequestStatus.SERVER_REJECT;
                                // A blank server message is replaced by a fixed title.
                                String title = StringUtils.isBlank(serverMessage) ? "\u670d\u52a1\u5668\u8fd4\u56de\u5931\u8d25" : serverMessage;
                                String detail = buildFailureDetail(networkState, isLoggedIn, status, errorCode, requestCode, serverMessage);
                                return new BackupResult(false, status, title, detail);
                            }
                        }
                        // An unknown network state is reported as no network; any other state is
                        // reported as a network error.
                        RequestStatus status = networkState == NetworkState.Unknown ? RequestStatus.NO_NETWORK : RequestStatus.NETWORK_ERROR;
                        int httpCode = httpResult.code;
                        String errorCode;
                        if (httpCode != -1) {
                            // A real HTTP code is reported as "HTTP <code>", for example a blank
                            // 500 response gives "HTTP 500". Otherwise the exception's class name
                            // is used.
                            errorCode = Texts.withPrefix(httpCode, "HTTP ");
                        } else {
                            String errorType = httpResult.errorType;
                            errorCode = errorType != null && !StringUtils.isBlank(errorType) ? httpResult.errorType : null;
                        }
                        String errorMessage = httpResult.errorMessage;
                        if (errorMessage == null) {
                            errorMessage = "";
                        }
                        // When no exception message exists, for example after a blank HTTP reply,
                        // a fixed description is used.
                        String description = StringUtils.isBlank(errorMessage) ? "\u65e0\u7f51\u7edc\u54cd\u5e94" : errorMessage;
                        backupResult = new BackupResult(false, status, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25",
                                buildFailureDetail(networkState, isLoggedIn, status, errorCode, requestCode, description));
                    }
                    return backupResult;
                }
        }
    }
}
