package unnamed

/** One ad placement that can be turned off. */
class AdSwitch(var enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled
}
