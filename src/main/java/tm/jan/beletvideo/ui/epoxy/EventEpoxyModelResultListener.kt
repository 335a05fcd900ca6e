/*
 * Forwards any fragment result, whatever its request key or bundle, to the event model's
 * onSubscribed callback when one is set.
 */
package tm.jan.beletvideo.ui.epoxy

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class EventEpoxyModelResultListener(private val model: BrowseEpoxyController.EventEpoxyModel) :
    FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        model.onSubscribed?.invoke()
    }
}
