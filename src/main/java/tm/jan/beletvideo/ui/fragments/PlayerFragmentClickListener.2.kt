package tm.jan.beletvideo.ui.fragments

import android.view.View

import androidx.fragment.app.Fragment

import com.alderia.R

import kotlinx.coroutines.internal.toastFromMainThread

import tm.jan.beletvideo.extensions.togglePlayPauseState
import tm.jan.beletvideo.helpers.PlayerHelper

// classId 0 toggles playback, any other leaves the live player unless auto fullscreen keeps it
class PlayerFragmentClickListener(private val fragment:Fragment,
                                  private val classId:Int):View.OnClickListener {
    override fun onClick(it: View) {when(classId){
        0->{(fragment as PlayerFragment).exoPlayer.togglePlayPauseState()}
        else->{val autoFullscreenEnabled = PlayerHelper.autoFullscreenEnabled
        val liveFragment = fragment as LivePlayerFragment
        // In fullscreen with auto fullscreen on, leaving is refused with a toast instead of going
        // back.
        if (autoFullscreenEnabled && liveFragment.playerViewModel.isFullscreen.value == true) toastFromMainThread(liveFragment.requireContext(), R.string.auto_rotation)
        else if (liveFragment.activity != null) {
            liveFragment.mainActivity.onBackPressedDispatcher.onBackPressed()
        }}}
    }
}
