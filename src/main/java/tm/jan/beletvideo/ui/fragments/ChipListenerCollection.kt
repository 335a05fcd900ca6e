/*
 * Pipes adapter load states through a filter and a mapping into the scroll-to-top collector.
 */
package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun chipListenerCollection(fragment: ContentsFragment) {
    // Emissions pass only when the source prepend end-of-pagination flag flips.
    fragment.contentsAdapter.loadStateFlow
        .distinctUntilChanged(LoadStatesComparator())
        .collect(EndOfPaginationMapCollector(ChipScrollCollector(fragment)))
}
