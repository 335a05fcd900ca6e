/*
 * Holds the current search text, a flag for whether a search found results, and a list of popular
 * search terms that fetchPopular loads from the network service.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tm.jan.beletvideo.api.RetrofitInstance

import timber.log.Timber

class QueryViewModel : ViewModel() {

    val searchQuery = MutableLiveData<String>()
    val hasSearchResult = MutableLiveData(false)
    private val _popularSearches = MutableLiveData<List<String>>()
    val popularSearches = _popularSearches

    /**
     * Asks for twenty popular terms on the IO dispatcher. On any exception it logs the error and
     * returns, so the current list stays as it was, and a null term list is ignored as well.
     */
    fun fetchPopular() {
        viewModelScope.launch {
            val populars = try {
                withContext(Dispatchers.IO) {
                    RetrofitInstance.beletService.getPopularSearches(20)
                }
            } catch (e: Exception) {
                Timber.tag(javaClass.simpleName).e("Exception, $e")
                return@launch
            }
            val searchTerms = populars.searchTerms
            if (searchTerms != null)
                _popularSearches.postValue(searchTerms)
        }
    }
}
