package unnamed

/**
 * The "may this ad show now" check handed to the ad loaders (kind 2: the ranking list's feed ad,
 * 4: the trip report's exit ad): ads are on and the user's no-ad time is not running.
 */
class AdEventCallback(private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = AdSwitch.isEnabled() && !AccountStore.isNoAdActive()
}
