/*
 * Fetches the owner's price difference, then clears its priceReady flag.
 */
package unnamed

internal class ScheduledFlagCoroutine(
    private val owner: MixRecordEditPresenter
) {
    suspend operator fun invoke() {
        owner.fetchPriceDiff()
        owner.priceReady = false
    }
}
