package tm.jan.beletvideo.ui.fragments

import androidx.paging.PagingData
import androidx.paging.filter

import kotlinx.coroutines.flow.FlowCollector

import tm.jan.beletvideo.api.model.Content

class SubscriptionsWithinWeekCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each PagingData is wrapped with SubscriptionsFragmentWithinWeekFilter before it reaches the downstream
        // collector.
        downstream.emit((value as PagingData<Content>).filter(SubscriptionsFragmentWithinWeekFilter()) as T)
    }
}
