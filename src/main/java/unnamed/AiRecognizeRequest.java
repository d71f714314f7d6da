/*
 * Runs one of ten blocking background jobs, chosen by kind and fed a single string: a file upload,
 * a Glide bitmap load, or a form request to the app server whose JSON reply is mapped with
 * Jackson. The coroutine runtime calls invoke, which uses create to make a fresh instance with the
 * same kind and arg bound to the caller's continuation, then runs invokeSuspend on it.
 * invokeSuspend runs straight through without suspending: each branch first rethrows a failed
 * incoming result, then does its work and returns the value. Request branches return null instead
 * of throwing when the reply cannot be parsed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.app.statistics.BRStaticsItem;
import com.calvomex.lorlalia.app.user.login.SmsPuzzleInfo;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.BRBaseModel;
import com.calvomex.lorlalia.model.BRZytgAdGroup;
import com.calvomex.lorlalia.model.UploadResult;
import com.calvomex.weixin.PrePayWXBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

// Suspend block whose work is chosen by kind: uploads, bitmap loading and API queries.
public final class AiRecognizeRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invokeSuspend: 0 to 8 have their own branches, and every other value
     * runs the default branch, the payment result query.
     */
    public final int kind;
    /**
     * The one input string, read according to kind: a file path (0, 1, 6), an image source for
     * Glide (2), a uuid (3, 4), a phone number (5), a task id (7), a plan id (8) or a prepay id
     * (default).
     */
    public final String arg;

    /**
     * The arity of 2 passed to the superclass matches the two arguments of invoke, the scope and
     * the continuation.
     */
    public AiRecognizeRequest(int kind, String arg, Continuation completion) {
        super(2, completion);
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies kind and arg into a new instance for the given continuation. Kinds outside 0 to 8
        // are stored as 9, which still lands on the default branch, so kind 12 and kind 9 behave
        // the same.
        switch(this.kind){
            case 0:return new AiRecognizeRequest(0, arg, completion);
            case 1:return new AiRecognizeRequest(1, arg, completion);
            case 2:return new AiRecognizeRequest(2, arg, completion);
            case 3:return new AiRecognizeRequest(3, arg, completion);
            case 4:return new AiRecognizeRequest(4, arg, completion);
            case 5:return new AiRecognizeRequest(5, arg, completion);
            case 6:return new AiRecognizeRequest(6, arg, completion);
            case 7:return new AiRecognizeRequest(7, arg, completion);
            case 8:return new AiRecognizeRequest(8, arg, completion);
            default:return new AiRecognizeRequest(9, arg, completion);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every case does the same thing, so only invokeSuspend reacts to kind. The scope argument
        // is passed to create, which ignores it.
        switch(this.kind){
            case 0:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 2:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 3:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 4:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 5:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 6:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 7:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 8:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:return ((AiRecognizeRequest)this.create(scope, (Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Sent as auth_token when no user token is stored.
        String empty = "";
        // Shared slots: baseUrl is used only by kind 1, and value holds each parse result. value
        // stays null when parsing throws, so that branch returns null.
        String baseUrl = null;
        Object value = null;
        String arg = this.arg;
        switch(this.kind){
            case 0:
                // Rethrows the exception carried by a failed resumption; each branch does this
                // before any other work.
                kotlin.ResultKt.throwOnFailure(result);
                // Returns the upload result object as it is, without checking it.
                return UploadHelper.uploadFile(new File(arg), "https://www.service.example/api/car_main_img.php");
            case 1: {
                kotlin.ResultKt.throwOnFailure(result);
                UploadResult uploadResult = UploadHelper.uploadFile(new File(arg), "https://www.service.example/api/cspt_remark_img.php");
                String data;
                // A null upload result leaves data null, and null is returned.
                if (uploadResult != null) {
                    data = uploadResult.getData();
                } else {
                    data = null;
                }
                // Relative paths are prefixed with the stored image base URL, or the default CDN.
                if (data != null && data.length() != 0 && !kotlin.text.StringsKt.startsWith(data, "http", false)) {
                    // Stored base URL; it is trimmed before use.
                    String stored = KeyValueUtils.getString("IMG_BASE_KEY", "");
                    if (stored != null) {
                        baseUrl = kotlin.text.StringsKt.trim((CharSequence) stored).toString();
                        value = baseUrl;
                    }
                    // Falls back to the default CDN when nothing is stored or the trimmed value is
                    // empty. For example, a stored "  " trims to "" and the default base is used.
                    if (value == null || baseUrl.length() == 0) {
                        baseUrl = "http://cdn1.service.example/";
                        value = baseUrl;
                    }
                    // No separator is added, so the slash between base and path must come from the
                    // base itself. Data "img/1.jpg" after a base ending in "/" gives a single
                    // joined path.
                    data = baseUrl.concat(data);
                }
                // Empty data, and data that already starts with lowercase "http", come back
                // unchanged. The prefix test is case-sensitive, so data starting with "HTTP" would
                // still be prefixed.
                return data;
            }
            case 2: {
                kotlin.ResultKt.throwOnFailure(result);
                Context context = AppContext.getContext();
                // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the bitmap
                // is not scaled to a view size. get() waits for the load on this (IO) thread.
                try {
                    return com.bumptech.glide.Glide.with(context).asBitmap().load(arg).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
                    // Load failures and interruption are rethrown wrapped, so kind 2 fails the
                    // coroutine rather than returning null like the request branches.
                    throw new RuntimeException(e);
                }
            }
            case 3: {
                kotlin.ResultKt.throwOnFailure(result);
                HashMap params = new HashMap<>();
                params.put("a", "query_home_configuration");
                params.put("version", "1");
                // An empty stored token is treated like a missing one, and both are sent as an
                // empty auth_token.
                String token = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token != null ? token : empty);
                params.put("uuid", arg);
                // Sends no cache entry, unlike kind 4, which passes one.
                String response = HttpClientUtil.request("https://www.service.example/api/carowner_stat_report.php", params, null, 12);
                // A new mapper is configured on each call. Empty strings map to null objects, and
                // unknown or ignored JSON properties are skipped instead of failing.
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    // If statistics_groups is missing, get returns null and the following steps
                    // throw. The catch below absorbs this, and null is returned.
                    Iterable groups = mapper.readTree(response).get("statistics_groups");
                    // JsonNode is not a Collection, so the initial capacity is the default of 10.
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(groups, 10));
                    for (JsonNode node : (Iterable<JsonNode>) groups) {
                        // One element that fails to map discards the whole list, because value is
                        // set only after the loop finishes.
                        list.add(mapper.treeToValue(node, BRStaticsItem.class));
                    }
                    value = list;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }
            case 4: {
                kotlin.ResultKt.throwOnFailure(result);
                HashMap params = new HashMap<>();
                String token = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token != null ? token : empty);
                params.put("uuid", arg);
                // The cache entry is built from four hours in milliseconds, 14,400,000.
                String response = HttpClientUtil.request("https://www.service.example/api/zytg.php", params,
                        new HttpCacheEntry(java.util.concurrent.TimeUnit.HOURS.toMillis(4)), 4);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    // Only the channel_cspt_banner_1 field of the reply is mapped.
                    value = mapper.treeToValue(mapper.readTree(response).get("channel_cspt_banner_1"), BRZytgAdGroup.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }
            case 5: {
                kotlin.ResultKt.throwOnFailure(result);
                // Millisecond timestamp, sent as uts and also hashed into reqcode, so both values
                // come from this single reading.
                String timestamp = String.valueOf(System.currentTimeMillis());
                // reqcode is the MD5 hex of a fixed string, the phone number and the timestamp,
                // joined with no separators. It changes with each timestamp.
                String requestCode = ViewUtils.md5Hex((new StringBuilder()).append("YOUR_REQUEST_SECRETreqpuzzle").append(arg).append(timestamp).toString());
                HashMap params = new HashMap<>();
                params.put("a", "reqpuzzle");
                params.put("phone_number", arg);
                params.put("uts", timestamp);
                params.put("reqcode", requestCode);
                // This request carries no auth token.
                String response = HttpClientUtil.request("https://www.service.example/api/duan.php", params, null, 12);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    // The whole reply is mapped, not a single field.
                    value = mapper.treeToValue(mapper.readTree(response), SmsPuzzleInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }
            case 6: {
                kotlin.ResultKt.throwOnFailure(result);
                HashMap params = new HashMap<>();
                params.put("a", "uploadavatarimg");
                String token = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token != null ? token : empty);
                // The avatar goes into the same map as the text fields, as a File, and
                // postMultipart receives them together.
                params.put("img_file_avatar", new File(arg));
                String response = HttpClientUtil.postMultipart("https://www.service.example/api/account_settings.php", params);
                ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                try {
                    JsonNode node = mapper.readTree(response);
                    // Only status 0 yields the data text. Any other status, including a
                    // non-numeric one read as -1, leaves value null. A missing status field throws
                    // into the catch.
                    if (node.get("status").asInt(-1) == 0) {
                        value = node.get("data").asText(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }
            case 7: {
                kotlin.ResultKt.throwOnFailure(result);
                HashMap params = new HashMap<>();
                String token = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token != null ? token : empty);
                // Kinds 7, 8 and default share one endpoint. They differ in the action "a" and in
                // the id field that carries arg.
                params.put("a", "accomplish_free_task");
                params.put("task_id", arg);
                params.put("os_name", "android");
                String response = HttpClientUtil.request("https://www.service.example/api/vip/index.php", params, null, 12);
                // Here the mapper is built inside the try, so an error while configuring it is
                // also caught and becomes a null result.
                try {
                    ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                    mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    value = mapper.treeToValue(mapper.readTree(response), BRBaseModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }
            case 8: {
                kotlin.ResultKt.throwOnFailure(result);
                HashMap params = new HashMap<>();
                String token = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token != null ? token : empty);
                params.put("a", "place_fee_order");
                params.put("plan_id", arg);
                // Always requests the wechat pay type; the reply is mapped to the prepay bean.
                params.put("pay_type", "wechat");
                params.put("os_name", "android");
                String response = HttpClientUtil.request("https://www.service.example/api/vip/index.php", params, null, 12);
                try {
                    ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                    mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    value = mapper.treeToValue(mapper.readTree(response), PrePayWXBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                HashMap params = new HashMap<>();
                String token = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                if (TextUtils.isEmpty(token)) {
                    token = null;
                }
                params.put("auth_token", token != null ? token : empty);
                params.put("a", "query_pay_result");
                // arg is sent as the prepay id; the reply is mapped to the same base model as kind
                // 7.
                params.put("prepay_id", arg);
                params.put("os_name", "android");
                String response = HttpClientUtil.request("https://www.service.example/api/vip/index.php", params, null, 12);
                try {
                    ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
                    mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
                    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
                    value = mapper.treeToValue(mapper.readTree(response), BRBaseModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            }
        }
    }
}
