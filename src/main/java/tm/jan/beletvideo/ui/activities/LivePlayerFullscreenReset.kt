package tm.jan.beletvideo.ui.activities

import tm.jan.beletvideo.ui.fragments.LivePlayerFragment

/**
 * Throws unless target is a LivePlayerFragment. Always returns true.
 */
fun livePlayerFullscreenReset(): (Any?) -> Any? = { target ->
    (target as LivePlayerFragment).unsetFullscreen()
    true
}
