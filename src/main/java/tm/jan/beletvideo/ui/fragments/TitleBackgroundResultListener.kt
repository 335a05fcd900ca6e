/*
 * Forwards dialog results to the player's title background. Dismissal calls resetTitleBackground
 * with false and expansion calls it with true. A bundle with neither flag changes nothing.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class TitleBackgroundResultListener(
    private val fragment: PlayerFragment
) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val isDismiss = result.getBoolean("dialog_dismiss", false)
        when (isDismiss) {
            true -> fragment.resetTitleBackground(false)
            false -> when (result.getBoolean("dialog_expand", false)) {
                true -> fragment.resetTitleBackground(true)
                else -> return
            }
        }
    }
}
