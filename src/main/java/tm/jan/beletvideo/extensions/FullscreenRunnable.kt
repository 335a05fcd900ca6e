/*
 * Runnable that switches the given PlayerFragment to fullscreen when run.
 */
package tm.jan.beletvideo.extensions

import tm.jan.beletvideo.ui.fragments.PlayerFragment

class FullscreenRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        fragment.setFullscreen()
    }
}
