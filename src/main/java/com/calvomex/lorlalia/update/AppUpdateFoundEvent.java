package com.calvomex.lorlalia.update;

import com.appupdate.core.model.AppVersionInfo;

/** Posted on the EventBus when the server offers a version newer than the installed one. */
public class AppUpdateFoundEvent {
    public final AppVersionInfo versionInfo;

    public AppUpdateFoundEvent(AppVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
