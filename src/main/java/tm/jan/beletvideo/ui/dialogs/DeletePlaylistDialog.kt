/*
 * Asks the user to confirm deleting the playlist named by the "playlistId" argument, then deletes
 * it on the server. A tap on the positive button starts an IO coroutine, which first makes the
 * dialog non-cancelable and then calls deletePlaylist. If the call throws, deletePlaylist logs it,
 * shows a failure toast and makes the dialog cancelable again. Otherwise it toasts the response
 * message, posts a fragment result and dismisses the dialog.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG

class DeletePlaylistDialog: DialogFragment() {

    private lateinit var playlistId: String

    private suspend fun deletePlaylist(context: Context) {
        // The try is used as an expression, so the failure path must return early and everything
        // below runs only when the service call returned normally.
        val response = try {
            RetrofitInstance.beletService.deletePlaylist(playlistId)
        } catch (e: Exception) {
            Timber.tag(TAG()).e(e.toString())
            toastFromMainDispatcher(context, context.getString(R.string.fail))
            withContext(Dispatchers.Main) {
                // The click handler turned cancelling off before the request, so it is turned back
                // on here; otherwise the user could not leave the dialog after a failure.
                this@DeletePlaylistDialog.isCancelable = true
            }
            return
        }
        // A null message in a returned response still counts as success here, so the "fail" toast
        // appears but the result is still posted and the dialog closes.
        toastFromMainDispatcher(context, response.message ?: getString(R.string.fail))

        withContext(Dispatchers.Main) {
            // A listener registered under this key receives playlistTask = true once the call has
            // returned.
            setFragmentResult(
                "playlist_options_request_key",
                bundleOf("playlistTask" to true)
            )
            this@DeletePlaylistDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            playlistId = it.getString("playlistId")!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // show() runs before getButton below because the dialog's buttons can only be fetched once
        // it has been shown.
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.deletePlaylist)
            .setMessage(R.string.are_you_sure)
            .setPositiveButton(R.string.yes, null)
            .setNegativeButton(R.string.cancel, null)
            .show()

        // This replaces the button's own click handling, so the tap does not close the dialog and
        // it stays open until deletePlaylist dismisses it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            alertDialog.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    // While the request is in flight, back presses and outside taps cannot close
                    // the dialog.
                    this@DeletePlaylistDialog.isCancelable = false
                }
                deletePlaylist(alertDialog.context)
            }
        }

        return alertDialog
    }

}
