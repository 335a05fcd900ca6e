/*
 * Shows paged subscription history rows, each with a plan's title, localized source, state and
 * activation time. Pages of SubscriptionHistory arrive through the PagingDataAdapter,
 * CONTENT_COMPARATOR decides which rows changed, and each plans_row view is wrapped in a
 * PlansViewHolder and filled in onBindViewHolder. Rows whose state is "active" get a
 * theme-resolved background color.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import java.util.Locale
import tm.jan.beletvideo.api.model.SubscriptionHistory
import tm.jan.beletvideo.databinding.PlansRowBinding
import tm.jan.beletvideo.helpers.Localization

class PlanHistoryAdapter : PagingDataAdapter<SubscriptionHistory,RecyclerView.ViewHolder>(CONTENT_COMPARATOR){
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlansViewHolder){
            // getItem can return null for a placeholder that has not loaded yet, and such a row is
            // left unbound.
            val plan = getItem(position)
            if (plan!=null){
                val binding = holder.binding
                binding.subType.text = plan.title
                binding.subSource.text = plan.subscriptionSourceLocalized
                // Known states map to string resources, and any other state text is shown
                // unchanged.
                val payStatusLoc = when(plan.currentState){
                    "active" -> binding.rootView.context.getString(R.string.payment_status_active)
                    "expired" -> binding.rootView.context.getString(R.string.payment_status_expired)
                    "upcoming" -> binding.rootView.context.getString(R.string.upcoming)
                    else -> plan.currentState
                }
                binding.planStatus.text = payStatusLoc
                if (plan.currentState=="active")
                    // MimeTypeResolver.getColor resolves colorOnSecondary from the row's theme and
                    // falls back to 0 when the attribute is missing.
                    binding.rootView.setBackgroundColor(
                        MimeTypeResolver.getColor(binding.rootView.context,R.attr.colorOnSecondary, 0)
                    )
                // The formatted text is lowercased and then only its first character is
                // uppercased, so an all-caps month name ends up capitalized once at the start.
                binding.activatedDate.text = Localization.getDateWithPattern(
                    plan.activatedAt,
                    "MMM d, yyyy  HH:mm"
                ).lowercase(Locale.ROOT).replaceFirstChar {v -> v.uppercase(Locale.ROOT)}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.plans_row, parent, false)
        return PlansViewHolder(PlansRowBinding.bind(view))
    }

    companion object{
        val CONTENT_COMPARATOR = object: DiffUtil.ItemCallback<SubscriptionHistory>(){
            override fun areItemsTheSame(
                oldItem: SubscriptionHistory,
                newItem: SubscriptionHistory
            ): Boolean {
                // Rows are matched by id, so a plan that changes but keeps its id is updated in
                // place instead of being removed and reinserted.
                return oldItem.id==newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SubscriptionHistory,
                newItem: SubscriptionHistory
            ): Boolean {
                // This relies on SubscriptionHistory's equals, and a false result makes the row
                // bind again.
                return oldItem==newItem
            }

        }
    }
}
