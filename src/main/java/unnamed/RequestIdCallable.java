package unnamed;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

/**
 * Reads the "request_id" entry from a held ad's extra info and returns it as a string.
 */
public final class RequestIdCallable implements Callable {

    public final AdHolder source;

    public RequestIdCallable(AdHolder adHolder) {
        source = adHolder;
    }

    @Override
    public Object call() {

        Object requestId;

        AdHolder adHolder = source;
        // Any Throwable here, including one from a null extra-info map, yields null, just as a
        // missing ad or entry does.
        try {
            LADI adInfo = adHolder.adInfo;
            if (adInfo != null) {

                requestId = adInfo.getExtraInfo().get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                } else {
                    return null;
                }
            }
        } catch (Throwable ignored) {
            return null;
        }

        return null;
    }
}
