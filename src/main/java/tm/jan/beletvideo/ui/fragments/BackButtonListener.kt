/*
 * Routes a click to the hosting activity's back-press dispatcher, and does nothing once the
 * fragment has no activity.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

class BackButtonListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.activity != null) {
            fragment.mainActivity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
