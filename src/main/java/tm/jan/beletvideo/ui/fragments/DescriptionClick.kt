package tm.jan.beletvideo.ui.fragments

import android.view.View

import tm.jan.beletvideo.ui.sheets.DescriptionSheet
import tm.jan.beletvideo.ui.viewModel.DescriptionViewModel

    /**
     * An [View.OnClickListener] that represents the player event that opens the description sheet of a playing event.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this listener is set
     *
     * @see DescriptionSheet
     * @see DescriptionViewModel.eventDescription
     * */

    class DescriptionClick(private val fragment: NewPlayerFragment): View.OnClickListener {
        override fun onClick(view: View?) {
            // The tag check stops repeated clicks from opening a second sheet.
            if (fragment.childFragmentManager.findFragmentByTag(DescriptionSheet::class.java.name) == null) {
                val descViewModel = fragment.descViewModel
                descViewModel.eventDescription.postValue(fragment.eventInfo!!.toDescription())
                // Limits the sheet to the space below the player; e.g. a 2000 px root with a 600
                // px player gives 1400.
                descViewModel.maxHeight = fragment._binding!!.rootView.height - fragment._binding!!.player.height
                DescriptionSheet(fragment.eventType).show(fragment.childFragmentManager, DescriptionSheet::class.java.name)
            }
        }
    }
