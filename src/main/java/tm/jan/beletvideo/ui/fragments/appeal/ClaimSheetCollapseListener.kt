package tm.jan.beletvideo.ui.fragments.appeal

import android.content.DialogInterface

/** Clears the claim sheet state when the dialog button is clicked. */
class ClaimSheetCollapseListener(private val fragment: AppealFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only resets the sheet state when it is set; an already cleared state is left untouched.
        if (fragment.viewModel.claimSheetExpand.value != null) {
            this.fragment.viewModel.claimSheetExpand.value = null
        }
    }
}
