package unnamed

/**
 * Where the splash screen is on its way out: loaded when the splash stage (ad or wait) is over,
 * pausedOnce once it has been left after consent, jumped once the next screen was started.
 */
class SplashState {
    @JvmField
    var loaded = false

    @JvmField
    var pausedOnce = false

    @JvmField
    var jumped = false
}
