/*
 * One click listener class serves several fragments. It picks its action from the integer given at
 * construction and casts the stored fragment to the type that action needs. Sharing builds its
 * data from the player's current video and its checked related chip. The last branch sends a back
 * press through the activity.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.extensions.togglePlayPauseState
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.Utils

/**
 * classId 0 shares the video of a PlayerFragment, 1 opens the saved contents from a
 * LibraryFragment, 2 toggles playback of a PlayerFragment, and any other value leaves a
 * LivePlayerFragment unless auto fullscreen keeps it. A mismatch throws ClassCastException.
 */
class PlayerFragmentClickListener(
    private val fragment: Fragment, private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                (fragment as PlayerFragment).apply {
                    // The video property is lateinit; share only once it has been set
                    val isVideoSet = try {
                        video
                        true
                    } catch (e: UninitializedPropertyAccessException) {
                        false
                    }
                    // When the video has not been set yet, the click does nothing.
                    if (isVideoSet) {
                        // Series share the series id, and every other type shares the video id.
                        // Episodes and series share as EPISODE, films as FILM, and any other
                        // content type as VIDEO. The related video id is always the video's own
                        // id.
                        Utils.shareBelet(
                            context = requireContext(),
                            id = if (contentType == "series") video.seriesId else video.id,
                            type = when (contentType) {
                                "episode", "series" -> ShareObjectType.EPISODE
                                "film" -> ShareObjectType.FILM
                                else -> ShareObjectType.VIDEO
                            },
                            shareData = ShareData(title = video.title),
                            relatedTypeId = binding.filterRelated.filterChipGroupRel.checkedChipId,
                            relatedVideoId = video.id,
                        )
                    }
                }

            }

            1 -> (fragment as LibraryFragment).findNavController().navigate(R.id.savedContentsFragment)

            2 -> (fragment as PlayerFragment).exoPlayer.togglePlayPauseState()

            else -> {
                // With auto fullscreen on and the view model reporting fullscreen, only a toast
                // appears and the fragment stays open.
                val autoFullscreenEnabled = PlayerHelper.autoFullscreenEnabled
                val liveFragment = fragment as LivePlayerFragment
                if (autoFullscreenEnabled && liveFragment.playerViewModel.isFullscreen.value == true) toastFromMainThread(liveFragment.requireContext(), R.string.auto_rotation)
                else if (liveFragment.activity != null) {
                    liveFragment.mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
