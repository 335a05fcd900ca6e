package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import android.view.View
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

/**
 * classId 0 expects a LibraryFragment and opens RegisterActivity. Any other value expects a
 * VideoEpoxyModel and opens the item's channel.
 */
internal class RegisterClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (target as LibraryFragment).apply {
                // The activity is started with the extra fromFragment set to "library".
                startActivity(
                    Intent(
                        requireContext(), RegisterActivity::class.java
                    ).putExtra(
                        "fromFragment",
                        "library"
                    )
                )
            }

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
