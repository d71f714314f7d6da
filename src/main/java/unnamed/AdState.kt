package unnamed

/**
 * State of one ad request: the loaded ad, whether it has been shown and whether the request has
 * been released. [onChange] is told of every change.
 */
class AdState(private val onChange: (AdState) -> Unit) {
    var ad: Any? = null
        set(value) {
            field = value
            onChange(this)
        }
    /** A load request is out and has not answered yet. */
    var isLoading = false

    /** The load request failed. */
    var isFailed = false

    var isReleased = false
        private set
    var isShown = false
        private set

    /** Returns false when already released, so only the first release goes through. */
    fun markReleased(): Boolean {
        if (isReleased) return false
        isReleased = true
        onChange(this)
        return true
    }

    /** Returns false when this ad was already shown. */
    fun markShown(ad: Any?): Boolean {
        if (isShown) return false
        this.ad = ad
        isShown = true
        onChange(this)
        return true
    }
}
