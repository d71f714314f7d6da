package unnamed

/** Ends a bidding load that took too long. */
class TimeoutRunnable(private val helper: FullScreenAdHelper) : Runnable {
    override fun run() {
        helper.notifyResult(AdResult.TIMEOUT)
        helper.release()
    }
}
