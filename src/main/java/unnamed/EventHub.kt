package unnamed

/** The app's event bus (greenrobot EventBus: getDefault().register/unregister/post) under the name its callers use. */
typealias EventHub = org.greenrobot.eventbus.EventBus
