/*
 * Wraps a paging flow so every PagingData it emits reaches the caller filtered by
 * SubscriptionsFragmentWithinWeekFilter. Nothing is kept between collections, and no upstream work
 * starts before collect.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import tm.jan.beletvideo.api.model.Content

/**
 * Each collect starts a fresh upstream collection, filtered through SubscriptionsWithinWeekCollector.
 */
class SubscriptionsWithinWeekFlow(val upstream: Flow<PagingData<Content>>) :
    Flow<PagingData<Content>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Content>>) {
        upstream.collect(SubscriptionsWithinWeekCollector(collector))
    }

}
