/*
 * Casts a five-slot value array to typed arguments, runs the transform and emits its result.
 */
package kotlinx.coroutines.flow

import tm.jan.beletvideo.ui.viewModel.FilmsViewModel
import tm.jan.beletvideo.ui.viewModel.FilterUiState

@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<Any>.combineFilmsTransform(
    os: Array<out Any>,
    transform: suspend (FilmsViewModel.QueryKey, FilterUiState, Int, Int, String) -> Any
) {
    // Going through Number lets slots 2 and 3 hold any numeric type, so a Long 5 becomes Int 5.
    return emit(transform(os[0] as FilmsViewModel.QueryKey, os[1] as FilterUiState, (os[2] as Number).toInt(), (os[3] as Number).toInt(), os[4] as String))
}
