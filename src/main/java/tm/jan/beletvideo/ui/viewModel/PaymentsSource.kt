/*
 * Pages the user's subscription history by page number, with PAGE_SIZE entries per request.
 */
package tm.jan.beletvideo.ui.viewModel

import tm.jan.beletvideo.api.model.SubscriptionHistory
import tm.jan.beletvideo.datasource.NumberedPagingSource
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.datasource.nextPageAfter

/**
 * The history of the user's subscription plans.
 */
class PaymentsSource(
    private val repository: VideoRepository
) : NumberedPagingSource<SubscriptionHistory>() {
    override suspend fun loadPage(page: Int): Pair<List<SubscriptionHistory>, Int?> {
        // A null plans list is read as an empty page. nextPageAfter decides from the page number
        // and the plans whether to ask for more.
        val plans = repository.service.getSubscriptionsHistory(page, PAGE_SIZE).subscriptionsPlans.orEmpty()
        return plans to nextPageAfter(page, plans)
    }
}
