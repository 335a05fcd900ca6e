/*
 * Shows a confirmation sheet whose confirm button runs the caller's onConfirm callback and then
 * closes the sheet. The callback is a constructor argument, so a sheet the system recreates has
 * lost it and dismisses itself at once. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.DeleteDeviceSheetBinding

@AndroidEntryPoint
class DeleteDeviceSheet(
    val onConfirm: () -> Unit = {}
) : Hilt_DeleteDeviceSheet() {


    var _binding: DeleteDeviceSheetBinding? = null
    // Throws a NullPointerException if it is read before onCreateView or after onDestroyView.
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DeleteDeviceSheetBinding.bind(
            inflater.inflate(
                R.layout.delete_device_sheet, container, false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the sheet from holding the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has lost its callback, so it closes.
        if (savedInstanceState != null) return dismiss()
        binding.confirmDelete.setOnClickListener {
            // The callback runs first, while the sheet is still attached.
            onConfirm()
            dismiss()
        }
    }
}
