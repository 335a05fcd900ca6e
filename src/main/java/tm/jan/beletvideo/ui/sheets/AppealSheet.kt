/*
 * Bottom sheet that hosts an AppealFragment and passes it the channelId from its own arguments.
 * Its expanded state is driven by claimSheetExpand, a LiveData on the activity-scoped
 * AppealViewModel, so other fragments of the same activity can expand, collapse or close it. The
 * flow is: onCreate reads the arguments, onCreateDialog makes the window non-modal, and
 * onViewCreated installs the child fragment and starts observing.
 */
package tm.jan.beletvideo.ui.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.AppealSheetBinding
import tm.jan.beletvideo.ui.fragments.appeal.AppealFragment
import tm.jan.beletvideo.ui.viewModel.AppealViewModel

@AndroidEntryPoint
class AppealSheet : Hilt_AppealSheet() {

    private val appealViewModel by activityViewModels<AppealViewModel>()

    private var channelId: String? = null

    override fun getTheme(): Int = R.style.Default_BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The value stays null if no arguments or no "channelId" key were supplied, and that
            // null is forwarded to the child fragment.
            channelId = getString("channelId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // With FLAG_NOT_TOUCH_MODAL, touches outside the sheet reach the window behind it;
            // clearing the dim keeps that content fully visible.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Tapping outside the sheet does not close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val appealSheetBinding =
            AppealSheetBinding.bind(layoutInflater.inflate(R.layout.appeal_sheet, null, false))
        return appealSheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment is replaced on each view creation and tagged "AppealFragment", so it
        // can be found through the child fragment manager.
        childFragmentManager.commit {
            replace(
                R.id.cl_container,
                AppealFragment::class.java,
                bundleOf("channelId" to channelId),
                "AppealFragment"
            )
        }

        // The LiveData is forced to true before observing, so the first value delivered is true
        // and the sheet opens in the expanded branch. A later false collapses it through a
        // different expand call, and null dismisses it.
        appealViewModel.claimSheetExpand.apply {
            if (value != true)
                value = true
        }.observe(viewLifecycleOwner) { isExpanded ->
            when (isExpanded) {
                true -> expand(false, false, true)
                false -> expand(true)
                else -> dismiss()
            }
        }
    }

}
