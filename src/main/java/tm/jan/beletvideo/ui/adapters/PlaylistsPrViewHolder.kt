/*
 * Holds the row or footer binding set in onCreateViewHolder; only the binding for that holder's
 * view type is non-null.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tm.jan.beletvideo.databinding.PlaylistsFooterBinding
import tm.jan.beletvideo.databinding.PlaylistsRowBinding

class PlaylistsPrViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var playlistFooterBinding: PlaylistsFooterBinding? = null
    var playlistRowBinding: PlaylistsRowBinding? = null
}
