package tm.jan.beletvideo.ui.fragments

import android.content.Context
import androidx.media3.common.Player

import tm.jan.beletvideo.helpers.PlayerHelper

    /**
     * Checks the title of the current audio track of the player: returns an empty string when it equals [query],
     * null otherwise.
     *
     * @param context A context
     * @param fragment A fragment whose player is checked
     * @param query A title with which the current audio track title should be matched
     * */

    class AudioTrackTitleCheck(private val context: Context, private val player: () -> Player, private val query: String): () -> String? {
        constructor(context: Context, fragment: NewPlayerFragment, query: String) : this(context, { fragment.viewModel.player }, query)

        /**
         * The same check on the player of a [PlayerFragment].
         */
        constructor(context: Context, fragment: PlayerFragment, title: String) : this(context, { fragment.exoPlayer }, title)

        override fun invoke(): String? {
            val currentTrackTitle = PlayerHelper.getCurrentAudioTrackTitle(context, player())
            // An empty string rather than true signals a match, so callers only test the result
            // for null; any other title yields null.
            if (currentTrackTitle == query) return ""
            return null
        }
    }
