/*
 * Builds the option list for one playlist from the fragment arguments and hands it to the base
 * sheet through setItems. For a playlist flagged private, the two items open a rename or a delete
 * dialog. Otherwise the first item copies the playlist to the user's account over the network, and
 * the second shares its link through a chooser. The callback given to setItems handles only the
 * copy. The copy runs as a suspend call and ends with a toast either way.
 */
package tm.jan.beletvideo.ui.sheets

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.dialogs.DeletePlaylistDialog
import tm.jan.beletvideo.ui.dialogs.RenamePlaylistDialog
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.util.Constants

/**
 * Options of a playlist (arguments "playlistId", "playlistName", "isPrivate"). The user's own
 * playlists can be renamed or deleted: the dialogs report on "playlist_options_request_key" to
 * whoever showed this sheet. A channel's playlist can be saved to the user's playlists or shared.
 */
@AndroidEntryPoint
class PlaylistOptionsBottomSheet : Hilt_PlaylistOptionsBottomSheet() {
    /**
     * Set in onCreate. Without a "playlistId" argument, onCreate returns before setting it.
     */
    private lateinit var playlistId: String
    private var playlistName: String = ""
    /**
     * Picks between the two item sets and also gates the copy in the setItems callback.
     */
    private var isPrivate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the id is missing, the rest of onCreate is skipped, so the sheet gets no title and
        // no items.
        playlistId = arguments?.getString("playlistId") ?: return
        playlistName = arguments?.getString("playlistName").orEmpty()
        isPrivate = arguments?.getBoolean("isPrivate", false) ?: false
        title = playlistName

        val items = if (isPrivate) {
            listOf(
                BottomSheetItem(
                    getString(R.string.renamePlaylist),
                    R.drawable.ic_edit,
                    onClick = {
                        // Shown beside this sheet, so its result reaches the sheet's listeners.
                        RenamePlaylistDialog().apply {
                            arguments = bundleOf("playlistId" to playlistId, "playlistName" to playlistName)
                        }.show(parentFragmentManager, RenamePlaylistDialog::class.java.name)
                    }
                ),
                BottomSheetItem(
                    getString(R.string.deletePlaylist),
                    R.drawable.ic_delete_outline_grad,
                    onClick = {
                        DeletePlaylistDialog().apply {
                            arguments = bundleOf("playlistId" to playlistId)
                        }.show(parentFragmentManager, DeletePlaylistDialog::class.java.name)
                    }
                )
            )
        } else {
            listOf(
                // Saved by the listener below, which the sheet runs before it closes.
                BottomSheetItem(
                    getString(R.string.save),
                    R.drawable.ic_playlist_add
                ),
                BottomSheetItem(
                    getString(R.string.share),
                    R.drawable.ic_share_grad,
                    onClick = {
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            // The shared text is the playlist URL prefix followed directly by the
                            // id, with no separator added here.
                            putExtra(Intent.EXTRA_TEXT, "${Constants.WATCH_PLAYLIST_URL}$playlistId")
                            type = "text/plain"
                        }
                        startActivity(Intent.createChooser(intent, null))
                    }
                )
            )
        }
        // Positions follow the list above. In the non-private set, 0 is save, which has no onClick
        // of its own. In the private set, 0 is rename, which its own onClick handles, so the
        // isPrivate check keeps it from also copying.
        setItems(items) { position ->
            if (!isPrivate && position == 0) clonePlaylist()
        }
    }

    /**
     * Copies a channel's playlist into the user's playlists. A 409 means it was copied before.
     */
    private suspend fun clonePlaylist() {
        // The application context is taken before the network call, so the strings and the toast
        // after it do not use the sheet's own context.
        val appContext = requireContext().applicationContext
        val message = try {
            // The server's message is shown when present, otherwise a generic success string.
            RetrofitInstance.beletService.clonePlaylist(playlistId).message
                ?: appContext.getString(R.string.success)
        } catch (e: HttpException) {
            Timber.tag(TAG()).e(e.toString())
            // A 409 gets its own message. Any other HTTP code is turned into text by
            // readErrorResponse.
            if (e.code() == 409) appContext.getString(R.string.playlist_already_cloned)
            else NavigationHelper.readErrorResponse(e, appContext)
        } catch (e: Exception) {
            Timber.tag(TAG()).e(e.toString())
            // Any other exception also ends in a toast rather than propagating out of the item
            // click.
            NavigationHelper.readErrorResponse(e, appContext)
        }
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }
}
