package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.dialogs.CreatePlaylistDialog

internal class CreatePlaylistClickListener(private val fragment: LibraryFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The listener is registered before the dialog is shown so it receives the result. It is
        // bound to the fragment's lifecycle and replaces any earlier one for this key.
        fragment.childFragmentManager.setFragmentResultListener(
            "create_playlist_dialog_request_key",
            fragment,
            CreatePlaylistResultListener(fragment)
        )
        CreatePlaylistDialog().show(
            fragment.childFragmentManager,
            CreatePlaylistDialog::class.java.name
        )
    }
}
