package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.util.PlayingQueue

/**
 * Fetches related items for the current video; on failure it shows the fallback on the main thread
 * and leaves the queue untouched.
 */
internal suspend fun PlayerFragment.fetchRelatedVideos(
    type: String,
    isFirstFetch: Boolean
) {
    val response = try {
        RetrofitInstance.beletService.getRelatedItems(videoId ?: "", type, 1, 15)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            fetchRelatedFallback()
        }
        Timber.e("From: ${::fetchRelatedVideos.name}(), ${e.message}")
        return
    }

    val videos = response.content ?: listOf()

    // Only the first fetch with auto-queue on fills the queue, and only items of type "video".
    if (isAutoQueue && isFirstFetch) {
        val videosAsVideo = videos.filter { it.type == "video" }.map { it.toContent() }
        PlayingQueue.addToRel(*videosAsVideo.toTypedArray())
        if (videosAsVideo.isNotEmpty()) PlayingQueue.addNext(videosAsVideo.toMutableList())
        initializeRelatedThumbs()
    }

    // Views are only touched on the main thread.
    withContext(Dispatchers.Main) {
        updateRelatedVideos(videos, type)
    }
}
