/*
 * Shows a dialog that lists the download options passed in its arguments and reports the user's
 * choice to its caller as fragment results under one request key. The adapter reports each tapped
 * row's index through the listener, which stores it in selectedIndex. Start posts that index with
 * dialog_dismiss false, sets started, and dismisses. A cancel posts dialog_cancel, and onDismiss
 * then posts dialog_dismiss true because started is still false.
 */
package tm.jan.beletvideo.ui.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.DownloadSheetBinding
import tm.jan.beletvideo.ui.adapters.DownloadSheetAdapter
import tm.jan.beletvideo.ui.stateModel.DownloadOption
import tm.jan.beletvideo.ui.views.CustomDivider

@AndroidEntryPoint
class DownloadSheet : Hilt_DownloadSheet() {

    /**
     * Filled in onCreate; stays empty when there are no arguments or the key is missing, so the
     * list then shows no rows.
     */
    private var downloadOptions: ArrayList<DownloadOption> = arrayListOf()

    private var _binding: DownloadSheetBinding? = null

    /**
     * Starts at 0, so pressing Start without tapping a row sends index 0, even when the list is
     * empty.
     */
    private var selectedIndex: Int = 0

    /** Set once Start is pressed: the sheet then closes without reporting a dismissal. */
    private var started = false

    /**
     * Assigned in onViewCreated before it is handed to the adapter.
     */
    private lateinit var listener: (Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            downloadOptions = BundleCompat.getParcelableArrayList(
                it,
                "download_options", DownloadOption::class.java
            ) ?: arrayListOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is non-null only between this call and onDestroyView, which is the window in
        // which the code uses _binding!!.
        _binding = DownloadSheetBinding.bind(layoutInflater.inflate(R.layout.download_sheet, null, false))
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine runs on lifecycleScope, which uses the main dispatcher, so the tapped
        // index is stored on the UI thread.
        listener = {
            lifecycleScope.launch { selectedIndex = it }
        }

        //list of download options
        with(_binding!!) {
            (recDownloadOptions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recDownloadOptions.adapter = DownloadSheetAdapter(downloadOptions, listener)
            recDownloadOptions.addItemDecoration(CustomDivider(requireContext()))
            downloadCancel.setOnClickListener {
                // Cancelling invokes onCancel and then onDismiss, so the caller receives
                // dialog_cancel and then dialog_dismiss true.
                dialog?.cancel()
            }
            downloadStart.setOnClickListener {
                // The started download keeps the caller open (its sheet follows the download),
                // so onDismiss posts no dialog_dismiss result after this one.
                started = true
                // Tapping the third row and then Start sends download_index 2.
                setFragmentResult("download_option_request_key", bundleOf(
                    "download_index" to selectedIndex,
                    "dialog_dismiss" to false
                ))
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!started) setFragmentResult("download_option_request_key", bundleOf("dialog_dismiss" to true))
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Posts only the cancel flag; the dismissal result follows from onDismiss.
        setFragmentResult("download_option_request_key", bundleOf("dialog_cancel" to true))
    }
}
