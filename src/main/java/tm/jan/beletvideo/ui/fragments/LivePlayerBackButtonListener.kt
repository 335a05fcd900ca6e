/*
 * Forwards the back button to the activity's back dispatcher, so it takes the same path as a
 * system back; it does nothing while detached.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

class LivePlayerBackButtonListener(private val fragment: LivePlayerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.activity != null) fragment.mainActivity.onBackPressedDispatcher.onBackPressed()
    }
}
