// combineInternal is internal to kotlinx-coroutines; top-level internal functions keep their plain
// JVM names, so the call links at run time.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow

import kotlinx.coroutines.flow.internal.combineInternal
import tm.jan.beletvideo.ui.viewModel.FilmsViewModel
import tm.jan.beletvideo.ui.viewModel.FilterUiState

@Suppress("UNCHECKED_CAST")
private class CombinedFilmsFlow(
    private val flows: Array<Flow<Any>>,
    private val transform: suspend (FilmsViewModel.QueryKey, FilterUiState, Int, Int, String) -> Any
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // No emission until each of the five flows has emitted once; flows must follow the
        // transform's argument order.
        val combineTransform: suspend FlowCollector<Any>.(Array<Any>) -> Unit = { combineFilmsTransform(it, transform) }
        collector.combineInternal(
            flows,
            { null },
            combineTransform
        )
    }
}
