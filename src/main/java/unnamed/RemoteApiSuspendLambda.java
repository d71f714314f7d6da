/*
 * Runs one of nine remote calls as a Kotlin coroutine body, picked by the kind byte and fed one
 * string param. A caller's invoke copies the lambda through create onto the given continuation and
 * then runs invokeSuspend. Each branch first checks the resumed state. It then uploads a file,
 * loads a bitmap through Glide, or posts a form carrying the stored auth token and parses the JSON
 * reply with Jackson. No branch suspends, and in the form branches a parse failure is printed and
 * yields null instead of propagating.
 */
package unnamed;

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
import com.calvomex.lorlalia.model.UploadResult;
import com.calvomex.weixin.PrePayWXBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteApiSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // Selects which remote request this lambda performs
   public final byte kind;
   // File path, URL, id or phone number, depending on kind
   public final String param;

   /**
    * The arity 2 passed up matches Function2, and create copies kind and param unchanged into each
    * new instance.
    */
   public RemoteApiSuspendLambda(String param, Continuation continuation, byte kind) {
      super(2, continuation);
      this.kind = kind;
      this.param = param;
   }

   /**
    * Builds a fresh instance with the same param and kind, bound to completion, and ignores the
    * value argument. A kind outside 0 to 7 is rebuilt as 8, which invokeSuspend also sends to its
    * default branch, so the request does not change.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      byte kind = this.kind;
      String param = this.param;
      switch (kind) {
      case 0:
         return new RemoteApiSuspendLambda(param, completion, (byte) 0);
      case 1:
         return new RemoteApiSuspendLambda(param, completion, (byte) 1);
      case 2:
         return new RemoteApiSuspendLambda(param, completion, (byte) 2);
      case 3:
         return new RemoteApiSuspendLambda(param, completion, (byte) 3);
      case 4:
         return new RemoteApiSuspendLambda(param, completion, (byte) 4);
      case 5:
         return new RemoteApiSuspendLambda(param, completion, (byte) 5);
      case 6:
         return new RemoteApiSuspendLambda(param, completion, (byte) 6);
      case 7:
         return new RemoteApiSuspendLambda(param, completion, (byte) 7);
      default:
         return new RemoteApiSuspendLambda(param, completion, (byte) 8);
      }
   }

   /**
    * Every branch does the same thing: copy this lambda onto the given continuation and run its
    * body with Unit as the resumed state. The body has no suspension point, so the value returned
    * is the request's own result, or null where a branch produces none.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (kind) {
      case 0:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 1:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 2:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 3:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 4:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 5:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 6:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 7:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      default:
         return ((RemoteApiSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(unit);
      }
   }

   /**
    * Executes the request chosen by kind on the calling thread. The state argument is what the
    * coroutine resumed with, and throwOnFailure rethrows it if it carries a failure before any
    * work starts.
    */
   @Override
   public final Object invokeSuspend(Object state) {
      byte kind = this.kind;
      // Sent as auth_token when no usable token is stored, so every form branch still sends that
      // field.
      String emptyToken = "";
      String baseUrl = null;
      // Stays null unless a branch assigns it, and that null is what the form branches return
      // after a failed parse. Case 1 also uses it to tell whether a base URL was found.
      Object result = null;
      String param = this.param;
      switch (kind) {
      case 0:
         ResultKt.throwOnFailure(state);
         // Hands back whatever the upload helper returns, without inspecting it.
         return UploadHelper.uploadFile(new File(param), "https://www.service.example/api/car_main_img.php");
      case 1: {
         ResultKt.throwOnFailure(state);
         UploadResult upload = UploadHelper.uploadFile(new File(param), "https://www.service.example/api/cspt_remark_img.php");
         String data;
         // A missing upload result leaves data null, which skips the prefix step and is returned
         // as null.
         if (upload != null) {
            data = upload.getData();
         } else {
            data = null;
         }
         // Relative image paths are prefixed with the configured image host
         if (data != null && data.length() != 0 && !StringsKt.startsWith(data, "http", false)) {
            // The stored host is trimmed before use. The http test is case-sensitive, so a value
            // starting with HTTP still gets a prefix. For example, data img/a.jpg with a stored
            // value of a single space trims to empty, so the fixed host is used and the result is
            // that host followed by img/a.jpg.
            String storedBase = KeyValueUtils.readKeyValue("IMG_BASE_KEY", "");
            if (storedBase != null) {
               baseUrl = StringsKt.trim((CharSequence) storedBase).toString();
               result = baseUrl;
            }
            // Reached with result null when nothing is stored, or with an empty baseUrl when the
            // stored value was only whitespace, and both fall back to the fixed host.
            if (result == null || baseUrl.length() == 0) {
               baseUrl = "http://cdn1.service.example/";
               result = baseUrl;
            }
            // No separator is inserted, so the host must end with a slash for the path to join, as
            // the fallback host does.
            data = baseUrl.concat(data);
         }
         return data;
      }
      case 2: {
         ResultKt.throwOnFailure(state);
         ArrayList activities = MyApp.activityStack;
         Context context = AppContext.get();
         // submit() asks Glide for the source's original dimensions (Integer.MIN_VALUE for both
         // sizes) and delivers on the calling thread.
         FutureTarget<Bitmap> target = Glide.with(context).asBitmap().load(param).submit();
         // Blocks until the bitmap is decoded, or throws if the load fails (rethrown unchanged,
         // as the Kotlin body does).
         try {
            return target.get();
         } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            // sneakyThrow throws the exception itself, and the throw keyword only tells the
            // compiler this path does not return.
            throw sneakyThrow(e);
         }
      }
      case 3: {
         ResultKt.throwOnFailure(state);
         HashMap<String, Object> params = new HashMap<>();
         params.put("a", "query_home_configuration");
         params.put("version", "1");
         // A null or an empty stored token both end up sent as the empty string, and the form
         // branches below repeat this pattern.
         String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
         if (TextUtils.isEmpty(token)) {
            token = null;
         }
         params.put("auth_token", token != null ? token : emptyToken);
         params.put("uuid", param);
         String response = HttpClientUtil.request("https://www.service.example/api/carowner_stat_report.php", params, null, 12);
         ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
         // Registers the Kotlin module and relaxes parsing so that empty strings become null
         // objects and unknown or ignored properties are skipped instead of failing. Each form
         // branch builds an identical mapper.
         mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
         mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
         mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
         mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
         try {
            // If the reply cannot be parsed or statistics_groups is absent, an exception lands in
            // the catch and null is returned. A partly built list is never returned, because
            // result is set only after the loop.
            JsonNode groups = mapper.readTree(response).get("statistics_groups");
            // JsonNode is Iterable but not a Collection, so collectionSizeOrDefault yields its
            // default and the list starts at capacity 10 whatever the item count, then grows as
            // needed.
            ArrayList<BRStaticsItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
            for (JsonNode node : groups) {
               items.add(mapper.treeToValue(node, BRStaticsItem.class));
            }
            result = items;
         } catch (Exception e) {
            e.printStackTrace();
         }
         return result;
      }
      case 4: {
         ResultKt.throwOnFailure(state);
         // A single timestamp string feeds both the signature input and the uts field, so the two
         // always agree.
         String timestamp = String.valueOf(System.currentTimeMillis());
         // The signed text is a fixed prefix, the action name, the phone number and the timestamp,
         // joined in that order with no separators.
         String reqCode = ViewUtils.sign("SIGNING_SECRET_PLACEHOLDERreqpuzzle" + param + timestamp);
         HashMap params = MapsKt.hashMapOf(TuplesKt.to("a", "reqpuzzle"), TuplesKt.to("phone_number", param));
         params.put("uts", timestamp);
         params.put("reqcode", reqCode);
         String response = HttpClientUtil.request("https://www.service.example/api/duan.php", params, null, 12);
         ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
         mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
         mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
         mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
         mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
         try {
            // The whole reply maps to SmsPuzzleInfo, and any parse failure is printed and returns
            // null.
            result = mapper.treeToValue(mapper.readTree(response), SmsPuzzleInfo.class);
         } catch (Exception e) {
            e.printStackTrace();
         }
         return result;
      }
      case 5: {
         ResultKt.throwOnFailure(state);
         HashMap<String, Object> params = new HashMap<>();
         params.put("a", "uploadavatarimg");
         String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
         if (TextUtils.isEmpty(token)) {
            token = null;
         }
         params.put("auth_token", token != null ? token : emptyToken);
         params.put("img_file_avatar", new File(param));
         String response = HttpClientUtil.postMultipart("https://www.service.example/api/account_settings.php", params);
         ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
         mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
         mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
         mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
         mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
         try {
            JsonNode node = mapper.readTree(response);
            // Only status 0 yields the data text. A non-numeric status reads as -1, and a missing
            // status or data field throws into the catch, so each of these cases returns null.
            if (node.get("status").asInt(-1) == 0) {
               result = node.get("data").asText(null);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return result;
      }
      case 6: {
         ResultKt.throwOnFailure(state);
         HashMap<String, Object> params = new HashMap<>();
         String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
         if (TextUtils.isEmpty(token)) {
            token = null;
         }
         params.put("auth_token", token != null ? token : emptyToken);
         params.put("a", "accomplish_free_task");
         params.put("task_id", param);
         params.put("os_name", "android");
         String response = HttpClientUtil.request("https://www.service.example/api/vip/index.php", params, null, 12);
         try {
            // In this branch and the two below, the mapper is built inside the try, so a failure
            // while configuring it is also caught.
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            result = mapper.treeToValue(mapper.readTree(response), BRBaseModel.class);
         } catch (Exception e) {
            e.printStackTrace();
         }
         return result;
      }
      case 7: {
         ResultKt.throwOnFailure(state);
         HashMap<String, Object> params = new HashMap<>();
         String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
         if (TextUtils.isEmpty(token)) {
            token = null;
         }
         params.put("auth_token", token != null ? token : emptyToken);
         params.put("a", "place_fee_order");
         params.put("plan_id", param);
         // Pay type and platform are fixed, and only plan_id varies with param.
         params.put("pay_type", "wechat");
         params.put("os_name", "android");
         String response = HttpClientUtil.request("https://www.service.example/api/vip/index.php", params, null, 12);
         try {
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            result = mapper.treeToValue(mapper.readTree(response), PrePayWXBean.class);
         } catch (Exception e) {
            e.printStackTrace();
         }
         return result;
      }
      default: {
         ResultKt.throwOnFailure(state);
         HashMap<String, Object> params = new HashMap<>();
         String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
         if (TextUtils.isEmpty(token)) {
            token = null;
         }
         params.put("auth_token", token != null ? token : emptyToken);
         params.put("a", "query_pay_result");
         // The default branch serves kind 8 and any kind above 7, querying the outcome for the
         // prepay id given in param.
         params.put("prepay_id", param);
         params.put("os_name", "android");
         String response = HttpClientUtil.request("https://www.service.example/api/vip/index.php", params, null, 12);
         try {
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            result = mapper.treeToValue(mapper.readTree(response), BRBaseModel.class);
         } catch (Exception e) {
            e.printStackTrace();
         }
         return result;
      }
      }
   }

   /**
    * Throws its argument unchanged while the compiler treats it as unchecked, because the cast to
    * T is erased. It never returns, and the RuntimeException return type only lets callers write
    * throw before the call.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
