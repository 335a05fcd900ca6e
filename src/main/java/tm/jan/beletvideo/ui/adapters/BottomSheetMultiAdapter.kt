/*
 * Shows a checklist of BottomSheetMultiItem rows and tracks which ones are chosen, in single- or
 * multi-selection mode. selectedItems starts from initialSelectedItems and alone decides each
 * row's checked state when it is bound. toggleSelection changes the set, asks RecyclerView to
 * redraw, then passes listener a copy of the selection as a list. Membership uses the items'
 * equals and hashCode, so an initial item shows as checked only if it equals an entry in items.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.databinding.BottomSheetMultiItemBinding
import tm.jan.beletvideo.ui.stateModel.BottomSheetMultiItem

class BottomSheetMultiAdapter(
    val items: ArrayList<BottomSheetMultiItem>,
    val isSingleSelection: Boolean,
    val listener: (List<BottomSheetMultiItem>) -> Unit,
    val initialSelectedItems: List<BottomSheetMultiItem> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val selectedItems = mutableSetOf<BottomSheetMultiItem>()

    init {
        selectedItems.addAll(initialSelectedItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BottomSheetMultiItemBinding.bind(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.bottom_sheet_multi_item, parent, false)
        )
        return MultiViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val multiHolder = holder as MultiViewHolder
        val item = items[position]
        multiHolder.binding.title.text = item.title
        val isSelected = selectedItems.contains(item)
        multiHolder.binding.check.isChecked = isSelected
        multiHolder.binding.rootView.setOnClickListener {
            toggleSelection(item, position)
        }
        multiHolder.binding.check.setOnClickListener {
            toggleSelection(item, position)
            // The checkbox has already flipped itself on the tap, so it is reset from
            // selectedItems; for example, in single mode tapping the checked row leaves the set
            // unchanged, and this puts the check back.
            multiHolder.binding.check.isChecked = selectedItems.contains(item)
        }
    }

    fun toggleSelection(item: BottomSheetMultiItem, position: Int) {
        if (isSingleSelection) {
            // Tapping the item that is already selected changes nothing but still calls listener;
            // picking another item redraws every row so the old one unchecks.
            if (!selectedItems.contains(item)) {
                selectedItems.clear()
                selectedItems.add(item)
                notifyDataSetChanged()
            }
        } else {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            } else {
                selectedItems.add(item)
            }
            notifyItemChanged(position)
        }
        listener(selectedItems.toList())
    }

    inner class MultiViewHolder(val binding: BottomSheetMultiItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
