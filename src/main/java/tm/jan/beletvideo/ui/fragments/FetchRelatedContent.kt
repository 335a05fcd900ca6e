/*
 * Fetches the first page of related films for the player's video and optionally pushes them into
 * the PlayingQueue. On the main thread it then shows either an error state or the list in a new
 * adapter. It also installs a scroll-end handler that fetches later pages, sharing the captured
 * page number with the paging callback.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.adapters.RelatedContentAdapter
import tm.jan.beletvideo.util.PlayingQueue
import tm.jan.beletvideo.util.Utils

internal suspend fun CoroutineScope.fetchRelatedContent(playerFragment: PlayerFragment) {
    val response = try {
        // A null videoId or contentType is sent as an empty string rather than skipping the
        // request.
        RetrofitInstance.beletService
            .getRelatedFilms(
                playerFragment.videoId ?: "", playerFragment.contentType ?: "", 1, 15
            )
    } catch (e: Exception) {
        // The error state is shown on the main thread before returning, so the fragment does not
        // wait on results that never come.
        withContext(Dispatchers.Main) {
            playerFragment.relatedError()
        }
        Timber.tag(TAG()).e("From: $e")
        return
    }
    val relatedContent = response.content
    // Null content becomes an empty list, so the later steps treat it the same as no results.
    val content = relatedContent?.toMutableList() ?: mutableListOf()

    if (playerFragment.isAutoQueue) {
        val playingQueue = content.toTypedArray()
        PlayingQueue.addToRel(*playingQueue)
        // addNext gets a copied list and is skipped when nothing was returned.
        if (content.isNotEmpty()) PlayingQueue.addNext(ArrayList(content))
        playerFragment.initializeRelatedThumbs()
    }

    withContext(Dispatchers.Main) {
        if (content.isEmpty()) {
            playerFragment.relatedError()
        } else {
            playerFragment.relatedShimmer(false)
        }
        val relatedContentAdapter = RelatedContentAdapter(playerFragment.requireActivity(), ArrayList(content), emptyList(), null)
        playerFragment.binding.relatedRecView.adapter = relatedContentAdapter
        // This var is captured by the scroll handler and reassigned by the paging callback, so
        // each scroll-end requests the page after the last one loaded.
        var currentPage = Utils.getNextPage(1, content)
        Timber.tag(TAG()).i("List: Size:${content.size}; page:$currentPage")
        // Loads the next page when the list reaches its end, as long as one is left
        playerFragment.onScrollEnd = {
            val page = currentPage
            if (page > 0) {
                // Launched in the fragment's lifecycleScope on IO, so the next page loads
                // independently of the coroutine that ran this function.
                playerFragment.lifecycleScope.launch(Dispatchers.IO) {
                    fetchRelatedContentNextPage(
                        playerFragment, page, { currentPage = it }, relatedContentAdapter
                    )
                }
            }
        }
    }
}
