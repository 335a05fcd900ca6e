package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.PlaylistRowSheetBinding

/**
 * A playlist row of the add-to-playlist sheet.
 */
class AddToPlaylistsHolder(val binding: PlaylistRowSheetBinding) : RecyclerView.ViewHolder(binding.root)
