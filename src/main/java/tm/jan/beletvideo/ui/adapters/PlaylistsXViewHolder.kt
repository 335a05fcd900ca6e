/*
 * Holds a row view and its binding, which PlaylistsXAdapter assigns after construction.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.PlaylistsRowXBinding

class PlaylistsXViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var playlistRowXBinding: PlaylistsRowXBinding? = null
}
