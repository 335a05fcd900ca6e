/*
 * Loads one page of up to 15 episodes for a season and appends them to a related-content adapter.
 * The network call runs on the caller's dispatcher, and the list and callback updates run on the
 * main thread.
 */
package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.adapters.RelatedContentAdapter
import tm.jan.beletvideo.util.Utils

internal suspend fun CoroutineScope.fetchEpisodesNextPage(
    seasonId: Int,
    currentPage: Int,
    onNewNextPage: (Int) -> Unit,
    relatedContentAdapter: RelatedContentAdapter
) {
    val data = try {
        RetrofitInstance.beletService.getSeason(seasonId, currentPage, 15)
    } catch (e: Exception) {
        Timber.tag(TAG()).e("From: $e")
        // On any exception it logs and returns without calling onNewNextPage, so the caller keeps
        // its current page number.
        return
    }
    val content = data.content
    val nextPage = Utils.getNextPage(currentPage, content)
    withContext(Dispatchers.Main) {
        onNewNextPage(nextPage)
        val youtubeVideos = content.map { it.toContent() }
        // The old size is read before addAll, so the inserted range starts at the old end. For
        // example, with 15 items shown and 15 new ones, this notifies inserts at (15, 15).
        val oldPos = relatedContentAdapter.content.size
        relatedContentAdapter.content.addAll(youtubeVideos)
        relatedContentAdapter.notifyItemRangeInserted(oldPos, youtubeVideos.size)
    }
}
