/*
 * For classId 0, the PlayerFragment's save button opens the playlist sheet when a token is set,
 * and otherwise a registration dialog. Any other classId deletes the appeal fragment's document
 * file. Each sheet or dialog is tagged with its class name and skipped when a fragment with that
 * tag already exists, so at most one of each shows at a time.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.alderia.R
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.fragments.appeal.AppealFragment
import tm.jan.beletvideo.ui.sheets.PlaylistSheet

class PlayerSaveClickListener(private val target: Fragment, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                if (fragment.token != "") {
                    // With a token set but no videoId, nothing opens.
                    fragment.videoId?.let {
                        if (fragment.childFragmentManager.findFragmentByTag(PlaylistSheet::class.java.name) == null) PlaylistSheet(
                            it
                        ).show(
                            fragment.childFragmentManager,
                            PlaylistSheet::class.java.name
                        )
                    }
                } else {
                    // The dialog is built before the tag check, so it is created even when another
                    // one is already showing.
                    val dialog = RegisterDialog(
                        videoId = fragment.videoId,
                        titleRes = R.string.reg_save_video_title,
                        messageRes = R.string.reg_save_video_desc
                    )
                    if (fragment.childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null) dialog.show(
                        fragment.childFragmentManager,
                        RegisterDialog::class.java.name
                    )
                }
            }

            else -> (target as AppealFragment).delDocFile()
        }
    }
}
