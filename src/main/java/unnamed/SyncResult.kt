package unnamed

/** How a cloud backup upload ended; [error] says why when it failed. */
class SyncResult(@JvmField val success: Boolean, @JvmField val error: SyncError) {
    companion object {
        @JvmStatic
        fun ok() = SyncResult(true, SyncError("", null))

        @JvmStatic
        fun failed(message: String, detail: String? = null) = SyncResult(false, SyncError(message, detail))
    }
}

/** A short reason for the user and, when known, details for the support page. */
class SyncError(@JvmField val message: String, @JvmField val detail: String?)
