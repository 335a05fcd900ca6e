/*
 * Shows a fixed list of playlists as rows with a thumbnail or placeholder, title, video count and
 * type label. A tap opens the playlist, and a long press or the options button opens
 * PlaylistOptionsBottomSheet. setPlaylistOptions first registers a result listener that writes a
 * returned name back into the row, or removes the item from the list passed in when the sheet
 * reports success.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.databinding.PlaylistsRowXBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet

class PlaylistsXAdapter(
    val activity: FragmentActivity,
    val playlists: ArrayList<Playlist>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlaylistsXViewHolder
        val item = playlists[position]
        viewHolder.playlistRowXBinding?.apply {
            val splittedThumbnailLink = item.thumbnail?.split("/")?.size ?: 0
            if (splittedThumbnailLink <= 4) {
                playlistThumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
                playlistThumbnail.setImageResource(R.drawable.ic_empty_playlist)
                playlistThumbnail.setBackgroundColor(
                    MimeTypeResolver.getColor(
                        rootView.context,
                        R.attr.colorOnTertiaryContainer,
                        0
                    )
                )
            } else {
                playlistThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageHelper.loadImage(item.thumbnail, playlistThumbnail)
            }
            playlistTitle.text = item.title
            videoCount.text = "${item.videosCount}"
            playlistType.text = rootView.context.getString(R.string.pr_playlist)

            plMoreOptionsX.setOnClickListener {
                setPlaylistOptions(item, position, playlistTitle)
            }

            rootView.setOnClickListener {
                NavigationHelper.navigatePlaylist(activity, item.id, true)
            }

            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            rootView.setOnLongClickListener {
                setPlaylistOptions(item, position, playlistTitle)
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            PlaylistsRowXBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.playlists_row_x, parent, false)
            )
        val viewHolder = PlaylistsXViewHolder(binding.root)
        // The binding is set after construction, so the holder keeps it as a nullable var and
        // onBindViewHolder reaches it through a safe call.
        viewHolder.playlistRowXBinding = binding
        return viewHolder
    }

    fun setPlaylistOptions(playlist: Playlist, position: Int, view: TextView) {
        // Registering under the same key replaces any listener that an earlier row set, so the
        // result goes to the row that opened the sheet.
        activity.supportFragmentManager.setFragmentResultListener(
            "playlist_options_request_key",
            activity
        ) { _, bundle ->
            val name: String? = bundle.getString("playlistName")
            // A missing playlistTask flag reads as false, so only an explicit success removes the
            // row.
            val taskSuccess: Boolean = bundle.getBoolean("playlistTask")
            if (name != null) {
                view.text = name
                // Updating the model keeps the new name when the row is bound again.
                playlist.title = name
            }

            if (taskSuccess) {
                playlists.removeAt(position)
                activity.runOnUiThread {
                    notifyItemRemoved(position)
                    // This rebinds the rows after the removed one, so their click handlers capture
                    // their shifted positions.
                    notifyItemRangeChanged(position, playlists.size)
                }
            }
        }

        val playlistOptionsBottomSheet = PlaylistOptionsBottomSheet()
        playlistOptionsBottomSheet.arguments = bundleOf(
            Pair("playlistId", playlist.id),
            Pair("playlistName", playlist.title),
            Pair("isPrivate", true)
        )

        // The tag check stops a second sheet from opening while one is already shown.
        if (activity.supportFragmentManager.findFragmentByTag(PlaylistOptionsBottomSheet::class.java.name) == null) {
            playlistOptionsBottomSheet.show(
                activity.supportFragmentManager,
                PlaylistOptionsBottomSheet::class.java.name
            )
        }
    }
}
