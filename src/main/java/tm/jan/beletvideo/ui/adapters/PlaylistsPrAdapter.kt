/*
 * Shows the user's own playlists as a paged list, with a footer entry for creating a new playlist.
 * getItemViewType picks the footer layout for an item whose id is empty, and onCreateViewHolder
 * fills the matching binding. onBindViewHolder then fills the row or wires the footer button. The
 * options sheet and the create dialog both report back through fragment results on the activity's
 * fragment manager, and refresh() reloads the list when they report a completed task.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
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
import tm.jan.beletvideo.databinding.PlaylistsFooterBinding
import tm.jan.beletvideo.databinding.PlaylistsRowBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.dialogs.CreatePlaylistDialog
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet

class PlaylistsPrAdapter(val activity: FragmentActivity) :
    PagingDataAdapter<Playlist, RecyclerView.ViewHolder>(CONTENT_COMPARATOR) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast always matches.
        val rowHolder = holder as PlaylistsPrViewHolder
        val item = getItem(position)
        // Each holder has only one of its two bindings set, so only one of the two blocks below
        // runs. A null item leaves the row as it was last bound.
        rowHolder.playlistRowBinding?.run {
            item?.let { playlist ->
                // Thumbnails with a short path get the empty-playlist icon instead
                val segments = playlist.thumbnail?.split("/")?.size ?: 0
                // Example: a thumbnail "a/b/c" splits into 3 parts and gets the icon, "a/b/c/d/e"
                // gives 5 parts and is loaded, and a null thumbnail counts as 0 parts.
                if (segments <= 4) {
                    playlistThumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    playlistThumbnail.setImageResource(R.drawable.ic_empty_playlist)
                    playlistThumbnail.setBackgroundColor(
                        MimeTypeResolver.getColor(root.context, R.attr.colorOnTertiaryContainer, 0)
                    )
                } else {
                    // The scale type is set again here because a recycled holder may still have
                    // CENTER_INSIDE from an earlier icon row.
                    playlistThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                    ImageHelper.loadImage(playlist.thumbnail, playlistThumbnail)
                }

                // A count of -1 leaves the text unchanged.
                if (playlist.videosCount?.toInt() != -1) videoCount.text = playlist.videosCount.toString()
                playlistTitle.text = playlist.title
                playlistDescription.text = root.context.getString(R.string.pr_playlist)
                plMoreOptions.setOnClickListener {
                    // The title view is passed in so that a rename can update the row without a
                    // reload.
                    setPlaylistOptions(playlist, playlistTitle)
                }
                root.setOnClickListener {
                    NavigationHelper.navigatePlaylist(root.context, playlist.id, true)
                }
                root.setOnLongClickListener {
                    setPlaylistOptions(playlist, playlistTitle)
                    // Returning true consumes the long press.
                    true
                }
            }
        }
        rowHolder.playlistFooterBinding?.run {
            createPlaylist.setOnClickListener {
                val tag =
                    CreatePlaylistDialog::class.java.name
                // The listener is registered before the dialog is shown so that its result is
                // caught. Registering again under the same key replaces the previous listener.
                activity.supportFragmentManager.setFragmentResultListener(
                    "create_playlist_dialog_request_key",
                    activity
                ) { _, bundle ->
                    val playlistDone = bundle.getBoolean("playlistTask")
                    if (playlistDone) {
                        refresh()
                    }
                }
                val bottomSheet = CreatePlaylistDialog()
                // This stops a second dialog from opening when the button is tapped again while
                // one is showing.
                if (activity.supportFragmentManager.findFragmentByTag(tag) == null)
                    bottomSheet.show(activity.supportFragmentManager, tag)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View types come from getItemViewType, and any other value falls back to the row layout.
        val viewHolder = when (viewType) {
            0 -> {
                val binding = PlaylistsRowBinding.inflate(inflater, parent)
                val holder = PlaylistsPrViewHolder(binding.root)
                holder.playlistRowBinding = binding
                holder
            }

            1 -> {
                // The footer is inflated without attaching, because RecyclerView attaches the view
                // itself.
                val binding = PlaylistsFooterBinding.bind(
                    inflater.inflate(
                        R.layout.playlists_footer,
                        parent,
                        false
                    )
                )
                val holder = PlaylistsPrViewHolder(binding.root)
                holder.playlistFooterBinding = binding
                holder
            }

            else -> {
                val binding = PlaylistsRowBinding.inflate(inflater, parent)
                val holder = PlaylistsPrViewHolder(binding.root)
                holder.playlistRowBinding = binding
                holder
            }
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only an empty id selects the footer. A null item or a null id makes the comparison false
        // and gives a row.
        return when (item?.id?.length == 0) {
            true -> 1
            else -> 0
        }
    }

    /**
     * Opens the options sheet for one playlist. A returned name updates the shown title and the
     * item in place, and a completed task reloads the list.
     */
    fun setPlaylistOptions(playlist: Playlist, view: TextView) {
        val tag = PlaylistOptionsBottomSheet::class.java.name
        activity.supportFragmentManager.setFragmentResultListener(
            "playlist_options_request_key",
            activity
        ) { _, bundle ->
            val name = bundle.getString("playlistName")
            val playlistDone = bundle.getBoolean("playlistTask")
            if (name != null) {
                view.text = name
                playlist.title = name
            }
            if (playlistDone) {
                refresh()
            }
        }
        val bottomSheet = PlaylistOptionsBottomSheet()
        // "isPrivate" is always true for this adapter's items.
        bottomSheet.arguments = bundleOf(
            "playlistId" to playlist.id,
            "playlistName" to playlist.title,
            "isPrivate" to true
        )
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null)
            bottomSheet.show(activity.supportFragmentManager, tag)
    }

    companion object {
        /**
         * Rows match by id, and their contents are compared with equals to decide whether a
         * matched row is redrawn.
         */
        val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<Playlist>() {
            override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist) =
                oldItem == newItem
        }
    }
}
