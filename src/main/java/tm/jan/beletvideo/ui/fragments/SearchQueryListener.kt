/*
 * Pushes search text to the view model. A submit applies it at once, while each text change
 * restarts a delayed update.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class SearchQueryListener(private val fragment: ContentsFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.viewModel.setSearchQuery(query.orEmpty())
        fragment._binding!!.searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Cancelling the previous job drops a pending update that is still inside its delay.
        fragment.searchJob?.cancel()
        fragment.searchJob = fragment.lifecycleScope.launch { updateSearchQuery(fragment, newText) }
        return true
    }
}
