/*
 * Holds the plans_row binding so PlanHistoryAdapter can fill its views.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.PlansRowBinding

class PlansViewHolder(
    val binding: PlansRowBinding
): RecyclerView.ViewHolder(binding.rootView)
