/*
 * A fullscreen dialog with no title bar. A back press makes the owning player fragment leave
 * fullscreen, and the dialog is not dismissed.
 */
package tm.jan.beletvideo.ui.fragments

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import tm.jan.beletvideo.helpers.PlayerHelper

/**
 * The fullscreen dialog of a PlayerFragment, NewPlayerFragment or LivePlayerFragment.
 */
class FullscreenDialog(
    private val fragment: Fragment,
    context: Context
) : Dialog(
    context,
    android.R.style.Theme_Black_NoTitleBar_Fullscreen
) {
    override fun onBackPressed() {
        // Back does nothing while the fragment has no activity or while auto fullscreen is
        // enabled.
        if (fragment.activity != null) if (!PlayerHelper.autoFullscreenEnabled) {
            // Any fragment that is neither a PlayerFragment nor a NewPlayerFragment is cast to
            // LivePlayerFragment, so any other type throws ClassCastException.
            when (fragment) {
                is PlayerFragment -> fragment.unsetFullscreen()
                is NewPlayerFragment -> fragment.unsetFullscreen()
                else -> (fragment as LivePlayerFragment).unsetFullscreen()
            }
        }
    }
}
