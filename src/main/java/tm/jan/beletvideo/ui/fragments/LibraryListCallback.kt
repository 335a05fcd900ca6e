/*
 * Applies a pushed value to a screen's views. classId 0 expects a LibraryFragment and a playlist
 * list. Any other value expects a WatchHistoryContentFragment and a Boolean that sets its history
 * list padding.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.ui.adapters.PlaylistsXAdapter

internal class LibraryListCallback(private val target: Fragment, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                // A null list leaves the views untouched. Nothing happens either when the
                // fragment's binding is already gone.
                val playlistsList = value as List<Playlist?>?
                if (playlistsList == null) return
                (target as LibraryFragment)._binding?.apply {
                    if (playlistsList.isEmpty()) {
                        privatePlaylists.isVisible = true
                        noPlaylistVideos.isVisible = true
                        playlistRecView.isVisible = false
                    } else {
                        noPlaylistVideos.isVisible = false
                        playlistRecView.isVisible = true
                        privatePlaylists.isVisible = true
                        // A new adapter is built on each update from a copy with nulls removed, so
                        // [a, null, b] gives two rows.
                        playlistRecView.adapter =
                            PlaylistsXAdapter(target.requireActivity(), ArrayList(playlistsList.filterNotNull()))
                    }
                }
            }

            else -> (target as WatchHistoryContentFragment).binding.historyRecView.apply {
                setPlayingPadding(value as Boolean)
            }
        }
    }
}
