package unnamed

/** Where an ad controller's host is in its life. */
enum class LifecycleState {
    INITIALIZED, CREATED, STARTED, RESUMED, DESTROYED
}
