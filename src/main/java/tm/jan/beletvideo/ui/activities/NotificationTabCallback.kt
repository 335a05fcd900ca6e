/*
 * Handles a boolean activity result and labels channel tabs from one object. Which branch runs and
 * which cast is applied to target depend on the callback the instance is registered as. A denied
 * result shows a snackbar above the bottom navigation, while a granted one shows nothing.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alderia.R
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.ui.fragments.ChannelFragment
import tm.jan.beletvideo.ui.fragments.MatchesFragment

/**
 * kind picks the onActivityResult branch: 0 expects a MainActivity target, any other value a
 * MatchesFragment. onConfigureTab casts target to its own type. (media3's caption-buffer consumer,
 * which had been merged into this class, is left out: it is that library's internals.)
 */
class NotificationTabCallback(
    private val kind: Int,
    private val target: Any
) :
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(result: Any?) {
        // The result must be a Boolean; null or any other type makes this cast throw before any
        // branch runs.
        val granted = result as Boolean

        when (kind) {
            0 -> {
                (target as MainActivity).run {
                    if (!granted) {
                        // The activity branch uses a long snackbar because it carries a Settings
                        // action the user may need time to tap.
                        val snackbar = Snackbar.make(binding.rootView, R.string.notifications_not_allowed, Snackbar.LENGTH_LONG)
                        // Opens the app's system settings page
                        snackbar.setAction(R.string.settings) {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        }
                        // Anchoring to bottomNav places the snackbar above the navigation bar
                        // instead of over it.
                        snackbar.setAnchorView(binding.bottomNav)
                        snackbar.resetMargin(false)
                        snackbar.show()
                    }
                }
            }
            else -> {
                // The fragment branch shows a short snackbar with no action, and only for a denied
                // result.
                if (!granted) {
                    (target as MatchesFragment).run {
                        // When _binding is null the snackbar is skipped entirely. When the
                        // fragment has no activity, findViewById is not reached and a null anchor
                        // is passed.
                        _binding?.let { binding ->
                            Snackbar.make(binding.rootView, R.string.notifications_not_allowed, Snackbar.LENGTH_SHORT)
                                .setAnchorView(activity?.findViewById<View>(R.id.bottomNav))
                                .apply { resetMargin(false) }
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each pager position to a fixed label, for example position 2 gives playlists.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // This method needs a ChannelFragment target; a MainActivity or MatchesFragment target
        // throws here.
        val fragment = target as ChannelFragment
        tab.text = fragment.getString(
            when (position) {
                0 -> R.string.start_page
                1 -> R.string.videos
                2 -> R.string.playlists
                3 -> R.string.film
                4 -> R.string.serials
                // Positions above 5 return before getString, so such a tab keeps whatever text it
                // already had.
                5 -> R.string.about
                else -> return
            }
        )
    }
}
