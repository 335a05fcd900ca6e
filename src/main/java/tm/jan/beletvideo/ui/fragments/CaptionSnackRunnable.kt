/*
 * Shows a short snackbar on the player's root view announcing that captions are on, naming the
 * current caption track; as a Runnable it can be posted to run later.
 */
package tm.jan.beletvideo.ui.fragments

import com.google.android.material.snackbar.Snackbar
import com.alderia.R

import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.PlayerHelper

internal class CaptionSnackRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        // If _binding is null, nothing is shown.
        fragment._binding?.let { b ->
            Snackbar.make(
                b.player.rootView,
                String.format(
                    fragment.getString(R.string.captions_on),
                    PlayerHelper.getCurrentCaptionTitle(fragment.requireContext(), fragment.exoPlayer)
                ),
                Snackbar.LENGTH_SHORT
            ).also {
                // The flag is true unless isAutoQueue is true and isOfflinePlayer is false.
                it.resetMargin(!fragment.isAutoQueue || fragment.isOfflinePlayer)
                it.show()
            }
        }
    }
}
