/*
 * Returns an empty string when the caption title that PlayerHelper reports for the fragment's
 * player equals expectedTitle, and null otherwise.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Context
import tm.jan.beletvideo.helpers.PlayerHelper

internal class CaptionTitleMatcher(
    private val context: Context,
    private val fragment: PlayerFragment,
    private val expectedTitle: String
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The player is read at each call, not at construction, so the current instance is
        // checked.
        val exoPlayer = fragment.exoPlayer

        val currentCaptionTitle = PlayerHelper.getCurrentCaptionTitle(context, exoPlayer)
        return if (currentCaptionTitle == expectedTitle) "" else null
    }
}
