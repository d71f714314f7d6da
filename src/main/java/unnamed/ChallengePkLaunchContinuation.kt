package unnamed

/**
 * 启动 PK 对决页面 — the same launch as [ChallengePkLauncher] (the daily-count and ad check is
 * skipped when skipAdCheck is true), under the name and argument order some callers use.
 */
class ChallengePkLaunchContinuation(
    private val skipAdCheck: Boolean,
    private val host: HostActivity,
    private val accountId: String,
    private val carUuid: String,
    private val date: Long
) {
    suspend operator fun invoke() {
        ChallengePkLauncher(host, accountId, carUuid, skipAdCheck, date).launch()
    }
}
