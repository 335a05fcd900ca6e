/*
 * Toggles fullscreen for a LivePlayerFragment on click. With auto fullscreen off, it calls
 * setFullscreen when isFullscreen is false and unsetFullscreen otherwise, including when it is
 * null. With auto fullscreen on, it only shows the auto_rotation toast.
 */
package tm.jan.beletvideo.ui.sheets

import android.view.View
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment

class LivePlayerFullscreenClickListener(private val fragment: LivePlayerFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!PlayerHelper.autoFullscreenEnabled) {
            if (fragment.playerViewModel.isFullscreen.value == false) {
                fragment.setFullscreen()
            } else {
                fragment.unsetFullscreen()
            }
        } else
            fragment.context?.toastFromMainThread(R.string.auto_rotation)
    }
}
