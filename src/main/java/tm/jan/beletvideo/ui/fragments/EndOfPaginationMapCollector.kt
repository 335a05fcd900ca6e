/*
 * Turns each combined load state into a scroll flag for the wrapped collector.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import kotlinx.coroutines.flow.FlowCollector

class EndOfPaginationMapCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loadState = value as CombinedLoadStates
        // True when refresh is not loading, prepend is exhausted and append is not, e.g. a list
        // showing its first page with more pages to append.
        val shouldScroll = loadState.refresh is LoadState.NotLoading &&
                loadState.prepend.endOfPaginationReached &&
                !loadState.append.endOfPaginationReached
        collector.emit(shouldScroll as T)
    }
}
