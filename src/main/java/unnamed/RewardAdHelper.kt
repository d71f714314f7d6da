package unnamed

import android.app.Activity

/**
 * The rewarded video shown before an extra challenge PK. The ad SDKs are stand-ins here that fill
 * nothing, so no ad can be watched and [showAd] answers false (no reward).
 */
class RewardAdHelper(private val activity: Activity) {
    suspend fun showAd(): Boolean = false
}
