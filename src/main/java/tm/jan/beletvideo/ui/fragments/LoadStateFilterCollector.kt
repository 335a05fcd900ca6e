package tm.jan.beletvideo.ui.fragments

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import kotlinx.coroutines.flow.FlowCollector

class LoadStateFilterCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    // Passes on only states where a finished refresh sits at the top of a list that can still grow.
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any other type, so only attach this to load-state
        // flows.
        value as CombinedLoadStates
        if (value.refresh is LoadState.NotLoading && value.prepend.endOfPaginationReached && !value.append.endOfPaginationReached)
            downstream.emit(value)
    }
}
