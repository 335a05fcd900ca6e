/*
 * Holds one row for BottomSheetAdapter. The adapter sets exactly one of the four binding fields
 * when it creates the holder, and onBindViewHolder uses whichever field is non-null to know the
 * row's layout.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.BottomSheetCardItemBinding
import tm.jan.beletvideo.databinding.BottomSheetItemBinding
import tm.jan.beletvideo.databinding.BottomSheetMainItemBinding
import tm.jan.beletvideo.databinding.BottomSheetSwitchItemBinding

class BottomSheetViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
    var optionBinding: BottomSheetItemBinding? = null
    var mainOptionBinding: BottomSheetMainItemBinding? = null
    var switchOptionBinding: BottomSheetSwitchItemBinding? = null
    var cardOptionBinding: BottomSheetCardItemBinding? = null
}
