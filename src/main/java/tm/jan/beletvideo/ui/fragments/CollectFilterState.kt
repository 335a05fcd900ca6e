/*
 * Restyles the filter button on each filter state the view model emits.
 */
package tm.jan.beletvideo.ui.fragments

suspend fun collectFilterState(fragment: ContentsFragment){
    fragment.viewModel.filterState.collect(FilterStateCollector(fragment))
}
