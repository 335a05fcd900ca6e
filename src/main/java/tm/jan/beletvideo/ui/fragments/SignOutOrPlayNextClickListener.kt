/*
 * Routes a click by the id given at construction. Id 0 treats the fragment as a LibraryFragment
 * and asks the user to confirm signing out in a bottom sheet with a single sign-out item. Any
 * other id treats it as a PlayerFragment and moves to the next video with isNextAutoplay set to
 * true. Each branch casts the fragment, so the id must match the fragment's real type or a
 * ClassCastException follows.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alderia.R
import kotlinx.coroutines.launch
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem

class SignOutOrPlayNextClickListener(private val instance: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(id) {
            0 -> {
                val host = instance as LibraryFragment
                val context = host.requireContext()
                val message = context.getString(R.string.confirm_sign_out)
                val signOutString = context.getString(R.string.sign_out)
                BaseBottomSheet().apply {
                    title = message
                    setItems(
                        listOf(
                            BottomSheetItem(
                                signOutString,
                                R.drawable.ic_logout_grad
                            )
                        )
                    ) {
                        // The logout runs in the view lifecycle scope, so it is cancelled if the
                        // fragment's view is destroyed before it finishes.
                        host.viewLifecycleOwner.lifecycleScope.launch {
                            host.logoutUser()
                        }
                    }
                }.show(host.parentFragmentManager, "LogoutSheet")
            }
            else -> {
                val host = instance as PlayerFragment
                host.playNextVideo(isNextAutoplay = true)
            }
        }
    }
}
