package unnamed

/** Whether a home notice came from the server's warnings or from the local checks. */
enum class HomeNoticeSource {
    SERVER,
    LOCAL,
}
