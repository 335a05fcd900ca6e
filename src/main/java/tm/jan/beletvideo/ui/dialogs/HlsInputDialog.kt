package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.databinding.HlsInputDialogBinding

class HlsInputDialog(private val onConfirm: (String) -> Unit = {}) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = HlsInputDialogBinding.bind(
            layoutInflater.inflate(R.layout.hls_input_dialog, null, false)
        )

        // Blank or whitespace-only input shows an error and keeps the dialog open. Other input
        // goes to onConfirm untrimmed, then the dialog closes.
        binding.checkHl.setOnClickListener {
            val text = binding.hlsEditText.text?.toString()

            if (text.isNullOrBlank()) {
                binding.inputLayout.error = getString(R.string.error_empty_text)
            } else {
                onConfirm(text)
                dismiss()
            }
        }

        return MaterialAlertDialogBuilder(requireContext()).setView(binding.rootView).show()
    }
}
