/*
 * Loads one more page of related content for the player screen on an IO coroutine tied to the
 * fragment's lifecycle, then switches to the main thread to report the next page number through
 * the callback and append the items to the adapter. A failed request is logged and leaves both the
 * adapter and the page number unchanged.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.adapters.RelatedContentAdapter
import tm.jan.beletvideo.util.Utils

fun fetchRelatedContentNextPage(
    playerFragment: PlayerFragment,
    page: Int,
    onNewNextPage: (Int) -> Unit,
    adapter: RelatedContentAdapter
) = playerFragment.lifecycleScope.launch(Dispatchers.IO) {
    val response = try {
        RetrofitInstance.beletService.getRelatedFilms(
            playerFragment.videoId ?: "",
            playerFragment.contentType ?: "",
            page,
            15
        )
    } catch (e: Exception) {
        Timber.tag(TAG()).e("From: $e")
        return@launch
    }

    val content = response.content
    val nextPage = Utils.getNextPage(page, content)

    // Update on UI thread
    withContext(Dispatchers.Main) {
        onNewNextPage(nextPage)

        content.also {
            // Insertion starts at the old size so only the new rows are announced; with 15
            // existing items and 15 new ones, the range is positions 15 to 29.
            val pos = adapter.content.size
            adapter.content.addAll(it)
            adapter.notifyItemRangeInserted(pos, it.size)
        }
    }
}
