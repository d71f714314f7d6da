package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * The WebBridge handed to a callback-style bridge method (JsBridgeHandler.call): its result goes
 * back to the page by calling the page's callback function, named by the call's "_dscbstub", with
 * {"code":0,"data":result}.data, on the main thread; the callback is then deleted from window.
 * Without a callback name the result is dropped. The kind is kept as the callers pass it (4).
 */
public final class ExtensionWriter implements WebBridge {
    public final Ref.ObjectRef callbackName;
    public final JsBridgeHandler bridge;
    public final byte kind;

    public ExtensionWriter(Ref.ObjectRef callbackName, JsBridgeHandler bridge, byte kind) {
        this.callbackName = callbackName;
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void onResult(Object data) {
        String callback = (String) callbackName.element;
        if (callback == null || callback.isEmpty()) {
            return;
        }
        java.util.LinkedHashMap<String, Object> result = new java.util.LinkedHashMap<>();
        result.put("code", 0);
        result.put("data", data);
        String script = callback + "(" + ViewUtils.toJson(result) + ".data);delete window." + callback;
        bridge.webView.post(() -> bridge.webView.evaluateJavascript(script, null));
    }
}
