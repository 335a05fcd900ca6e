/*
 * Shows a dialog where the user names a new private playlist and creates it through the Belet
 * service. Tapping create with a non-blank name detaches the click listener and launches
 * createPlaylist in the fragment's lifecycleScope. createPlaylist hides the dialog, calls the API,
 * shows a toast with the outcome and dismisses. Only on success does it publish a fragment result
 * under "create_playlist_dialog_request_key" with playlistTask set to true.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.PrivatePlaylist
import tm.jan.beletvideo.databinding.DialogCreatePlaylistBinding
import tm.jan.beletvideo.extensions.TAG

class CreatePlaylistDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogCreatePlaylistBinding.bind(
            layoutInflater.inflate(R.layout.dialog_create_playlist, null, false)
        )
        binding.apply {
            cancelButton.setOnClickListener { dismiss() }
            createNewPlaylist.setOnClickListener {
                val text = playlistName.text?.toString()
                // A name made only of spaces fails here, even though the text watcher below
                // enables the button for any non-empty text.
                if (text?.isNotBlank() == true) {
                    // Removing the listener stops repeat taps from sending duplicate create
                    // requests; failures dismiss the dialog instead of restoring it.
                    createNewPlaylist.setOnClickListener(null)
                    lifecycleScope.launch {
                        createPlaylist(text)
                    }
                } else {
                    inputLayout.error = getString(R.string.emptyPlaylistName)
                }
            }
            // Focus waits until the field has been laid out.
            playlistName.doOnLayout {
                playlistName.requestFocus()
            }
            playlistName.doAfterTextChanged { text ->
                if (text?.isNotEmpty() == true) {
                    inputLayout.error = null
                    createNewPlaylist.isEnabled = true
                } else {
                    inputLayout.error = getString(R.string.emptyPlaylistName)
                    createNewPlaylist.isEnabled = false
                }
            }
        }
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).show()
    }

    private suspend fun CoroutineScope.createPlaylist(name: String) {
        // Hiding rather than dismissing keeps the fragment and its lifecycleScope alive while the
        // request runs.
        requireDialog().hide()
        val response = try {
            // The same name is passed as both PrivatePlaylist arguments.
            RetrofitInstance.beletService.createPlaylist(PrivatePlaylist(name, name))
        } catch (e: IOException) {
            Timber.tag(this.TAG()).e("IOException, $e")
            context?.toastFromMainDispatcher(R.string.error)
            dismiss()
            return
        } catch (e: HttpException) {
            Timber.tag(this.TAG()).e("HttpException, $e")
            // HTTP 409 gets its own message; any other status code shows a generic server error.
            if (e.code() == 409) {
                context?.toastFromMainDispatcher(R.string.playlist_already_cloned)
            } else {
                context?.toastFromMainDispatcher(R.string.server_error)
            }
            dismiss()
            return
        }
        context?.toastFromMainDispatcher(response.message ?: getString(R.string.success))
        // Sent only after a successful call, so listeners can refresh their playlists knowing the
        // creation went through.
        setFragmentResult(
            "create_playlist_dialog_request_key",
            bundleOf("playlistTask" to true)
        )
        dismiss()
    }
}
