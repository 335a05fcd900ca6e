/*
 * Handles one click in one of two ways, chosen by kindOfAction. It can share the live stream
 * currently held by a LivePlayerFragment through Utils.shareBelet. Otherwise it moves
 * MainActivity's navigation to the explore screen.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.alderia.R
import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.Utils

// kindOfAction 0 opens explore from BrowseFragment, any other value shares the stream of LivePlayerFragment
class BrowseActionListener(
    private val target: Fragment,
    private val kindOfAction: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(target) {
            when {
                kindOfAction != 0 -> {
                    // Throws ClassCastException when a non-zero kind is paired with any other
                    // fragment.
                    target as LivePlayerFragment
                    // streamInfo is lateinit; sharing is skipped until it has been set
                    val streamInfo = try {
                        target.streamInfo
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    if (streamInfo != null) {
                        // Sends the stream id as a STREAM share, with a ShareData that carries
                        // only the title; the last two arguments stay null.
                        Utils.shareBelet(
                            requireContext(), streamInfo.streamId, ShareObjectType.STREAM,
                            ShareData(title = streamInfo.title), null, null
                        )
                    }
                }

                else -> {
                    // The zero kind requires a BrowseFragment hosted by MainActivity; either cast
                    // fails otherwise.
                    target as BrowseFragment
                    (target.activity as MainActivity)
                        .navController
                        .navigate(R.id.exploreFragment)
                }
            }
        }
    }
}
