/*
 * Reflects a fetch status on a LibraryFragment's loading views, but only while its binding exists.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isVisible
import tm.jan.beletvideo.enums.FetchStatus

internal class LibraryProgressCallback(private val fragment: LibraryFragment) : (FetchStatus?) -> Unit {
    override fun invoke(status: FetchStatus?) {
        fragment._binding?.apply {
            when (status) {
                FetchStatus.LOADING -> libraryProgress.isVisible = true
                // ERROR and DONE both end the pull-to-refresh animation and hide the progress
                // view. Only LOADING shows it.
                FetchStatus.ERROR -> {
                    fragment.setVisibility(arrayOf(), false)
                    libraryRefresh.isRefreshing = false
                    libraryProgress.isVisible = false
                }

                FetchStatus.DONE -> {
                    // The playlists section is made visible only when the history section is
                    // hidden.
                    if (historyRel.isVisible.not()) fragment.setVisibility(
                        arrayOf(
                            playlistsRel
                        ), true
                    )
                    libraryRefresh.isRefreshing = false
                    libraryProgress.isVisible = false
                }

                // A null status changes nothing.
                null -> {}
            }
        }
    }
}
