package unnamed

/** The app's screen base class (unnamed.BaseActivity) under the name several callers use. */
typealias HostActivity = BaseActivity
