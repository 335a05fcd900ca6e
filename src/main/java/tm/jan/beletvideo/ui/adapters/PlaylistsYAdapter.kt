/*
 * Shows paged playlists as rows, reading each item through getItem, and diffs incoming pages with
 * CONTENT_COMPARATOR. A tap navigates to the playlist, and a long press or the options button
 * opens PlaylistOptionsBottomSheet with isPrivate set to false. The result listener renames the
 * row in place. When the sheet reports success, it calls refresh to reload the pages instead of
 * removing an item by position.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.databinding.PlaylistsRowBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet

class PlaylistsYAdapter(
   val activity: FragmentActivity
) : PagingDataAdapter<Playlist, RecyclerView.ViewHolder>(CONTENT_COMPARATOR) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlaylistsViewHolder
        // getItem returns null for a placeholder that has not loaded yet, and the row is then left
        // unbound.
        val item = getItem(position) ?: return
        viewHolder.binding.apply {
            // Four or fewer slash-separated pieces, or a null thumbnail, selects the placeholder
            // icon instead of loading the image.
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
            // A null count shows empty text and a count of -1 leaves videoCount unchanged. Any
            // other number is shown as is.
            if (item.videosCount == null || item.videosCount!!.toInt() != -1) {
                videoCount.text = "${item.videosCount ?: ""}"
            }
            playlistTitle.text = item.title
            playlistDescription.visibility = View.GONE
            plMoreOptions.setOnClickListener {
                setPlaylistOptions(item, playlistTitle)
            }

            rootView.setOnClickListener {
                NavigationHelper.navigatePlaylist(rootView.context, item.id, false)
            }

            // Consuming the long press keeps the tap navigation from also running.
            rootView.setOnLongClickListener {
                setPlaylistOptions(item, playlistTitle)
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlaylistsViewHolder(
            PlaylistsRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    fun setPlaylistOptions(playlist: Playlist, view: TextView) {
        // The activity owns this listener, and each new call replaces the one registered for the
        // previous row.
        activity.supportFragmentManager.setFragmentResultListener(
            "playlist_options_request_key",
            activity
        ) { _, bundle ->
            val name: String? = bundle.getString("playlistName")
            val taskSuccess: Boolean = bundle.getBoolean("playlistTask")
            if (name != null) {
                view.text = name
                playlist.title = name
            }

            // refresh reloads every page from the paging source, so the listener needs no row
            // position.
            if (taskSuccess) refresh()
        }

        val playlistOptionsBottomSheet = PlaylistOptionsBottomSheet()
        playlistOptionsBottomSheet.arguments = bundleOf(
            Pair("playlistId", playlist.id),
            Pair("playlistName", playlist.title),
            Pair("isPrivate", false)
        )

        if (activity.supportFragmentManager.findFragmentByTag(PlaylistOptionsBottomSheet::class.java.name) == null) {
            playlistOptionsBottomSheet.show(
                activity.supportFragmentManager,
                PlaylistOptionsBottomSheet::class.java.name
            )
        }
    }

    companion object {
        val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<Playlist>() {
            // Rows are matched by playlist id. Contents are compared with Playlist's equals, so a
            // changed field rebinds the same row rather than replacing it.
            override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
                return oldItem == newItem
            }
        }
    }
}
