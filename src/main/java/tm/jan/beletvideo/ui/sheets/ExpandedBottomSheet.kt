/*
 * Serves as an open base for bottom sheets. In any orientation other than portrait, it expands the
 * sheet as soon as the dialog shows. Any picture-in-picture change dismisses the sheet. expand()
 * finds the dialog's design_bottom_sheet view and drives its BottomSheetBehavior.
 */
package tm.jan.beletvideo.ui.sheets

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alderia.R

open class ExpandedBottomSheet : Hilt_ExpandedBottomSheet() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The orientation is read only when the dialog is built. In landscape, expand() runs with
        // all flags false, so the sheet opens expanded.
        return if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) dialog
        else {
            dialog.setOnShowListener {
                expand()
            }
            dialog
        }
    }

    /**
     * Marked final, so subclasses cannot change this. The sheet closes on both entering and
     * leaving picture-in-picture.
     */
    final override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        dialog?.dismiss()
    }

    /**
     *  [noDraggingWhenExpanded]: collapse the sheet with a peek height of 0
     *  [expandHpDialog]: set sheet max width to match parent
     *  [expandWpDialog]: set sheet height to match parent and disable dragging
     *  If both [expandHpDialog] and [expandWpDialog] are true, only [expandHpDialog] applies
     */
    fun expand(noDraggingWhenExpanded: Boolean = false, expandHpDialog: Boolean = false, expandWpDialog: Boolean = false) {
        (dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            // Runs only if the dialog and its sheet view exist. Otherwise the call does nothing.
            val behavior = BottomSheetBehavior.from(it)
            if(noDraggingWhenExpanded) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.setPeekHeight(0, true)
            }
            else {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT, true)
                if(expandHpDialog) {
                    // The sheet skips the collapsed state when it is hidden.
                    behavior.skipCollapsed = true
                    behavior.maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
                }
                else if(expandWpDialog) {
                    behavior.skipCollapsed = true
                    behavior.isDraggable = false
                    // This changes the sheet view's own height, not the behavior's.
                    it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        })
    }

    fun show(fragmentManager: FragmentManager) {
        // Shows the sheet with a null tag.
        show(fragmentManager, null)
    }
}
