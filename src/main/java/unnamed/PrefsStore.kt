package unnamed

/** The app's key-value preferences, read and written through KeyValueUtils under this name. */
typealias PrefsStore = KeyValueUtils
