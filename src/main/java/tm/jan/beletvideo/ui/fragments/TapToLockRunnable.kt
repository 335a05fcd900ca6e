/*
 * When run, hides the tap-to-lock view, calls lockPlayer with the current lock flag and then flips
 * that flag. Both fragment kinds go through the same three steps.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The fragment must be a LivePlayerFragment or a PlayerFragment.
 */
class TapToLockRunnable(
    private val fragment: Fragment
) : Runnable {
    override fun run() {
        if (fragment is PlayerFragment) {
            fragment.playerBinding.tapToLock.visibility = View.GONE
            // lockPlayer gets the value from before the toggle, so after a run the stored flag is
            // the opposite of what was passed.
            fragment.lockPlayer(fragment.isPlayerLocked)
            fragment.isPlayerLocked = !(fragment.isPlayerLocked)
            return
        }
        // Any fragment that is not a PlayerFragment is cast here, so any other type throws
        // ClassCastException.
        val fragment = fragment as LivePlayerFragment
        fragment.playerBinding.tapToLock.visibility = View.GONE
        fragment.lockPlayer(fragment.isPlayerLocked)
        fragment.isPlayerLocked = !fragment.isPlayerLocked
    }
}
