/*
 * Serves two hosts, chosen by id: 0 fills LibraryFragment's last-transaction card from a
 * Transaction, and any other id stores a Boolean subscription flag on PlayerFragment's video. The
 * host and input casts must match the id, or they throw ClassCastException.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import tm.jan.beletvideo.api.model.Transaction
import tm.jan.beletvideo.helpers.Localization
import com.alderia.R

class LastTransactionOrSubscribedResult(private val instance: Fragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when(id) {
            0 -> {
                val item = input as Transaction?
                val host = instance  as LibraryFragment
                with(host.binding) {
                    // A null transaction hides the whole card.
                    lastTransactionGroup.isVisible = item != null

                    if (item != null) {
                        lastTransactionGroup.isVisible = true
                        // Known source keys map to localized labels, paidContent prefers the
                        // content title, and unknown sources are shown raw.
                        val bank: String? = when (item.source) {
                            "trial" -> host.getString(R.string.source_trial)
                            "subscription" -> host.getString(R.string.source_subscription)
                            "gift" -> host.getString(R.string.source_gift)
                            "paidContent" -> item.content?.title ?: host.getString(R.string.source_paid_content)
                            else -> item.source
                        }

                        // A bank name, when present, wins over the derived source label.
                        transactionBank.text = item.bank ?: bank
                        // Seconds become milliseconds, e.g. 1700000000 becomes 1700000000000.
                        lastTransDate.text = Localization.getDateWithPattern(
                            item.createdAtInUnix * 1000L,
                            "MMM d, yyyy  HH:mm"
                        )

                        transAmount.text = host.getString(R.string.balance, item.amount)
                    }
                }
            }
            else -> {
                // A null input fails this cast.
                val item = input as Boolean
                val host = instance as PlayerFragment
                // Nothing is stored when the host has no video.
                host.video?.isSubscribed = item
            }
        }
    }
}
