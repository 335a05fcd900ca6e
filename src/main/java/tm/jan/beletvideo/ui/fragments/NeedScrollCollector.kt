/*
 * Collects load states and, while fragment.needScroll is true, posts a scroll of the grid to
 * position 0 after each emission.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

class NeedScrollCollector<T>(
    private val fragment: BrowseFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException when the flow emits anything other than CombinedLoadStates.
        value as CombinedLoadStates
        if (fragment.needScroll) {
            val binding = fragment._binding ?: return
            val epoxyRecView = binding.epoxyRecView
            epoxyRecView.post { epoxyRecView.scrollToPosition(0) }
        }
    }
}
