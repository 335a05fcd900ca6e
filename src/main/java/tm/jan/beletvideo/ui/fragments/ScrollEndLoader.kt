/*
 * Runs when the related list scrolls to its end. It launches an IO coroutine in the fragment's
 * lifecycle scope that fetches the next season page into the adapter.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import tm.jan.beletvideo.ui.adapters.RelatedContentAdapter

class ScrollEndLoader(private val ref:Ref.IntRef,private val fragment:PlayerFragment,private val seasonId:Int,private val adapter:RelatedContentAdapter):Function0<Unit> {
    override fun invoke() {
        val nextPage = ref.element
        // A page of zero or less stops further loading. The callback writes the following page
        // back into the shared IntRef.
        if (nextPage > 0) {
            val onNextPage: (Int) -> Unit = { ref.element = it }
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fetchEpisodesNextPage(
                    seasonId,
                    nextPage,
                    onNextPage,
                    adapter
                )
            }
        }
    }
}
