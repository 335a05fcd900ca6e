/*
 * Routes a tap to registration, video options or channel navigation depending on the target it was
 * created with. classId fixes which cast each tap performs, so a mismatched target throws
 * ClassCastException.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import android.view.View
import com.alderia.R
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

/**
 * classId 0 expects a LibraryFragment and opens RegisterActivity, 1 shows the register dialog for a
 * PlayerFragment, 2 opens options for a VideoXEpoxyModel's item. Any other value expects a
 * VideoEpoxyModel and opens the item's channel.
 */
internal class RegisterClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (target as LibraryFragment).apply {
                // The fromFragment extra with the value "library" is passed along to
                // RegisterActivity.
                startActivity(
                    Intent(
                        requireContext(), RegisterActivity::class.java
                    ).putExtra(
                        "fromFragment",
                        "library"
                    )
                )
            }

            1 -> {
                val fragment = target as PlayerFragment
                val dialog = RegisterDialog(
                    videoId = fragment.videoId,
                    titleRes = R.string.reg_save_video_title,
                    messageRes = R.string.reg_save_video_desc
                )
                // The dialog is built on every tap but shown only when none with its class-name
                // tag is in the child fragment manager, so a tap while it is open does not add a
                // second one.
                if (fragment.childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null) dialog.show(
                    fragment.childFragmentManager,
                    RegisterDialog::class.java.name
                )
            }

            // target.item is read through the smart cast made by the as cast.
            2 -> (target as BrowseEpoxyController.VideoXEpoxyModel).setVideoOptions(target.item)

            else -> (target as BrowseEpoxyController.VideoEpoxyModel).apply {
                NavigationHelper.navigateChannel(
                    0,
                    context = activity,
                    item.channelYoutubeId
                )
            }
        }
    }
}
