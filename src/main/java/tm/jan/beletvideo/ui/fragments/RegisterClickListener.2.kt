package tm.jan.beletvideo.ui.fragments

import android.view.View
import com.alderia.R
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

/**
 * classId 0 shows the register dialog for a PlayerFragment. Other values open options for a
 * VideoXEpoxyModel's item.
 */
class RegisterClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                val dialog = RegisterDialog(
                    videoId = fragment.videoId,
                    title = R.string.reg_save_video_title,
                    desc = R.string.reg_save_video_desc
                )
                // This is skipped while a dialog with this tag is attached, so double taps show
                // one dialog.
                if (fragment.childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null) dialog.show(
                    fragment.childFragmentManager,
                    RegisterDialog::class.java.name
                )
            }

            else -> (target as BrowseEpoxyController.VideoXEpoxyModel).setVideoOptions(target.item)
        }
    }
}
