/*
 * Shows bottom-sheet options in one of four row layouts and reports taps back by position.
 * getItemViewType turns each item's OptionType into a view type from 0 to 3. onCreateViewHolder
 * inflates the matching layout and stores its binding in exactly one of BottomSheetViewHolder's
 * four nullable fields, and onBindViewHolder fills whichever field is non-null. Rows read their
 * current state through the item's value(), and a tap runs the item's onClick before calling
 * listener with the row position.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.databinding.BottomSheetCardItemBinding
import tm.jan.beletvideo.databinding.BottomSheetItemBinding
import tm.jan.beletvideo.databinding.BottomSheetMainItemBinding
import tm.jan.beletvideo.databinding.BottomSheetSwitchItemBinding
import tm.jan.beletvideo.enums.OptionType
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem

class BottomSheetAdapter(
    val items: List<BottomSheetItem>,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type outside 0 to 3 throws, but getItemViewType only returns 0 to 3, so this is
        // reached only if a new type is returned there without a branch here.
        val holder = when (viewType) {
            0 -> BottomSheetItemBinding.bind(inflater.inflate(R.layout.bottom_sheet_item, parent, false)).run {
                // this@run is the binding; only one binding field is set per holder, which lets
                // onBindViewHolder choose the layout by null checks alone.
                BottomSheetViewHolder(rootView).apply { optionBinding = this@run }
            }
            1 -> BottomSheetMainItemBinding.bind(inflater.inflate(R.layout.bottom_sheet_main_item, parent, false)).run {
                BottomSheetViewHolder(rootView).apply { mainOptionBinding = this@run }
            }
            2 -> BottomSheetSwitchItemBinding.bind(inflater.inflate(R.layout.bottom_sheet_switch_item, parent, false)).run {
                BottomSheetViewHolder(rootView).apply { switchOptionBinding = this@run }
            }

            3 -> BottomSheetCardItemBinding.bind(inflater.inflate(R.layout.bottom_sheet_card_item, parent, false)).run {
                BottomSheetViewHolder(rootView).apply { cardOptionBinding = this@run }
            }

            else -> {
                throw IllegalArgumentException("Invalid type")
            }
        }
        return holder
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.type) {
            OptionType.SELECTABLE -> 0
            OptionType.DROPDOWN -> 1
            OptionType.TOGGLE -> 2
            OptionType.ANOTHER -> 3
            // Null and any unlisted type fall back to 0, the plain selectable row.
            null -> 0
            else -> 0
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bottomSheetViewHolder = holder as BottomSheetViewHolder
        val item = items[position]

        bottomSheetViewHolder.optionBinding?.run {
            val currentState = item.value()
            // Visibility is set on both paths because holders are recycled, so a row without an
            // icon must hide an image a previous item showed.
            item.icon?.let { res -> drawable.visibility = View.VISIBLE; drawable.setImageResource(res) } ?: run { drawable.visibility = View.GONE }
            optTitle.text = item.title
            // A null or short state shows no info text.
            optInfo.text = ""
            // A state longer than one character, such as "Auto", is shown as text with the check
            // icon removed; a one-character state such as "1" shows only a trailing check icon.
            currentState?.let { nonNullState ->
                if (nonNullState.length > 1) {
                    optInfo.text = nonNullState
                    optInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    optInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0)
                }
            }
            rootView.setOnClickListener {
                item.onClick()
                // position is captured when the row is bound, so listener gets the index the row
                // had at its last bind.
                listener(position)
            }
        }

        bottomSheetViewHolder.mainOptionBinding?.run {
            val currentState = item.value()
            item.icon?.let { res -> drawable.visibility = View.VISIBLE; drawable.setImageResource(res) } ?: run { drawable.visibility = View.GONE }
            uniTitle.text = item.title
            uniInfo.text = ""
            currentState?.let { nonNullState ->
                if (nonNullState.length > 1) {
                    uniInfo.text = nonNullState
                    uniInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    uniInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0)
                }
            }
            rootView.setOnClickListener {
                item.onClick()
                listener(position)
            }
        }

        bottomSheetViewHolder.switchOptionBinding?.run {
            item.icon?.let { res -> drawable.visibility = View.VISIBLE; drawable.setImageResource(res) } ?: run { drawable.visibility = View.GONE }
            optTitle.text = item.title
            // Clearing the listener first keeps the isChecked assignment below from running
            // onClick and listener when a recycled row is rebound.
            optSwitch.setOnCheckedChangeListener(null)
            // Only the exact state "1" checks the switch; null or any other value leaves it off.
            optSwitch.isChecked = item.value() == "1"
            optSwitch.setOnCheckedChangeListener { _, _ ->
                item.onClick()
                listener(position)
            }
            // Flipping the switch fires the checked-change listener above, so a tap on the row
            // acts the same as a tap on the switch.
            rootView.setOnClickListener {
                optSwitch.isChecked = !optSwitch.isChecked
            }
        }

        bottomSheetViewHolder.cardOptionBinding?.run {
            val title = item.title
            cardTitle.text = title
            val darkTitle = PreferenceHelper.getString("theme_toggle", "D")
            val englishTitle = PreferenceHelper.getString("language", "sys")
            val current = item.value()
            // A card is selected when its state equals the stored theme_toggle value (default "D")
            // or the stored language value (default "sys"); every card is compared against both
            // settings.
            val isSelected = current == darkTitle || current == englishTitle
            cardTitle.isSelected = isSelected
            cardView.isChecked = isSelected
            cardView.setOnClickListener {
                item.onClick()
                listener(position)
            }
        }
    }
}
