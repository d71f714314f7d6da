package unnamed

/** How a home notice can be closed: NONE has no close button, FINGERPRINT hides this record's notice. */
enum class HomeNoticeDismiss {
    NONE,
    FINGERPRINT,
}
