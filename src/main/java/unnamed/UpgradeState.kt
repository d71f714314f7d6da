package unnamed

/** Where the app upgrade stands, as the upgrade screen shows it. */
enum class UpgradeState {
    INIT,
    NEW_VERSION,
    DOWNLOADING,
    FINISHED,
    ERROR
}
