/*
 * Generic list bottom sheet with an optional title and a RecyclerView of BottomSheetItem rows.
 * Callers set title, showDivider and the items before the view is created, because onViewCreated
 * reads those fields only once. setItems wraps the caller's suspend callback in a plain (Int) ->
 * Unit, which is the form BottomSheetAdapter receives. A click hides the dialog, runs the callback
 * in lifecycleScope, then dismisses the sheet.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.BottomSheetBinding
import tm.jan.beletvideo.ui.adapters.BottomSheetAdapter
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.views.CustomDivider

@AndroidEntryPoint
open class BaseBottomSheet : Hilt_BaseBottomSheet() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: BottomSheetBinding? = null
    protected var items: List<BottomSheetItem>? = null
    protected var listener: ((Int) -> Unit)? = null
    var title: String? = null
    var showDivider = true

    fun setItems(items: List<BottomSheetItem>, listener: (suspend (Int) -> Unit)?) {
        this.items = items
        this.listener = { position ->
            lifecycleScope.launch {
                // The dialog is hidden first, so the sheet disappears while a suspending callback
                // is still running.
                dialog?.hide()
                listener?.invoke(position)
                // Any exception thrown by dismiss is swallowed, so a sheet already gone by the
                // time the callback returns does not crash.
                runCatching {
                    dismiss()
                }
            }
        }
    }

    fun setSimpleItems(items: List<String>) {
        // With a null callback, a click only hides and dismisses the sheet.
        setItems(items.map { item -> BottomSheetItem(item) }, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetBinding.bind(layoutInflater.inflate(R.layout.bottom_sheet, null, false))
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let {
            _binding!!.apply {
                bottomSheetTitle.visibility = View.VISIBLE
                bottomSheetTitle.text = it
            }
        }
        items?.let {
            _binding!!.apply {
                // listener is assigned together with items inside setItems.
                optionsRecycler.adapter = BottomSheetAdapter(it, listener!!)
                optionsRecycler.layoutManager = LinearLayoutManager(requireContext())
                val dividerItemDecoration = CustomDivider(requireContext())
                // The divider is created every time but only attached when showDivider is true.
                if (showDivider)
                    optionsRecycler.addItemDecoration(dividerItemDecoration)
            }
        }
    }

}
