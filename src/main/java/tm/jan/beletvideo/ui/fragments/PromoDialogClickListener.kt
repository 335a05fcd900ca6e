/*
 * On tap, classId 0 shows a PromoDialog from a LibraryFragment's activity. Any other value opens
 * playlist options for a PlaylistEpoxyModel's item.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import tm.jan.beletvideo.ui.dialogs.PromoDialog
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

internal class PromoDialogClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            // The host activity must be an AppCompatActivity, or the cast throws.
            0 -> PromoDialog().show(
                ((target as LibraryFragment).activity as AppCompatActivity).supportFragmentManager,
                "promoDialog"
            )

            else -> (target as BrowseEpoxyController.PlaylistEpoxyModel).apply {
                setPlaylistOptions(item.id.toString(), item.title ?: "")
            }
        }
    }
}
