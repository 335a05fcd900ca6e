package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Reloads the library once the create-playlist dialog reports a new playlist.
 */
internal class CreatePlaylistResultListener(private val fragment: LibraryFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("playlistTask")) fragment.libraryViewModel.fetchLibrary()
    }
}
