/*
 * Loads stations under the owner's lock, keeping canLoadMore true while the load runs. Mode 0
 * fetches the page after pageIndex, and only when more stations exist. Any other mode reloads from
 * page 1.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class StateToggleJob(

    private val owner: CsptViewModel,

    private val mode: Byte

) {
    suspend fun run() {
        // Neither mode does anything while hasMore is false.
        if (!owner.hasMore) return
        if (mode.toInt() == 0) {
            owner.lock.withLock {
                if (owner.hasMoreStations) {
                    owner.canLoadMore.value = true
                    owner.loadStations(owner.pageIndex + 1)
                    owner.canLoadMore.value = false
                }
            }
        } else {
            owner.lock.withLock {
                owner.canLoadMore.value = true
                owner.loadStations(1)
                owner.canLoadMore.value = false
            }
        }
    }
}
