/*
 * By kind, 0 forwards a quality click to the player's options when present; any other kind retries
 * loading the watch history list.
 */
package tm.jan.beletvideo.ui.views

import tm.jan.beletvideo.ui.fragments.WatchHistoryContentFragment

class QualityOrRetryAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as  CustomExoPlayerView).onlinePlayerOptions?.onQualityClicked()
            else -> (target as WatchHistoryContentFragment).historyAdapter.retry()
        }
    }
}
