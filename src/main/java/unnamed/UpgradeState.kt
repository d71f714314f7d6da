package unnamed

/**
 * Where the app upgrade stands, as the upgrade screen shows it. The order is the one the action
 * button's handler (DispatchingClickListener kind 8) reads by ordinal: 1 asks to cancel the running
 * download, 3 installs, 0, 2 and 4 start a download.
 */
enum class UpgradeState {
    INIT,
    DOWNLOADING,
    CANCEL,
    SUCCESS,
    ERROR
}
