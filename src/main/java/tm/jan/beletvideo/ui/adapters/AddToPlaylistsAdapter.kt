/*
 * Lists playlists as checkbox rows for one video, each box starting checked when the video is
 * already in that playlist. Checking a box sends an add request and unchecking sends a remove
 * request, each on a new IO coroutine. A response is only logged, while a failure is logged and
 * shown as a toast built by NavigationHelper.readErrorResponse. Tapping anywhere on the row
 * toggles the box and so goes through the same path.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.AddPlaylist
import tm.jan.beletvideo.api.model.AddToPlaylist
import tm.jan.beletvideo.databinding.PlaylistRowSheetBinding
import tm.jan.beletvideo.helpers.NavigationHelper

class AddToPlaylistsAdapter(
    val videoId: String,
    val playlists: ArrayList<AddPlaylist>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder always builds AddToPlaylistsHolder.
        holder as AddToPlaylistsHolder
        val playlist = playlists[position]

        holder.binding.apply {
            // Shows whether the video is already in the playlist
            playlistCheck.setOnCheckedChangeListener(null)
            // isExist is nullable, and null counts as not in the playlist, so the box starts
            // unchecked.
            playlistCheck.isChecked = playlist.isExist == true

            playlistTitle.text = playlist.title

            // Every state change fires this, including the one caused by a row tap; both branches
            // send the same videoId wrapped in AddToPlaylist and differ only in the endpoint
            // called.
            playlistCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                val context = root.context

                if (isChecked) {
                    val playlistId = playlists[position].youtubeId

                    // Add when selected
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val response = RetrofitInstance.beletService.addToPlaylist(
                                playlistId,
                                AddToPlaylist(
                                    videoYoutubeId = videoId
                                )
                            )

                            Timber.tag("Playlist").i("Add? $response")
                        } catch (e: Exception) {
                            Timber.tag(this::class.java.simpleName).e("Exception, $e")
                            // This block runs on an IO thread, so the message is shown through
                            // toastFromMainDispatcher rather than as a plain toast.
                            val error = NavigationHelper.readErrorResponse(e, context)

                            context.toastFromMainDispatcher(error)
                        }
                    }
                } else {
                    val playlistId = playlists[position].youtubeId
                    // Remove when deselected
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val response = RetrofitInstance.beletService.removeFromPlaylist(
                                playlistId,
                                AddToPlaylist(
                                    videoYoutubeId = videoId
                                )
                            )

                            Timber.tag("Playlist").i("Remove? $response")
                        } catch (e: Exception) {
                            Timber.tag(this::class.java.simpleName).e("Exception, $e")
                            val error = NavigationHelper.readErrorResponse(e, context)

                            context.toastFromMainDispatcher(error)
                        }
                    }
                }
            }

            rootView.setOnClickListener {
                // performClick toggles the checkbox, which fires the change listener above, so a
                // row tap adds or removes exactly like tapping the box.
                playlistCheck.performClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AddToPlaylistsHolder(PlaylistRowSheetBinding.bind(LayoutInflater.from(parent.context).inflate(
            R.layout.playlist_row_sheet,
            parent,
            false
        )))
    }
}
