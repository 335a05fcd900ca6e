package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.ui.sheets.FullscreenDownloadSheet

/**
 * Takes a nullable Boolean. With classId 0 the fragment must be a PlaylistFragment and the value
 * sets the mini player padding. Any other classId needs a FullscreenDownloadSheet: true expands
 * it to fullscreen, false in pair mode, and null dismisses it.
 */
class PlaylistFragmentBooleanHandler(private val fragment: Fragment, private val classId: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any non-null value that is not a Boolean throws here.
        val it = p1 as Boolean?
        when(classId) {
            0 -> run {
                fragment as PlaylistFragment
                // Throws if the view is gone or the value is null.
                with(fragment._binding!!) {
                    playlistRecView.setPlayingPadding(it!!)
                }
            }
            else ->  {
                when (it) {
                    true -> {
                        (fragment as FullscreenDownloadSheet).expand(expandWpDialog = true)
                    }
                    false -> {
                        (fragment as FullscreenDownloadSheet).expand(expandHpDialog = true)
                    }
                    else -> {
                        (fragment as FullscreenDownloadSheet).dismiss()
                    }
                }
            }
        }
    }
}
