/*
 * Returns a callback that leaves fullscreen on a NewPlayerFragment target and returns true.
 */
package tm.jan.beletvideo.ui.activities

import tm.jan.beletvideo.ui.fragments.NewPlayerFragment

fun newPlayerFullscreenReset(): (Any?) -> Any? = { target ->
    (target as NewPlayerFragment).unsetFullscreen()
    true
}
