/*
 * Holds the player screen's state as LiveData shared with the UI and runs the network and database
 * calls the player needs. Rating calls report loading, done or error through the rate status, then
 * flip the like and dislike flags and adjust a local like count. The content, episode and video
 * fetches run on the IO dispatcher and return a Triple of result, error message and HTTP code
 * instead of throwing, so callers check which field is set. Download progress is collected in a
 * separate scope that each start replaces and onCleared cancels.
 */
package tm.jan.beletvideo.ui.viewModel

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alderia.R
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Season
import tm.jan.beletvideo.api.model.Video
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.DownloadItem
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.services.DownloadUtil

class PlayerViewModel : ViewModel() {
    val isMiniPlayerVisible = MutableLiveData(false)
    /** The player view of the open player fragment, null while no player is open */
    var playerView: View? = null
    val isPlayerVisible = MutableLiveData(false)
    val isFullscreen = MutableLiveData(false)
    val isLiked = MutableLiveData(false)
    val isDisliked = MutableLiveData(false)
    val fullscreenSheetExpand = MutableLiveData<Boolean>()
    /**
     * Set only by a successful fetchEpisodeInfo, together with selectedEpisodeId.
     */
    var selectedSeasonId: Int? = null
    var selectedEpisodeId: String? = null
    /**
     * Created by startFlow and checked with isInitialized before cancelling, since it may never
     * have been set.
     */
    lateinit var coroutineScope: CoroutineScope
    /**
     * Filled by fetchEpisodeInfo only while it is null or empty.
     */
    val _seasons = MutableLiveData<List<Season>>()

    /** Rate API info */
    val _rateStatus = MutableLiveData<FetchStatus>()
    /**
     * Points to the same object as _rateStatus, not a read-only view of it.
     */
    val rateStatus: MutableLiveData<FetchStatus> = _rateStatus
    /**
     * Changed locally by rateByUser, not read from the server; a null value stays null because of
     * the safe calls.
     */
    val fakeLikeCount = MutableLiveData(0L)

    /** Download info */
    val _downloadPercent = MutableLiveData<Float>()

    /**
     * The new flag is chosen from the current flag, not from the server reply. For example, with
     * liked false and disliked true, a "like" call sets liked true, raises the count by one and
     * clears disliked. onDislike runs only when dislike is switched on, and it gets the server
     * message or an empty string.
     */
    fun rateByUser(videoId: String, action: String, onDislike: (String) -> Unit) {
        viewModelScope.launch {
            _rateStatus.value = FetchStatus.LOADING
            try {
                val rateResult = RetrofitInstance.beletService.reactionByUser(videoId, action)
                _rateStatus.value = FetchStatus.DONE
                Timber.tag(TAG()).i("Rate msg: " + rateResult.message)
                if (action == "like") {
                    if (isLiked.value == false) {
                        isLiked.postValue(true)
                        fakeLikeCount.value = fakeLikeCount.value?.plus(1L)
                    } else {
                        isLiked.postValue(false)
                        fakeLikeCount.value = fakeLikeCount.value?.minus(1L)
                    }
                    if (isDisliked.value == true) {
                        isDisliked.postValue(false)
                    }
                } else if (action == "dislike") {
                    if (isDisliked.value == false) {
                        isDisliked.postValue(true)
                        onDislike(rateResult.message.orEmpty())
                    } else {
                        isDisliked.postValue(false)
                    }
                    if (isLiked.value == true) {
                        isLiked.postValue(false)
                        // Turning a like into a dislike takes back the like counted earlier, so 6
                        // becomes 5.
                        fakeLikeCount.value = fakeLikeCount.value?.minus(1L)
                    }
                }


            } catch (e: IOException) {
                Timber.tag(TAG()).e("Rate: $e")
                // Only IOException and HttpException are caught. Any other exception escapes the
                // launched coroutine.
                _rateStatus.value = FetchStatus.ERROR
            } catch (e: HttpException) {
                _rateStatus.value = FetchStatus.ERROR
            }
        }
    }


    fun setFullSheetExpand(expand: Boolean?) {
        // Assigns only on a change, so observers are not notified again for the same value. Null
        // is an allowed value.
        if (fullscreenSheetExpand.value != expand) fullscreenSheetExpand.value = expand
    }


    suspend fun fetchContentInfo(context: Context, contentId: String?) = withContext(Dispatchers.IO) {
        try {
            // A null id is sent as an empty string, and the type is always "film".
            val result = RetrofitInstance.beletService.getContent(contentId ?: "", "film")
            Triple<Content?, String?, Int?>(result, null, null)
        } catch (e: IOException) {
            Triple<Content?, String?, Int?>(null, context.getString(R.string.unknown_error), null)
        } catch (e: HttpException) {
            val error = NavigationHelper.getHttpError(e)
                ?: context.getString(R.string.server_error)
            Triple<Content?, String?, Int?>(null, error, e.code())
        }
    }


    suspend fun fetchEpisodeInfo(contentId: String?, context: Context) = withContext(Dispatchers.IO) {
        try {
            val result = RetrofitInstance.beletService.getEpisode(contentId ?: "")

            // A failure while loading seasons returns an error for the whole call, even though the
            // episode itself was loaded.
            if (_seasons.value.isNullOrEmpty()) try {
                val seasonsResult =
                    RetrofitInstance.beletService.getSeriesDetail(result.seriesId ?: "").seasons
                // postValue is used because this code runs on the IO dispatcher. Null seasons
                // leave the LiveData unchanged.
                if (seasonsResult != null) _seasons.postValue(seasonsResult)
            } catch (e: IOException) {
                return@withContext Triple<Content?, String?, Int?>(null, context.getString(R.string.unknown_error), null)
            } catch (e: HttpException) {
                val error = NavigationHelper.getHttpError(e)
                    ?: context.getString(R.string.server_error)
                return@withContext Triple<Content?, String?, Int?>(null, error, e.code())
            }
            // The selection changes only after both requests succeed.
            selectedEpisodeId = result.id
            selectedSeasonId = result.seasonId
            Triple<Content?, String?, Int?>(result.toContent(), null, null)

        } catch (e: IOException) {
            Triple<Content?, String?, Int?>(null, context.getString(R.string.unknown_error), null)
        } catch (e: HttpException) {
            val error = NavigationHelper.getHttpError(e)
                ?: context.getString(R.string.server_error)
            Triple<Content?, String?, Int?>(null, error, e.code())
        }
    }


    suspend fun fetchVideoInfo(source: String, videoId: String?, context: Context) = withContext(Dispatchers.IO) {
        Timber.tag("Sorcerer").i("Source: $source")
        try {
            val result = RetrofitInstance.beletService.getVideo(videoId ?: ""
                , source
            )
            Triple<Video?, String?, Int?>(result, null, null)
        } catch (e: IOException) {
            Triple<Video?, String?, Int?>(null, context.getString(R.string.unknown_error), null)
        } catch (e: HttpException) {
            val error = NavigationHelper.getHttpError(e)
                ?: context.getString(R.string.server_error)
            Triple<Video?, String?, Int?>(null, error, e.code())
        }
    }

    suspend fun getDownloadedVideo(
        context: Context,
        videoId: String?
    ) = withContext(Dispatchers.IO) {
        try {
            // A null result from the DAO gives a Pair with both fields null, which callers must
            // tell apart from the error case. Any exception maps to the generic error string.
            val video = DatabaseHolder.database.downloadedVideosDao().findById((videoId ?: ""))
            Pair<DownloadItem?, String?>(video, null)
        } catch (e: Exception) {
            Pair<DownloadItem?, String?>(null, context.getString(R.string.error))
        }
    }

    /** Send watching movie/series info to server task */
    fun sendWatchInfo(
        sessionId: String,
        sourceId: String,
        videoId: String,
        state: String,
        st: Float,
        et: Float
    ) {
        // Runs fire-and-forget. Every exception is logged and dropped, so callers never learn
        // whether the report was sent.
        viewModelScope.launch {
            try {
                RetrofitInstance.beletService.sendWatchInfo(sessionId, sourceId, videoId, state, st, et)
            } catch (e: Exception) {
                Timber.tag(TAG()).e("WatchTime $e")
            }
        }
    }

    /** Publishes the download progress of [uri] to [_downloadPercent] */
    fun startFlow(context: Context, uri: Uri) {
        // Cancelling the old scope stops the previous progress collection, so only one URI posts
        // to _downloadPercent at a time.
        if (::coroutineScope.isInitialized) coroutineScope.cancel()
        coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val downloadTracker = DownloadUtil.getDownloadTracker(context)
            downloadTracker.getCurrentProgressDownload(uri).collect {
                // postValue is needed because the collection runs on the IO dispatcher.
                _downloadPercent.postValue(it)
            }
        }
    }

    override fun onCleared() {
        // This scope is not tied to viewModelScope, so it must be cancelled here or its collection
        // would outlive the ViewModel.
        if (::coroutineScope.isInitialized) coroutineScope.cancel()
        super.onCleared()
    }
}
