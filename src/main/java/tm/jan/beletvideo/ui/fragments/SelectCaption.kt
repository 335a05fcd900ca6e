/*
 * Applies a caption choice: index 0 turns captions off, or shows a snackbar if they are already
 * off, and any other index sets the player's preferred text language.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.util.UnstableApi
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.PlayerHelper

// Index 0 is the "captions off" entry, the rest map onto captionLanguages
@OptIn(UnstableApi::class)
internal fun PlayerFragment.selectCaption(index: Int, captionLanguages: ArrayList<String>) {
    if (index != 0) {
        // For example, index 2 picks captionLanguages[1].
        val lang = captionLanguages[index - 1]
        trackSelector.parameters = trackSelector.parameters
                .buildUpon()
                .setPreferredTextLanguage(lang)
                .setPreferredTextRoleFlags(0)
                .build()
        // If captions are already on, only a runnable is posted after 500 ms; otherwise captions
        // are switched on.
        if (PlayerHelper.captionEnabled)
            handler.postDelayed(CaptionSnackRunnable(this), 500)
        else
            toggleCaptions(true)
        return
    }
    if (PlayerHelper.captionEnabled)
        toggleCaptions(false)
    else
        Snackbar.make(binding.player.rootView, R.string.captions_off, Snackbar.LENGTH_SHORT)
            .apply { resetMargin(!isAutoQueue || isOfflinePlayer) }
            .show()
}
