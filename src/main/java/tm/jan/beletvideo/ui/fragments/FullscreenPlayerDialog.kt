/*
 * Hosts the player in a black, title-less fullscreen dialog and hands back presses to the
 * fragment.
 */
package tm.jan.beletvideo.ui.fragments

import android.app.Dialog
import android.content.Context

import tm.jan.beletvideo.helpers.PlayerHelper

class FullscreenPlayerDialog(
    private val fragment: PlayerFragment,
    context: Context
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    /**
     * Since super is not called, back never dismisses the dialog itself.
     */
    override fun onBackPressed() {
        if (fragment.activity == null) return
        if (!PlayerHelper.autoFullscreenEnabled)
            fragment.unsetFullscreen()
    }
}
