/*
 * Colours the filter button to show whether a filter is applied. A state equal to a freshly
 * constructed FilterUiState gets neutral surface colours, and any other state gets a primary
 * background with a white icon.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

import com.alderia.R

import kotlinx.coroutines.flow.FlowCollector

import tm.jan.beletvideo.extensions.getThemeColor
import tm.jan.beletvideo.ui.viewModel.FilterUiState

class FilterStateCollector<T>(private val fragment: ContentsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val filterUiState = value as FilterUiState
        // Default filter: neutral button, otherwise highlight it
        if (filterUiState == FilterUiState()) {
            // Requires the view binding to be present; a null binding throws here.
            fragment._binding!!.filter.backgroundTintList = ColorStateList.valueOf(
                fragment.requireContext().getThemeColor(R.attr.surfaceDef)
            )
            fragment._binding!!.filter.iconTint = ColorStateList.valueOf(
                fragment.requireContext().getThemeColor(R.attr.onSurfaceMedium)
            )
        } else {
            fragment._binding!!.filter.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(fragment.requireContext(), R.color.primary_def)
            )
            fragment._binding!!.filter.iconTint = ColorStateList.valueOf(
                fragment.requireContext().getThemeColor(R.attr.baseWhite)
            )
        }
    }
}
