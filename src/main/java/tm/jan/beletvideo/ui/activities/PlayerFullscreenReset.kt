/*
 * Returns a callback that leaves fullscreen on a PlayerFragment target and returns true.
 */
package tm.jan.beletvideo.ui.activities

import tm.jan.beletvideo.ui.fragments.PlayerFragment

fun playerFullscreenReset(): (Any?) -> Any? = { target ->
    (target as PlayerFragment).unsetFullscreen()
    true
}
