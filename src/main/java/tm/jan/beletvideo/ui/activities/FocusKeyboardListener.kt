/*
 * Shows the keyboard through MainActivity's showKeyboard when the watched view gains focus; losing
 * focus does nothing.
 */
package tm.jan.beletvideo.ui.activities

import android.view.View
import tm.jan.beletvideo.extensions.showKeyboard

class FocusKeyboardListener(
    private val activity: MainActivity
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) activity.showKeyboard(view!!)
    }
}
