package unnamed;

import kotlin.Pair;

import android.webkit.JavascriptInterface;

import com.calvomex.lorlalia.views.webview.bridge.BridgeWebView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Exposed to page JavaScript. A "handler.method" call is routed by reflection to an object
 * registered in handlers.
 */
public final class JsBridgeHandler {
    public final BridgeWebView webView;
    public final HashMap handlers;
    public final String defaultResponse;

    public JsBridgeHandler(BridgeWebView webView, HashMap handlers) {
        handlers.getClass();
        this.webView = webView;
        this.handlers = handlers;
        // Every failure path returns this JSON with code -1.
        this.defaultResponse = ViewUtils.toJson(Collections.singletonMap("code", -1));
    }

    @JavascriptInterface
    public final String call(String name, String paramStr) {
        name.getClass();
        String targetName = "";
        // Text before the dot picks the handler and the rest picks the method. With no dot the
        // handler name is empty.
        int index = name.indexOf('.');
        if (index != -1) {
            targetName = name.substring(0, index);
            name = name.substring(index + 1);
        }
        String[] parts = new String[] { targetName, name };
        String defaultResponse = this.defaultResponse;
        String handlerName = kotlin.collections.ArraysKt.getOrNull(parts, 0);
        if (handlerName == null) return defaultResponse;
        Object targetObj = handlers.get(handlerName);
        if (targetObj == null) return defaultResponse;
        String methodName = kotlin.collections.ArraysKt.getOrNull(parts, 1);
        if (methodName == null) return defaultResponse;
        String paramData = null;
        kotlin.jvm.internal.Ref.ObjectRef stringRef = new kotlin.jvm.internal.Ref.ObjectRef();
        try {
            JSONObject jsonObject = new JSONObject(paramStr);
            // "_dscbstub" carries the callback id handed to the writer, and "data" is passed to
            // the method as a string. A paramStr that won't parse returns the default response.
            if (jsonObject.has("_dscbstub")) {
                String str = jsonObject.getString("_dscbstub");
                stringRef.element = str;
            }
            if (jsonObject.has("data")) {
                paramData = jsonObject.getString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultResponse;
        }
        Method method = null;
        Method targetMethod = null;
        boolean targetWithCallback = false;
        // The (data, WebBridge) signature is tried first, then (data) alone. Either one is invoked
        // only if it carries @JavascriptInterface.
        try {
            targetMethod = targetObj.getClass().getMethod(methodName, Object.class, WebBridge.class);
            targetWithCallback = true;
        } catch (Exception e) {
            try {
                targetMethod = targetObj.getClass().getMethod(methodName, Object.class);
            } catch (Exception ignore) {}
        }
        if (targetMethod == null) {
            targetMethod = method;
        } else if (targetMethod.getAnnotation(JavascriptInterface.class) == null) {
            targetMethod = method;
        }
        method = targetMethod;
        if (method != null) {
            method.setAccessible(true);
        }
        if (method != null) {
            // Callback-style methods always get the default response back synchronously.
            if (targetWithCallback) {
                try {
                    Object[] objArr = new Object[2];

                    objArr[0] = paramData;
                    objArr[1] = new ExtensionWriter(stringRef, this, (byte) 4);

                    method.invoke(targetObj, objArr);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } else {
                try {
                    // A direct result is wrapped as {"code":0,"data":result}.
                    String data = ViewUtils.toJson(kotlin.collections.MapsKt.linkedMapOf(
                            new Pair("code", 0),
                            new Pair("data", method.invoke(targetObj, paramData))
                    ));
                    return data;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return defaultResponse;
                }
            }
        }
        return defaultResponse;
    }
}
