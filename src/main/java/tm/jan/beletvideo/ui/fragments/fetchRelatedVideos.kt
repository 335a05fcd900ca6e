/*
 * Fills the related-items list on the player screen. The non-suspending variant shows the first
 * page in a RelatedAdapter and installs an onScrollEnd handler, which fetches later pages on IO
 * and appends them on the main thread; the handler and its callback share nextPage. The suspending
 * variant fetches page 1, may feed videos into PlayingQueue on the first fetch, and passes the
 * list to updateRelatedVideos on the main thread, or calls fetchRelatedFallback when the request
 * fails.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.TrendingItem
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.adapters.RelatedAdapter
import tm.jan.beletvideo.util.PlayingQueue
import tm.jan.beletvideo.util.Utils

fun PlayerFragment.fetchRelatedVideos(
    scope: CoroutineScope,
    list: ArrayList<TrendingItem>,
    type: String
) {
    // An empty first page shows the error state; otherwise the loading shimmer is turned off.
    if (list.isEmpty())
        relatedError()
    else
        relatedShimmer(false)

    val relatedAdapter = RelatedAdapter(requireActivity(), list).also {
        binding.relatedRecView.adapter = it
    }

    var nextPage = Utils.getNextPage(1, list)
    Timber.tag(scope.TAG()).i(
        "List: " +
                "Size:${list.size};" +
                " page:$nextPage"
    )
    onScrollEnd = {
        if (nextPage > 0) {
            val page = nextPage
            val onNewNextPage: (Int) -> Unit = { nextPage = it }
            lifecycleScope.launch(Dispatchers.IO) {
                val response = try {
                    RetrofitInstance.beletService.getRelatedItems(
                        videoId ?: "",
                        type,
                        page,
                        15
                    )
                } catch (e: Exception) {
                    Timber.tag(TAG()).e("From: $e")
                    return@launch
                }

                // A null content is treated as an empty page.
                val content = response.content ?: listOf()

                val nextPg = Utils.getNextPage(page, content)
                Timber.tag(TAG()).i(
                    "ListNext: " +
                            "${response.content?.size};" +
                            " page:$nextPg"
                )

                // Update on UI thread
                withContext(Dispatchers.Main) {
                    onNewNextPage(nextPg)
                    content.let {
                        val pos = relatedAdapter.streamItems.size
                        relatedAdapter.streamItems.addAll(it)
                        relatedAdapter.notifyItemRangeInserted(pos, it.size)
                    }
                }
            }
        }
    }
}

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
        Timber.e("From: fetchRelatedVideos(), ${e.message}")
        return
    }

    val videos = response.content ?: listOf()

    if (isAutoQueue && isFirstFetch) {
        // Only items whose type is "video" are converted and queued, and only on the first fetch
        // with auto-queue enabled.
        val videosAsVideo = videos.filter { it.type == "video" }.map { it.toContent() }
        PlayingQueue.addToRel(*videosAsVideo.toTypedArray())
        if (videosAsVideo.isNotEmpty()) PlayingQueue.addNext(ArrayList(videosAsVideo))
        initializeRelatedThumbs()
    }

    withContext(Dispatchers.Main) {
        updateRelatedVideos(videos, type)
    }
}
