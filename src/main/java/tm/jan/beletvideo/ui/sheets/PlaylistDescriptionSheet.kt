/*
 * Shows the text passed under "playlistDesc" in a bottom sheet. The binding is created in
 * onCreateView, read in onViewCreated and dropped in onDestroyView, so it does not outlive the
 * view.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.PlaylistDescriptionSheetBinding

/**
 * Shows a playlist's full description (argument "playlistDesc").
 */
@AndroidEntryPoint
class PlaylistDescriptionSheet : Hilt_PlaylistDescriptionSheet() {
    private var _binding: PlaylistDescriptionSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlaylistDescriptionSheetBinding.bind(
            inflater.inflate(R.layout.playlist_description_sheet, container, false)
        )
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no such key, the text view is left empty.
        _binding!!.plSheetDesc.text = arguments?.getString("playlistDesc")
    }
}
