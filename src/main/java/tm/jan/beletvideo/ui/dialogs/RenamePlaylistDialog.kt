/*
 * Renames a private playlist. The dialog reads its id and current name from fragment arguments and
 * shows a text field filled with that name. On save it sends the new name to the server as both
 * title and description. On success it posts the name under "playlist_options_request_key", toasts
 * the server message and closes. If the call throws, it logs the error and shows the dialog again.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.PrivatePlaylist
import tm.jan.beletvideo.databinding.DialogTextPreferenceBinding
import tm.jan.beletvideo.extensions.TAG

class RenamePlaylistDialog : DialogFragment() {
    private lateinit var playlistId: String
    private lateinit var currentPlaylistName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both argument keys are required, and the !! throws if either is missing. If no arguments
        // are set, the lateinit fields stay unset and setText in onCreateDialog fails.
        arguments?.let {
            playlistId = it.getString("playlistId")!!
            currentPlaylistName = it.getString("playlistName")!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the alert dialog builder provides the container
        // through setView.
        val dialogView = layoutInflater.inflate(R.layout.dialog_text_preference, null, false)
        val binding = DialogTextPreferenceBinding.bind(dialogView)
        with(binding.input) {
            inputType = InputType.TYPE_CLASS_TEXT
            hint = getString(R.string.playlistName)
            setText(currentPlaylistName)
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.save.setOnClickListener {
            val newPlaylistName = binding.input.text.toString()
            // The blank check runs first, so an empty or whitespace-only name never reaches the
            // equality check or the server.
            if (newPlaylistName.isBlank()) {
                Toast.makeText(context, R.string.emptyPlaylistName, Toast.LENGTH_SHORT).show()
            }
            else if (newPlaylistName == currentPlaylistName) {
                dismiss()
            } else {
                // Taken before the coroutine starts so the toast uses the application context
                // rather than the fragment's context.
                val appContext = requireContext().applicationContext
                lifecycleScope.launch{
                    // The dialog is hidden rather than dismissed, so the fragment and its
                    // lifecycleScope stay alive while the request runs.
                    dialog?.hide()
                    val response = try {
                        RetrofitInstance.beletService.renamePlaylist(
                            playlistId,
                            PrivatePlaylist(
                                title = newPlaylistName,
                                description = newPlaylistName
                            )
                        )
                    } catch (e: Exception) {
                        Timber.tag(TAG()).e(e.toString())
                        // The dialog is shown again with the typed text still in place so the user
                        // can retry. No toast is shown for this failure.
                        dialog?.show()
                        return@launch
                    }
                    // Only the new name is sent back. It is posted before the toast and dismiss so
                    // the listener gets it while this fragment is still attached.
                    setFragmentResult(
                        "playlist_options_request_key",
                        bundleOf("playlistName" to newPlaylistName)
                    )
                    // Any response that did not throw ends up here. A null message falls back to
                    // the generic server_error text.
                    val result = response.message
                        ?: getString(R.string.server_error)
                    appContext.toastFromMainThread(result)
                    dismiss()
                }
            }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }
}
