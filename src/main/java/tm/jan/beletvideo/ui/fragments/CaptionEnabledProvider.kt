/*
 * Yields an empty string while captions are disabled in PlayerHelper, and null otherwise.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.helpers.PlayerHelper

class CaptionEnabledProvider : Function0<Any?> {
    override fun invoke(): Any? {
        if (!PlayerHelper.captionEnabled) {
            return ""
        }
        return null
    }
}
