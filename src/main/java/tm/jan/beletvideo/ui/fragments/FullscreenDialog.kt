package tm.jan.beletvideo.ui.fragments

import android.app.Dialog
import android.content.Context
import tm.jan.beletvideo.helpers.PlayerHelper

class FullscreenDialog(
    private val fragment: LivePlayerFragment,
    context: Context
) : Dialog(
    context,
    android.R.style.Theme_Black_NoTitleBar_Fullscreen
) {
    /**
     * super is not called, so Back never dismisses the dialog directly, and it leaves fullscreen
     * only when the fragment is attached and auto fullscreen is off.
     */
    override fun onBackPressed() {
        if (fragment.activity != null) if (!PlayerHelper.autoFullscreenEnabled) fragment.unsetFullscreen()
    }
}
