/*
 * Equivalence test for load-state updates: two states count as equal when their source prepend
 * end-of-pagination flags match.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.paging.CombinedLoadStates

class LoadStatesComparator : Function2<CombinedLoadStates, CombinedLoadStates, Boolean> {
    override fun invoke(old: CombinedLoadStates, new: CombinedLoadStates): Boolean {
        return old.source.prepend.endOfPaginationReached == new.source.prepend.endOfPaginationReached
    }
}
