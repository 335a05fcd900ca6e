package tm.jan.beletvideo.ui.fragments

import android.view.View

class TapToLockRunnable(
    private val fragment: LivePlayerFragment
) : Runnable {
    override fun run() {
        fragment.playerBinding.tapToLock.visibility = View.GONE
        // lockPlayer gets the state from before the flip on the next line.
        fragment.lockPlayer(fragment.isPlayerLocked)
        fragment.isPlayerLocked = !fragment.isPlayerLocked
    }
}
