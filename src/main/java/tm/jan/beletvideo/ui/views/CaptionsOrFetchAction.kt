/*
 * By kind, 0 forwards a captions click to the player's options when present; any other kind
 * fetches sports events.
 */
package tm.jan.beletvideo.ui.views

import tm.jan.beletvideo.ui.fragments.AllSportsFragment

class CaptionsOrFetchAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as CustomExoPlayerView).onlinePlayerOptions?.onCaptionsClicked()
            else -> (target as AllSportsFragment).fetchSportsEvents()
        }
    }
}
