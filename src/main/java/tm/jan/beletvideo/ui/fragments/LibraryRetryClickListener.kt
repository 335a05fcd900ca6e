/*
 * Handles a retry-style tap. classId 0 sends a LibraryFragment to the playlists destination, and
 * any other value retries loading TV channels on a TvChannelsFragment.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.NetworkHelper

internal class LibraryRetryClickListener(private val target: Fragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> (target as LibraryFragment).findNavController().navigate(R.id.playlistsFragment)
            else -> (target as TvChannelsFragment).apply {
                // A refetch starts only when a network is available, and the no-internet view is
                // hidden before fetchTvChannels is called. Otherwise a snackbar asks the user to
                // turn the connection on.
                if (NetworkHelper.isNetworkAvailable(
                        requireContext()
                    )
                ) {
                    binding.noInternet.root.isVisible = false
                    viewModel.fetchTvChannels()
                } else with(
                    Snackbar.make(
                        binding.root, R.string.turnInternetOn,
                        Snackbar.LENGTH_LONG
                    )
                ) {
                    // The snackbar is anchored to the bottom navigation view. If the fragment has
                    // no activity, the anchor is null.
                    setAnchorView(activity?.findViewById(R.id.bottomNav))
                    resetMargin(false)
                    show()
                }
            }
        }
    }
}
