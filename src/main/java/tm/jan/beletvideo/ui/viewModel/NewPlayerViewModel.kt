/*
 * A view model that owns one ExoPlayer and the DefaultTrackSelector wired into it, releases the
 * player when cleared, and loads event and stream details from the backend service. The get
 * methods start IO coroutines that post results into LiveData fields, log any failure and drop it.
 * The fetch methods are suspend calls that hand back either the loaded info or a readable error,
 * so the caller decides what to do on failure. The Factory builds a new player from the
 * application context, and nowPlayingNotification is only held here for callers to set and read.
 */
package tm.jan.beletvideo.ui.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.alderia.R

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.EventInfo
import tm.jan.beletvideo.api.model.StreamInfo
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.util.NowPlayingNotification

class NewPlayerViewModel(
    val player: ExoPlayer,
    val trackSelector: DefaultTrackSelector,
) : ViewModel() {

    /**
     * Runs when the owning scope is finished for good; after this the player is released and must
     * not be used again.
     */
    override fun onCleared() {
        player.release()
    }

    private val _watchingCount = MutableLiveData<Long>()
    /**
     * These public properties are the same MutableLiveData objects as the private fields, typed as
     * mutable, so outside code can also set them.
     */
    val watchingCount = _watchingCount
    private val _eventStatus = MutableLiveData<String>()
    val eventStatus = _eventStatus
    private val _liveStatus = MutableLiveData<String>()
    val liveStatus = _liveStatus
    private val _viewCount = MutableLiveData<Long>()
    val viewCount = _viewCount
    private val _streamStatus = MutableLiveData<String>()
    val streamStatus = _streamStatus
    private val _streamingStatus = MutableLiveData<String>()
    val streamingStatus = _streamingStatus

    var nowPlayingNotification: NowPlayingNotification? = null

    companion object {
        /**
         * Builds the model around a player and track selector of its own.
         */
        val Factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    // The Application comes from the creation extras; the non-null assertion
                    // throws if the factory is used without that key.
                    val context = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!
                    // The same selector is passed to the builder and to the model, so track
                    // choices made through trackSelector apply to this player.
                    val trackSelector = DefaultTrackSelector(context)
                    NewPlayerViewModel(ExoPlayer.Builder(context).setTrackSelector(trackSelector).build(), trackSelector)
                }
            }
    }


    fun getEventInfo(eventId: String?) {
        // A null id is sent as an empty string. On any exception the coroutine returns without
        // posting, so eventStatus keeps its previous value. postValue is used because this runs
        // off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val info = try {
                RetrofitInstance.beletService.getEvent(eventId ?: "")
            } catch (e: Exception) {
                Timber.tag(TAG()).e("Info $e")
                return@launch
            }
            Timber.tag(TAG()).i("Event info: ${info.status}")
            _eventStatus.postValue(info.status)
        }
    }

    /**
     * One response feeds two fields: views goes to watchingCount and status goes to liveStatus.
     */
    fun getEventWatchCount(eventId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val info = try {
                RetrofitInstance.beletService.getLiveInfo(eventId)
            } catch (e: Exception) {
                Timber.tag(TAG()).e("Live info $e")
                return@launch
            }
            Timber.tag(TAG()).i("Live info: $info")
            _watchingCount.postValue(info.views)
            _liveStatus.postValue(info.status)
        }
    }

    fun getStreamInfo(streamId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val info = try {
                RetrofitInstance.beletService.getStream(streamId ?: "")
            } catch (e: Exception) {
                Timber.tag(TAG()).e("Info $e")
                return@launch
            }
            Timber.tag(TAG()).i("Stream info: ${info.videoType}")
            _streamStatus.postValue(info.videoType)
        }
    }

    /**
     * Same pattern as getEventWatchCount, but for streams: the response fills viewCount and
     * streamingStatus.
     */
    fun getStreamWatchCount(streamId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val info = try {
                RetrofitInstance.beletService.getLiveWatching(streamId)
            } catch (e: Exception) {
                Timber.tag(TAG()).e("Live info $e")
                return@launch
            }
            Timber.tag(TAG()).i("Live info: $info")
            _viewCount.postValue(info.views)
            _streamingStatus.postValue(info.status)
        }
    }

    /**
     * Returns (info, null, null) on success. An IOException gives (null, unknown_error text,
     * null). An HttpException gives the message from getHttpError, or server_error text when that
     * is null, plus the HTTP code, so a 404 yields (null, message, 404). Other exceptions reach
     * the caller.
     */
    suspend fun fetchEventInfo(context: Context, eventId: String?): Triple<EventInfo?, String?, Int?> =
        withContext(Dispatchers.IO) {
            val info = try {
                RetrofitInstance.beletService.getEvent(eventId ?: "")
            } catch (ioException: IOException) {
                return@withContext Triple(null, context.getString(R.string.unknown_error), null)
            } catch (httpException: HttpException) {
                return@withContext Triple(
                    null,
                    NavigationHelper.getHttpError(httpException) ?: context.getString(R.string.server_error),
                    httpException.code()
                )
            }
            Timber.tag("Sorcerer").i("Event: $eventId")
            Triple(info, null, null)
        }

    /**
     * Works like fetchEventInfo but returns a Pair with no HTTP code, so callers see only the info
     * or the error text.
     */
    suspend fun fetchStreamInfo(context: Context, streamId: String?): Pair<StreamInfo?, String?> =
        withContext(Dispatchers.IO) {
            val info = try {
                RetrofitInstance.beletService.getStream(streamId ?: "")
            } catch (ioException: IOException) {
                return@withContext Pair(null, context.getString(R.string.unknown_error))
            } catch (httpException: HttpException) {
                return@withContext Pair(
                    null,
                    NavigationHelper.getHttpError(httpException) ?: context.getString(R.string.server_error)
                )
            }
            Timber.tag("Sorcerer").i("Stream: $streamId")
            Pair(info, null)
        }

    suspend fun fetchTvChannelInfo(context: Context, streamId: String?): Pair<StreamInfo?, String?> =
        withContext(Dispatchers.IO) {
            val info = try {
                // The response is converted with toStreamInfo, so TV channels come back in the
                // same shape as fetchStreamInfo results.
                RetrofitInstance.beletService.getTvChannelInfo(streamId ?: "", "v2").toStreamInfo()
            } catch (ioException: IOException) {
                return@withContext Pair(null, context.getString(R.string.unknown_error))
            } catch (httpException: HttpException) {
                return@withContext Pair(
                    null,
                    NavigationHelper.getHttpError(httpException) ?: context.getString(R.string.server_error)
                )
            }
            Timber.tag("Sorcerer").i("Stream: $streamId")
            Pair(info, null)
        }
}
