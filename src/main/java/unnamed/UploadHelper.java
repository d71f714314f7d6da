/*
 * Uploads one file as a multipart POST and turns the JSON reply into an UploadResult. The form
 * carries the file under img_file_1, plus fields for the action, the stored user token and the
 * current car's UUID. A new OkHttpClient with 30-second timeouts runs the call synchronously, so
 * callers must stay off the Android main thread. Any exception becomes an UploadResult with code
 * -1. The response is closed on every path once it exists.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.calvomex.lorlalia.model.UploadResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述:与上传有关的工具类
 */
public final class UploadHelper {

    /**
     * 单文件上传，文件不存在或不是普通文件时返回 null
     */
    public static UploadResult uploadFile(File file, String url) {
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        // Declared outside the try so the finally block can close it.
        Response response = null;
        try {
            /*
            * 构建上传数据
            */
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("a", "upload");
            String auth_token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
            // A missing or empty token is sent as an empty string, so the field is always present.
            paramMap.put("auth_token", TextUtils.isEmpty(auth_token) ? "" : auth_token);
            // Any exception while reading the current car falls to the catch and yields code -1.
            paramMap.put("uuid", String.valueOf(CurrentCarRepository.INSTANCE.getCurrentCar().getCAR_UUID()));
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // The null media type means this file part is sent without its own content type.
            builder.addFormDataPart("img_file_1", file.getName(), RequestBody.Companion.create(file, null));
            // HashMap order is unspecified, so the three fields follow the file part in any order.
            for (Map.Entry entry : paramMap.entrySet()) {
              builder.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
            }

            Request.Builder requestBuilder = new Request.Builder().url(url);
            MultipartBody requestBody =  builder.build();
            Request request = requestBuilder.post(requestBody).build();
            /*
            * 发起上传操作
            */
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            // execute blocks until the reply arrives or a timeout fires; connection failures may
            // be retried.
            response = okHttpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            String jsonString = responseBody == null ? null : responseBody.string();
            ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
            // The mapper is built per call; it skips unknown and ignored properties and reads an
            // empty string as a null object.
            mapper.registerModule(new KotlinModule.Builder().withReflectionCacheSize(512).build());
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
            // Parses into a tree first, then binds that tree to UploadResult.
            return mapper.treeToValue(mapper.readTree(jsonString), UploadResult.class);
        } catch (Exception e ) {
            // Failures are reported in the result rather than thrown: code -1, with the
            // exception's message, which may be null.
            e.printStackTrace();
            UploadResult uploadResult = new UploadResult();
            uploadResult.setCode(-1);
            uploadResult.setMessage(e.getMessage());
            return uploadResult;
        } finally {
            // Closing releases the connection even when reading or parsing the body failed.
            if (response != null) {
                response.close();
            }
        }
    }
}
