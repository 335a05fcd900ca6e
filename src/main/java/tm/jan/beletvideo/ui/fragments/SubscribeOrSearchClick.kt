package tm.jan.beletvideo.ui.fragments

import android.view.View

import androidx.core.os.bundleOf

import tm.jan.beletvideo.ui.adapters.SearchSuggestionsAdapter
import tm.jan.beletvideo.ui.sheets.FullscreenEventSheet
import tm.jan.beletvideo.ui.stateModel.Query
import tm.jan.beletvideo.ui.stateModel.SubStatus

    /**
     * An [View.OnClickListener] that can represent two different click events: for 0 it hides the player controller
     * and opens the [FullscreenEventSheet] with the tournament subscription status of the current event, otherwise
     * it submits a suggested query to the search view of a [SearchSuggestionsAdapter].
     *
     * @param classId An integer that indicates which click event is represented
     * @param owner A [NewPlayerFragment] for 0, otherwise a [SearchSuggestionsAdapter]
     * @param value A value passed to the sheet's result listener for 0, otherwise a [Query]
     *
     * @see SubStatus
     * @see FullscreenEventSheet
     * */

    class SubscribeOrSearchClick(private val classId: Int, private val owner: Any, private val value: Any?): View.OnClickListener {
        override fun onClick(view: View?) {
            when(classId) {
                0 -> {
                    val fragment = owner as NewPlayerFragment
                    // With no loaded event, or a fragment that is no longer added, the click has
                    // no effect.
                    val eventInfo = fragment.eventInfo ?: return
                    if (!fragment.isAdded) return
                    fragment._binding?.player?.hideController()
                    // Snapshot of the current subscription state; the middle flag is always false
                    // here.
                    val status = eventInfo.run { SubStatus(isTournamentSubscribed, false, tournamentSubscribersCount) }
                    // Registered on every click, replacing any earlier listener for this key, so
                    // it carries the latest value, which must be a Long or null.
                    fragment.childFragmentManager.setFragmentResultListener("event_queue_sheet_request_key", fragment, SubscribeResultListener(fragment, value as Long?))
                    // The tag check stops a second sheet from stacking on repeated clicks; the
                    // listener above is still refreshed.
                    if (fragment.childFragmentManager.findFragmentByTag(FullscreenEventSheet::class.java.name) == null) {
                        FullscreenEventSheet().apply {
                            arguments = bundleOf("subStatus" to status)
                        }.show(fragment.childFragmentManager, FullscreenEventSheet::class.java.name)
                    }
                } else -> {
                    val fragment = owner as SearchSuggestionsAdapter
                    // Passing true submits the query at once rather than only filling the search
                    // field.
                    fragment.searchView.setQuery((value as Query).query, true)
                }
            }
        }
    }
