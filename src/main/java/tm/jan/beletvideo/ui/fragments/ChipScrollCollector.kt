/*
 * Scrolls the fragment's list back to the top on an emission when the fragment's needScroll flag
 * is set.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

class ChipScrollCollector<T>(private val fragment: ContentsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val shouldScroll = value as Boolean
        if (fragment.needScroll) {
            // A null binding, as after the view is destroyed, skips the scroll.
            fragment._binding?.let { binding ->
                binding.filmsRecView.post {
                    binding.filmsRecView.smoothScrollToPosition(0)
                }
            }
        }
    }
}
