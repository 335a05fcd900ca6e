package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isGone

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.adapters.RelatedEventsAdapter
import tm.jan.beletvideo.util.Utils

// Lambda function that shows the fetched related events on the player
class FetchRelatedEventsLambda(
    private val relatedEvents: ArrayList<Event>,
    private val fragment: NewPlayerFragment
) {
    operator fun invoke(scope: CoroutineScope) {

        // Stop and hide the shimmer effect if there are no related events
        if (relatedEvents.isEmpty()) {
            fragment._binding?.shimmerRelated?.let {
                it.stopShimmer()
                it.isGone = true
            }
        } else
            fragment.relatedShimmer(false)

        // Initialize adapter for related events and set up RecyclerView
        val adapter = RelatedEventsAdapter(fragment.requireActivity(), relatedEvents)
        // Throws if the view is destroyed before this runs.
        fragment._binding!!.relatedRecView.adapter = adapter

        // Log the size of the list and next page to be fetched
        val nextPage = Utils.getNextPage(1, relatedEvents)
        Timber.tag(scope.TAG()).i("List: Size:${relatedEvents.size}; page:${nextPage}")
    }
}
