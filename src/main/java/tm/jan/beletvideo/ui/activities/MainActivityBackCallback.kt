/*
 * Handles back for MainActivity as a lambda that receives the OnBackPressedCallback. It tries
 * steps in order and stops at the first that applies: leave player fullscreen, minimize the
 * players, pop the navigation stack with special cases for search, notifications and
 * subscriptions, and finally send the task to the background on the start destination.
 */
package tm.jan.beletvideo.ui.activities

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.fragments.SubscriptionsFragment

class MainActivityBackCallback(private val activity: MainActivity): (OnBackPressedCallback) -> Unit {
    override fun invoke(it: OnBackPressedCallback) {

        if(activity.playerViewModel.isFullscreen.value == true) {
            // While auto fullscreen is on, back only shows a toast and leaves fullscreen as it is.
            if(PlayerHelper.autoFullscreenEnabled){
                activity.toastFromMainThread(R.string.auto_rotation)
                return
            }
            // The three player kinds are tried in turn, and back stops at the first whose run call
            // reports true.
            if(activity.runOnPlayerFragment { playerFullscreenReset()(it) == true }) return
            if(activity.runOnNewPlayerFragment { newPlayerFullscreenReset()(it) == true }) return
            if(activity.runOnLivePlayerFragment { livePlayerFullscreenReset()(it) == true }) return
        }

        // At motion progress 0 all three minimize calls run and back stops there; if any of them
        // throws, the exception is swallowed and back falls through to navigation.
        if(activity.binding.mainMotionLayout.progress == 0.0f) {
            try {
                activity.minimizePlayer()
                activity.minimizeNewPlayer()
                activity.minimizeLivePlayer()
                return
            } catch (e: Throwable) { }
        }

        val currentDestination = activity.navController.currentDestination?.id
        // A null destination skips the start check and reaches the else branch below, which pops
        // once.
        if(currentDestination == null || currentDestination != activity.startFragmentId) {
            when (currentDestination) {
                R.id.searchResultFragment,
                R.id.notificationsFragment -> {
                    // Pops up to and including suggestionsFragment; if that is not on the stack,
                    // popBackStack returns false and a single pop is done instead.
                    if (!activity.navController.popBackStack(R.id.suggestionsFragment, true)) activity.navController.popBackStack()
                }
                R.id.subscriptionsFragment -> {
                    // Outside the sub-feed view back stays on this screen and resets the first
                    // SubscriptionsFragment: title cleared, selection -1, list rebound to
                    // feedFlow.
                    if(activity.isSubFeedView){
                        activity.navController.popBackStack()
                    }else {
                        activity.setToolbarTitle(null)
                        with(activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment?) {
                            if (this != null) {
                                val fm = childFragmentManager
                                if (fm != null) {
                                    val tagID = fm.fragments.filterIsInstance<SubscriptionsFragment>()
                                    (tagID.firstOrNull())?.apply {
                                        subscriptionsAdapter?.apply {
                                            selected = -1
                                            notifyDataSetChanged()
                                        }
                                        binding?.run { bindState(this, viewModel.feedFlow) }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> activity.navController.popBackStack()
            }
        } else {
            // On the start destination the task moves to the background instead of finishing, and
            // onUserLeaveHint is called directly.
            activity.moveTaskToBack(true)
            activity.onUserLeaveHint()
        }
    }

}
