package tm.jan.beletvideo.ui.fragments

import android.view.View

class TapToLockRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        fragment.playerBinding.tapToLock.visibility = View.GONE
        // lockPlayer gets the current flag, and the flag is inverted only after that call.
        fragment.lockPlayer(fragment.isPlayerLocked)
        fragment.isPlayerLocked = !(fragment.isPlayerLocked)
    }
}
