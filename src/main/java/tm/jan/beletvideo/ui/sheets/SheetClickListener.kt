/*
 * Handles a click in one of four ways chosen by classId, casting the untyped target at click time,
 * so the object passed must match the id. With 0 it dismisses the queue sheet's dialog; with 1 it
 * asks the profile activity's user to confirm sign-out in a one-item bottom sheet; with 2 it seeks
 * the player fragment's player to its default position. Any other id retries loading in the
 * recommendations adapter.
 */
package tm.jan.beletvideo.ui.sheets

import android.view.View
import com.alderia.R
import tm.jan.beletvideo.ui.activities.ProfileActivity
import tm.jan.beletvideo.ui.activities.profileSignOutItemClick
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.ui.fragments.RecommendationsFragment
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem

class SheetClickListener(
    private val target: Any,
    private val classId: Int = 0
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                target as PlayingQueueSheet
                // Safe-call on the dialog, so a click when no dialog exists does nothing.
                target.dialog?.dismiss()
            }
            1 -> {
                target as ProfileActivity
                val message = target.getString(R.string.confirm_sign_out)
                val signOutText = target.getString(R.string.sign_out)
                // The sheet offers a single sign-out item; its click is handled by
                // profileSignOutItemClick, and the sheet is shown under the "LogoutSheet" tag.
                BaseBottomSheet().apply {
                    this.title = message
                    setItems(
                        listOf(
                            BottomSheetItem(
                                title = signOutText,
                                icon = R.drawable.ic_logout_grad
                            )
                        ),
                        profileSignOutItemClick
                    )
                    show(target.supportFragmentManager, "LogoutSheet")
                }
            }
            2 -> {
                target as NewPlayerFragment
                target.viewModel.player.seekToDefaultPosition()
            }
            else -> {
                target as RecommendationsFragment
                target.recomAdapter.retry()
            }
        }
    }
}
