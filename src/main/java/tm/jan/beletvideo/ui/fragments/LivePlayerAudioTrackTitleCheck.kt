/*
 * Checks whether the player's current audio track has the given title; a non-null result marks a
 * match and null marks a mismatch.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Context
import tm.jan.beletvideo.helpers.PlayerHelper

class LivePlayerAudioTrackTitleCheck(private val context: Context, private val fragment: LivePlayerFragment, private val trackTitle: String) : Function0<String?> {
    override fun invoke(): String? {
        return if (PlayerHelper.getCurrentAudioTrackTitle(context, fragment.viewModel.player) == trackTitle) "" else null
    }
}
