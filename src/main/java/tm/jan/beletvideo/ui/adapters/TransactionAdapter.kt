/*
 * Shows paged transactions as transaction_item rows. PagingDataAdapter supplies items, and
 * CONTENT_COMPARATOR lets it diff pages. onBindViewHolder fills each row in a fixed order. It
 * first sets raw texts for title, date, type, status and amount. It then overwrites type and
 * amount by transaction type, and overwrites status by its known values. Each step sets its own
 * colors.
 */
package tm.jan.beletvideo.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Transaction
import tm.jan.beletvideo.databinding.TransactionItemBinding
import tm.jan.beletvideo.helpers.Localization

class TransactionAdapter : PagingDataAdapter<Transaction, TransactionAdapter.TransactionViewHolder>(
    CONTENT_COMPARATOR
) {

    companion object {
        /**
         * Items count as the same when their ids match. Their contents count as the same under ==,
         * so a changed field on the same id rebinds the row without a move.
         */
        val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(
                oldItem: Transaction,
                newItem: Transaction,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Transaction,
                newItem: Transaction,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // getItem can return null for a placeholder position when paging placeholders are on; such
        // a row is left as it was.
        val transaction = getItem(position)
        if (transaction != null) {
            holder.apply {
                binding.apply {
                    // A non-null bank always wins as the title. Otherwise the source maps to a
                    // string. For paidContent, the content title is used when present, or a
                    // generic string when it is absent. An unknown source is shown as it is.
                    binding.titleTrans.text = transaction.bank ?: when {
                        transaction.source == "trial" -> holder.context.getString(R.string.source_trial)
                        transaction.source == "subscription" -> holder.context.getString(R.string.source_subscription)
                        transaction.source == "gift" -> holder.context.getString(R.string.source_gift)
                        transaction.source == "paidContent" -> transaction.content?.title
                            ?: holder.context.getString(R.string.source_paid_content)
                        else -> transaction.source
                    }

                    // The seconds value is scaled to milliseconds, so 1,700,000,000 becomes
                    // 1,700,000,000,000. The formatted text is then lowercased, and only its first
                    // character is uppercased again.
                    binding.dateTrans.text = Localization
                        .getDateWithPattern(transaction.createdAtInUnix * 1000, "MMM d, yyyy  HH:mm")
                        .lowercase()
                        .replaceFirstChar { char ->
                            char.uppercase()
                        }
                    // These raw texts are placeholders. Type and amount are always replaced below.
                    // Status is replaced only for success, failed and pending; any other status
                    // keeps this raw text and the view's current color.
                    val type = transaction.type
                    binding.typeTrans.text = type
                    val status = transaction.status
                    binding.statusTrans.text =
                        status
                    val amount = transaction.amount.toString()
                    binding.amountTrans.text = amount
                    val context = root.context

                    // Conditional styling based on type
                    when {
                        // The match here is exact and case-sensitive, unlike the status match,
                        // which lowercases first. So a type such as "Payment" falls into the else
                        // branch.
                        transaction.type == "payment" -> {
                            binding.typeTrans.text = context.getString(R.string.payment)
                            binding.typeTrans.setTextColor(
                                ContextCompat.getColor(context, R.color.alert_error_def)
                            )
                            binding.amountTrans.text =
                                context.getString(R.string.trans_amount, transaction.amount)
                            binding.amountTrans.setTextColor(
                                ContextCompat.getColor(context, R.color.alert_error_def)
                            )
                        }
                        else -> {
                            binding.typeTrans.text = context.getString(R.string.trans_filledUp)
                            binding.typeTrans.setTextColor(
                                ContextCompat.getColor(context, R.color.alert_success)
                            )
                            binding.amountTrans.text =
                                context.getString(R.string.trans_amount, transaction.amount)
                            // The amount color is read from the theme attribute onSurfaceHigh. If
                            // it does not resolve, getColor falls back to 0. recycle must follow
                            // so the TypedArray is returned.
                            val array = context.obtainStyledAttributes(intArrayOf(R.attr.onSurfaceHigh))
                            val color = array.getColor(0, 0)
                            array.recycle()
                            binding.amountTrans.setTextColor(color)
                        }
                    }
                    // Conditional styling for status (success, failed, pending)
                    when (transaction.status.lowercase()) {
                        "success" -> {
                            // A recycled row keeps its old status color unless one of these
                            // branches sets it again.
                            binding.statusTrans.setTextColor(
                                ContextCompat.getColor(context, R.color.alert_success)
                            )
                            binding.statusTrans.text =
                                context.getString(R.string.trans_succes)
                        }
                        "failed" -> {
                            binding.statusTrans.setTextColor(
                                ContextCompat.getColor(context, R.color.alert_error_def)
                            )
                            binding.statusTrans.text =
                                context.getString(R.string.trans_failed)
                        }
                        "pending" -> {
                            binding.statusTrans.setTextColor(
                                ContextCompat.getColor(context, R.color.alert_warning)
                            )
                            binding.statusTrans.text =
                                context.getString(R.string.trans_pending)
                        }
                    }


                }
            }
        }
    }


    /**
     * Inflates transaction_item without attaching it, so RecyclerView can add it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflateView = LayoutInflater.from(parent.context)
            .inflate(R.layout.transaction_item, parent, false)
        val binding = TransactionItemBinding.bind(inflateView)
        return TransactionViewHolder(binding)
    }

    /**
     * The context is captured once, when the holder is created, and is reused for the string
     * lookups in onBindViewHolder.
     */
    inner class TransactionViewHolder(val binding: TransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
    }
}
