package tm.jan.beletvideo.ui.fragments

import androidx.paging.PagingData
import androidx.paging.filter

import kotlinx.coroutines.flow.FlowCollector

import tm.jan.beletvideo.api.model.Content

class SubscriptionsUnwatchedCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each PagingData is wrapped with SubscriptionsFragmentUnwatchedFilter before it reaches the downstream
        // collector.
        downstream.emit((value as PagingData<Content>).filter(SubscriptionsFragmentUnwatchedFilter()) as T)
    }
}
