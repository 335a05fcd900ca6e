/*
 * Hides the player controls that the seek preview covers. On each preview position update it tests
 * the preview rectangle against the bounding boxes of the basic controls and of the time display.
 * Each view is made invisible while it overlaps the preview and visible otherwise.
 */
package tm.jan.beletvideo.ui.fragments

import android.graphics.Rect
import android.view.View
import tm.jan.beletvideo.extensions.getBoundingBox
import tm.jan.beletvideo.ui.views.YouTubeTimeBarPreview

class TimePreviewListener(
    private val fragment: LivePlayerFragment
) : YouTubeTimeBarPreview.Listener {
    override fun onPreviewPositionUpdate(rect: Rect) {
        // A null anywhere in the binding chain, or a missing bounding box, leaves that view's
        // visibility unchanged.
        val basicControls = fragment._binding?.player?.binding?.exoBasicControls
        basicControls?.getBoundingBox()?.let { box ->
            fragment._binding?.let { binding ->
                binding.player.binding?.let { controls ->
                    controls.exoBasicControls.visibility = if (Rect.intersects(rect, box)) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
        fragment._binding?.player?.binding?.exoTime?.getBoundingBox()?.let { box ->
            fragment._binding?.let { binding ->
                binding.player.binding?.let { controls ->
                    controls.exoTime.visibility = if (rect.intersect(box)) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }
}
