// Stand-in for the UMeng push SDK (not served): registers nothing, sends nothing, records nothing.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean success, String message);
}
