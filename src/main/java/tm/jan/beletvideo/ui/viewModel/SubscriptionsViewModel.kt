/*
 * Holds the state for a subscriptions screen: a cached paged video feed, a slot for one channel's
 * paged videos, and the subscribed channel list with its load status. fetchSubscriptions runs
 * under a shared job that onCleared cancels. getSubscriptionJob replaces that job once it is
 * cancelled, so later fetches can still launch.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Channel
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.PreferenceHelper

class SubscriptionsViewModel(val repository :VideoRepository) : ViewModel() {

	private val _subscriptions = MutableLiveData<List<Channel>>()
	val subscriptions = _subscriptions

	private val _subsStatus = MutableLiveData<FetchStatus>()
	val subsStatus = _subsStatus

	/**
	 * The Pager has a page size of 15 and no initial key. cachedIn(viewModelScope) keeps loaded
	 * pages, so a collector that returns after a configuration change reuses them instead of
	 * reloading.
	 */
	var feedFlow = Pager(
		PagingConfig(pageSize = 15),
		null
	) { repository.feedPagingSource() }.flow.cachedIn(viewModelScope)

	/**
	 * Stays empty until a caller assigns a channel's paging flow.
	 */
	var subChannelVideos: Flow<PagingData<Content>> = emptyFlow()

	private var subscriptionJob = Job()

	/**
	 * A coroutine launched with a cancelled parent job is cancelled at once, so a fresh job takes
	 * the place of a cancelled one before it is returned.
	 */
	fun getSubscriptionJob() : CompletableJob {
		if (subscriptionJob.isCancelled)
			subscriptionJob = Job()

		return subscriptionJob
	}

	init {
		// The fetch starts at construction only when the stored token is non-empty.
		if (PreferenceHelper.token != "") fetchSubscriptions()
	}

	fun fetchSubscriptions() {
		// LOADING is set on the calling thread before the coroutine starts. Status then ends as
		// either ERROR or DONE.
		_subsStatus.value = FetchStatus.LOADING
		viewModelScope.launch(getSubscriptionJob()) {
			val subscriptions = try {
				// Requests page 1 with 15 channels. On any exception the status becomes ERROR, the
				// error is logged, and the previous list is left as it was.
				RetrofitInstance.beletService.subscriptions(1, 15)
			} catch (e : Exception) {
				_subsStatus.value = FetchStatus.ERROR
				Timber.tag(TAG()).e(e.toString())
				return@launch
			}

			// postValue is delivered later than setValue, so the list is set directly before
			// DONE is reported.
			_subscriptions.value = subscriptions.content
			_subsStatus.value = FetchStatus.DONE
		}
	}

	override fun onCleared() {
		getSubscriptionJob().cancel()
	}


}
