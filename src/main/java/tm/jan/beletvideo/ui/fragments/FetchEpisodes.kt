/*
 * Loads the first page of a season's episodes into the related list, and shows the related error
 * instead when the request fails or returns nothing. With auto-queue on and a first fetch, the
 * episodes also go into the playing queue. It ends by storing a ScrollEndLoader in onScrollEnd,
 * which loads later pages.
 */
package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.adapters.RelatedContentAdapter
import tm.jan.beletvideo.util.PlayingQueue
import tm.jan.beletvideo.util.Utils

public suspend fun PlayerFragment.fetchEpisodes(seasonId:Int,isFirstFetch:Boolean): Unit = coroutineScope {
    // Requests page 1 with 15 items. Any exception shows the error on the main thread and returns
    // before the adapter or onScrollEnd change.
    val it = try{RetrofitInstance.beletService.getSeason(seasonId,1,15)}
    catch(e:Exception){
        withContext(Dispatchers.Main) { relatedError() }
        Timber.tag(TAG()).e("From: $e")
        return@coroutineScope}
    val retOfTotor = (it.content ?: emptyList()).map { it.toContent() }
    val relList=retOfTotor.toMutableList()

    if (isAutoQueue&&isFirstFetch){
        PlayingQueue.addToRel(*relList.toTypedArray())
        if (relList.isNotEmpty()) PlayingQueue.addNext(ArrayList(relList))
        initializeRelatedThumbs()
    }
    // Post a message on the UI thread
    withContext(Dispatchers.Main) {
        if (relList.isEmpty()) relatedError() else relatedShimmer(false)
        val adapter = RelatedContentAdapter(requireActivity(), ArrayList(relList),viewModel._seasons.value ?: emptyList(),viewModel.selectedEpisodeId)
        _binding!!.relatedRecView.setAdapter(adapter)
        // An IntRef lets ScrollEndLoader update the next page number in place after each later
        // fetch.
        val nextPage = Ref.IntRef()
        nextPage.element = Utils.getNextPage(
            1,
            relList
        )
        Timber.tag(TAG()).i("List: Size:${relList.size}; page:${nextPage.element}")
        onScrollEnd =
            ScrollEndLoader(nextPage, this@fetchEpisodes, seasonId, adapter)
    }
}
