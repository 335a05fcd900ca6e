/*
 * Exposes a cached, paged list of transactions filtered by the "trans_type" saved-state argument.
 * It can also load, on demand, the first transaction for that same filter into LiveData.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.model.Transaction
import tm.jan.beletvideo.datasource.VideoRepository

class TransactionsViewModel(savedStateHandle: SavedStateHandle, val repository: VideoRepository) : ViewModel() {

	/**
	 * Null when the argument is absent. Both loaders then use "all".
	 */
	val type = savedStateHandle.get<String>("trans_type")

	val transactions = Pager(
		PagingConfig(pageSize = 15),
		null
	) { repository.transactionsPagingSource(type ?: "all") }.flow.cachedIn(viewModelScope)

	private val _lastTransaction = MutableLiveData<Transaction>()
	val lastTransaction = _lastTransaction



	/**
	 * postValue hands the value to the main thread later. A failure is only logged, and
	 * lastTransaction keeps its earlier value.
	 */
	fun loadLastTransaction() {
		viewModelScope.launch {
			try {
				_lastTransaction.postValue(
					repository.getFirstTransaction(type ?: "all")
					)

			}catch (e : Exception){
				Timber.tag("TAG").e("loadLastTransaction: ${e.message}")
			}
		}
	}


}
