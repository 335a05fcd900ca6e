/*
 * Keeps items uploaded on or after today's date minus one month, comparing calendar dates only; on
 * 31 March the cutoff is February's last day.
 */
package tm.jan.beletvideo.ui.fragments

import org.joda.time.LocalDate

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.helpers.Localization

class SubscriptionsFragmentWithinMonthFilter : suspend (Content) -> Boolean {
    override suspend fun invoke(item: Content): Boolean {
        val uploadDateLong = Localization.dateStringToLong(item.uploadedDate)
        val monthAgo = LocalDate().minusMonths(1)
        val selected = LocalDate(uploadDateLong)
        return monthAgo <= selected
    }
}
