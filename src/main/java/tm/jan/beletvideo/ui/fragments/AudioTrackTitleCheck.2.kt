package tm.jan.beletvideo.ui.fragments

import android.content.Context
import tm.jan.beletvideo.helpers.PlayerHelper

class AudioTrackTitleCheck(
    private val context: Context,
    private val fragment: PlayerFragment,
    private val title: String,
) : Function0<Any?> {
    /**
     * A non-null result means the current audio track title equals title. Null means it does not.
     */
    override fun invoke(): Any? {
        return if (PlayerHelper.getCurrentAudioTrackTitle(
                context,
                fragment.exoPlayer
            ) == title
        ) "" else null
    }
}
