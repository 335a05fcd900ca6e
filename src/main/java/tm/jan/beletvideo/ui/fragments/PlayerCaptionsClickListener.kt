/*
 * Toggles captions for the fragment's player, or shows a short snackbar notice when the current
 * player has no captions.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.PlayerHelper

class PlayerCaptionsClickListener(val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!PlayerHelper.hasCaptions(fragment.exoPlayer)) {
            val snackbar = Snackbar.make(
                fragment.binding.player.rootView,
                R.string.captions_none,
                Snackbar.LENGTH_SHORT,
            )
            // Passes true unless auto-queue is on while playing online.
            snackbar.resetMargin(!fragment.isAutoQueue || fragment.isOfflinePlayer)
            snackbar.show()
        } else {
            // Requests the opposite of the current global caption state.
            fragment.toggleCaptions(!PlayerHelper.captionEnabled)
        }
    }
}
