/*
 * Scrolls the subscriptions feed to its first item for each load state it collects.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.paging.CombinedLoadStates

import kotlinx.coroutines.flow.FlowCollector

class ScrollFeedToTopCollector<T>(val fragment: SubscriptionsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not CombinedLoadStates throws ClassCastException here.
        value as CombinedLoadStates
        // Skips the scroll when the fragment's binding is null.
        fragment._binding?.subFeed?.scrollToPosition(0)
    }
}
