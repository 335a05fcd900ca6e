package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.delay

/**
 * Cancelling during the delay drops this update entirely.
 */
suspend fun updateSearchQuery(fragment: ContentsFragment, newText: String?) {
    // Debounce typing before updating the query
    delay(350L)
    // Null text becomes an empty query.
    fragment.viewModel.setSearchQuery(newText.orEmpty())
}
