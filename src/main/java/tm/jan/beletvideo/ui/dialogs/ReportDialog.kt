/*
 * Loads the report categories from the server when the dialog is built, shows them as a selectable
 * list and sends the chosen category for the given content. The titles and ids arrive together and
 * are kept in two parallel lists, so a row's position in the list also picks its id. The report
 * button stays disabled until a row is tapped, which sets reportId. After a successful send, a
 * snackbar confirms it and the dialog closes; a failed send also closes it after handing the error
 * to NavigationHelper.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.ReportType
import tm.jan.beletvideo.databinding.DialogReportBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.NavigationHelper

class ReportDialog(val youtubeId: String = "", val contentType: String? = null, val removeInset: Boolean? = null) :
    DialogFragment() {
    lateinit var binding: DialogReportBinding

    /**
     * Stays null until the user taps a row.
     */
    var reportId: Int? = null
    /**
     * Same order as reportIds, so one index addresses both lists.
     */
    lateinit var reportTypes: ArrayList<String>
    lateinit var reportIds: ArrayList<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it reports, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the alert dialog supplies the container.
        binding = DialogReportBinding.bind(layoutInflater.inflate(R.layout.dialog_report, null, false))

        binding.reportProgress.visibility = View.VISIBLE

        lifecycleScope.launch {
            val response = try {
                RetrofitInstance.beletService.getReportTypes()
            } catch (e:Exception){
                binding.reportProgress.visibility = View.GONE
                // The fragment may already be detached when the request fails, and requireContext
                // would then throw.
                if (context != null) toastFromMainDispatcher(requireContext(), R.string.error)
                Timber.tag(TAG()).e("Exception, $e")
                return@launch
            }
            binding.reportProgress.visibility = View.GONE
            val types = response.content
            if (types != null){
                reportTypes = ArrayList(types.map { it.title })
                reportIds = ArrayList(types.map { it.id })
            } else {
                reportTypes = ArrayList()
                reportIds = ArrayList()
            }

            // An empty or missing content list yields an empty adapter, so no row can be tapped
            // and reporting stays disabled.
            val adapter = ArrayAdapter(requireContext(), R.layout.dialog_row, reportTypes)
            binding.reportOptions.adapter = adapter
        }

        binding.report.isEnabled = false

        binding.reportOptions.setOnItemClickListener { _, _, index, _ ->
            binding.reportOptions.setItemChecked(index, true)
            // The adapter was built from reportTypes in the same order, so position 2 maps to the
            // third id.
            reportId = reportIds[index]
            binding.report.isEnabled = true
        }

        binding.report.setOnClickListener {
            Timber.tag("Report").i("Selected: $reportId")
            // A local copy keeps the id fixed for the coroutine, even if another row is tapped
            // while the request runs.
            val selectedId = reportId
            if (selectedId != null) lifecycleScope.launch {
                val result = try {
                    RetrofitInstance.beletService.sendReport(ReportType(contentType, selectedId, youtubeId))
                } catch (e: Exception) {
                    Timber.tag(TAG()).e("Exception, $e")
                    if (context != null){
                        NavigationHelper.handleServerError(e, requireContext())
                    }
                    dialog?.dismiss()
                    return@launch
                }
                Timber.tag(TAG()).i("Report ${result.message}")
                val snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), result.message ?: getString(R.string.video_flagged), Snackbar.LENGTH_LONG).apply {
                    // The snackbar is anchored above the bottom navigation only when removeInset
                    // is null; true or false leave it unanchored.
                    val anchor = when(removeInset){
                        null -> activity?.findViewById<BottomNavigationView>(R.id.bottomNav)
                        else -> null
                    }
                    anchorView = anchor
                }
                // resetMargin receives true only when removeInset is false.
                snackbar.resetMargin(removeInset == false)
                snackbar.show()
                dialog?.dismiss()
            }
        }

        binding.cancel.setOnClickListener {
            dialog?.dismiss()
        }

        val builder = MaterialAlertDialogBuilder(requireContext())

        // show() both displays the dialog and returns it for DialogFragment to manage.
        return builder.setView(binding.root).show()
    }
}
