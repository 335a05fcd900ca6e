package tm.jan.beletvideo.ui.fragments

import android.content.Context

import tm.jan.beletvideo.helpers.PlayerHelper

    /**
     * Checks the title of the current audio track of the player: returns an empty string when it equals [query],
     * null otherwise.
     *
     * @param context A context
     * @param fragment A fragment whose player is checked
     * @param query A title with which the current audio track title should be matched
     * */

    class AudioTrackTitleCheck(private val context: Context, private val fragment: NewPlayerFragment, private val query: String): () -> String? {
        override fun invoke(): String? {
            val currentTrackTitle = PlayerHelper.getCurrentAudioTrackTitle(context, fragment.viewModel.player)
            // An empty string rather than true signals a match, so callers only test the result
            // for null; any other title yields null.
            if (currentTrackTitle == query) return ""
            return null
        }
    }
