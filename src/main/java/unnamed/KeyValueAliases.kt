package unnamed

// The app's one key-value helper stands under these names in the code; they all mean KeyValueUtils.
typealias Prefs = KeyValueUtils
typealias AppPrefs = KeyValueUtils
typealias AccountSession = KeyValueUtils
typealias KeyValueHolder = KeyValueUtils
typealias KeyValueStore = KeyValueUtils
