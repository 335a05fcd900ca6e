/*
 * Shows the feedback flow as a bottom sheet dialog that hosts a FeedbackFragment in
 * feed_container. How far it opens comes from feedbackSheetExpand in an activity-scoped
 * FeedbackViewModel. The sheet forces that value to true on creation and then follows it, so other
 * code can change the expansion or close the sheet by posting false or null. The close button asks
 * for confirmation unless an EndFeedback child is showing.
 */
package tm.jan.beletvideo.ui.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.FeedbackSheetBinding
import tm.jan.beletvideo.ui.fragments.feedback.FeedbackFragment
import tm.jan.beletvideo.ui.viewModel.FeedbackViewModel

@AndroidEntryPoint
class FeedbackSheet() : Hilt_FeedbackSheet() {
    lateinit var binding: FeedbackSheetBinding
    private val feedViewModel by activityViewModels<FeedbackViewModel>()

    override fun getTheme(): Int {
        return R.style.Default_BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet leave it open, so this path cannot end the flow without the
        // close-button logic below.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FeedbackSheetBinding.bind(
            layoutInflater.inflate(
                R.layout.feedback_sheet,
                null,
                false
            )
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            // Once the EndFeedback child is added, the flow is over and the sheet closes with no
            // prompt. Otherwise, Continue keeps the sheet open and Discard dismisses it.
            val endFeedback = childFragmentManager.findFragmentByTag("EndFeedback")
            if (endFeedback != null && endFeedback.isAdded) {
                dismiss()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.feedback_dismiss))
                    .setMessage(getString(R.string.feedback_dialog))
                    .setNegativeButton(R.string.feedback_continue, null)
                    .setPositiveButton(getString(R.string.discard)) { dialog, which ->
                        dismiss()
                    }
                    .show()
            }
        }

        // Replacing rather than adding keeps feed_container to one FeedbackFragment; after a
        // restore the saved child is kept as it was.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(
                R.id.feed_container,
                FeedbackFragment(),
            ).commit()
        }

        // The view model outlives the sheet, so a false or null left over from an earlier showing
        // would be the first value the observer receives. A null would dismiss the new sheet at
        // once.
        if (feedViewModel.feedbackSheetExpand.value != true) {
            feedViewModel.feedbackSheetExpand.value = true
        }

        // true calls expand() and false calls expand(true); null is the signal to close.
        feedViewModel.feedbackSheetExpand.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    expand()
                }

                false -> {
                    expand(true)
                }

                null -> {
                    dismiss()
                }
            }
        }
    }
}
