package tm.jan.beletvideo.ui.activities

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import tm.jan.beletvideo.databinding.FragmentPlaylistBinding
import tm.jan.beletvideo.ui.fragments.MatchesFragment

/**
 * classId chooses the action, and target must match the type that branch casts to, otherwise
 * onClick throws ClassCastException.
 */
class MainActivityPickerClickListener(private val target: Any, private val classId: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            1 -> {
                with(target as MaterialDatePicker<*>) {
                    // Confirm is only enabled while the current selection is complete.
                    confirmButton.isEnabled = dateSelector.isSelectionComplete()

                    // Flip the toggle.
                    headerToggleButton.toggle()
                    // The mode is flipped before the description and the picker fragment are
                    // refreshed, so both follow the new mode.
                    inputMode = if (inputMode == MaterialDatePicker.INPUT_MODE_TEXT) MaterialDatePicker.INPUT_MODE_CALENDAR else MaterialDatePicker.INPUT_MODE_TEXT
                    updateToggleContentDescription(headerToggleButton)

                    // Swap in the appropriate picker fragment.
                    startPickerFragment()
                }

            }
            2 -> {
                (target as MatchesFragment).fetchMatches()
            }
            0 -> {
                (target as MainActivity).tryToolbarScroll()
            }
            else -> {
                (target as FragmentPlaylistBinding).availVideos.visibility = View.GONE
            }
        }

    }
}
