/*
 * Keeps items uploaded on or after the date seven days ago, comparing calendar dates only, so on a
 * Monday an upload from the previous Monday passes.
 */
package tm.jan.beletvideo.ui.fragments

import org.joda.time.LocalDate

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.helpers.Localization

class SubscriptionsFragmentWithinWeekFilter: suspend (Content) -> Boolean {
    override suspend fun invoke(item: Content): Boolean {
        val uploadDateLong = Localization.dateStringToLong(item.uploadedDate)
        val weekAgo = LocalDate().minusWeeks(1)
        val selected = LocalDate(uploadDateLong)
        return weekAgo <= selected
    }
}
