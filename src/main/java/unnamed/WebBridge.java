package unnamed;

/** Hands the result of an asynchronous JS-bridge call back to the page. */
public interface WebBridge {
    void onResult(Object data);
}
