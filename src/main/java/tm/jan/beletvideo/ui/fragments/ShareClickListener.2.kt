package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.Utils

class ShareClickListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // video is read with !! below, so a null video makes the tap a no-op.
        if (fragment.video == null) return
        Utils.shareBelet(
            fragment.requireContext(),
            fragment.video!!.id,
            ShareObjectType.VIDEO,
            ShareData(title = fragment.video!!.title),
            null,
            null
        )
    }
}
