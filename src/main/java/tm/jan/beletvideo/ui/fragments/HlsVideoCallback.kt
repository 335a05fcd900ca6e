/*
 * Opens the video screen for a received HLS address, passing a fixed id of "-1" with the
 * fromTestHls flag set.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.helpers.NavigationHelper

internal class HlsVideoCallback(private val fragment: LibraryFragment) : (String) -> Unit {
    override fun invoke(hls: String) {
        NavigationHelper.navigateVideo(
            context = fragment.requireContext(),
            id = "-1",
            requestUri = hls,
            fromTestHls = true
        )
    }
}
