/*
 * Shows a titled bottom sheet of BottomSheetMultiItem rows for single or multiple choice, with a
 * Done button. The items, the initial selection and the callback arrive through the constructor
 * rather than fragment arguments. A BottomSheetMultiAdapter receives them along with a callback
 * that forwards its selected items to the listener. On start, the sheet either wraps short content
 * or fills the screen for tall content.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.BottomSheetMultiBinding
import tm.jan.beletvideo.ui.adapters.BottomSheetMultiAdapter
import tm.jan.beletvideo.ui.stateModel.BottomSheetMultiItem
import tm.jan.beletvideo.ui.views.CustomDivider

@AndroidEntryPoint
class FilterItemSheet(
    private val title: String = "",
    private val items: ArrayList<BottomSheetMultiItem> = arrayListOf(),
    private val isSingleSelection: Boolean = false,
    private val initialSelectedItems: List<BottomSheetMultiItem> = emptyList(),
    private val listener: (List<BottomSheetMultiItem>) -> Unit = {}
) : Hilt_FilterItemSheet() {

    private val showDivider = true
    // Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
    // span.
    private var _binding: BottomSheetMultiBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetMultiBinding.bind(
            inflater.inflate(
                R.layout.bottom_sheet_multi,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { sheetView ->
            val behavior = BottomSheetBehavior.from(sheetView)
            // Posting waits for layout, so sheetView.height is the measured size; read earlier, it
            // could still be 0. With a 2000 px screen the limit is 1600: a 1200 px sheet wraps its
            // content, and a 1700 px one fills the screen.
            sheetView.post {
                // Content taking at least 80% of the screen opens fully expanded
                val contentHeightPx = sheetView.height
                val screenHeightPx = resources.displayMetrics.heightPixels
                val isSmallContent = contentHeightPx < (screenHeightPx * 0.8)

                if (isSmallContent) {
                    behavior.isFitToContents = true
                    sheetView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    sheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    behavior.isFitToContents = false
                    // With fit-to-contents off, an expandedOffset of 0 places the expanded sheet
                    // at the very top.
                    behavior.expandedOffset = 0
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // Height changes made on layoutParams take effect only after a new layout pass.
                sheetView.requestLayout()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has lost its items and listener, so it closes.
        if (savedInstanceState != null) return dismiss()
        binding.qualityRecycler.isNestedScrollingEnabled = false
        binding.bottomSheetTitle.text = title

        val adapter = BottomSheetMultiAdapter(items, isSingleSelection, { selectedItems ->
            listener(selectedItems)
        }, initialSelectedItems)
        val layoutManager = LinearLayoutManager(requireContext())

        binding.qualityRecycler.layoutManager = layoutManager
        val divider = CustomDivider(requireContext())
        if (showDivider) {
            binding.qualityRecycler.addItemDecoration(divider)
        }
        binding.qualityRecycler.adapter = adapter

        // Done only closes the sheet; selections reach the caller through the adapter callback,
        // not here.
        binding.doneButton.setOnClickListener {
            dismiss()
        }
    }
}
