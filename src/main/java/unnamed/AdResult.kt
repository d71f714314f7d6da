package unnamed

/** How a full-screen ad request ended. */
enum class AdResult {
    /** The ad was shown and closed by the user. */
    SUCCESS,
    FAILED,
    TIMEOUT,
    CANCELLED
}
