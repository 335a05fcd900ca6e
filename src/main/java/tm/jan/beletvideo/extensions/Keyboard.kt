/*
 * Shows or hides the soft keyboard for a view; without an InputMethodManager neither call does
 * anything.
 */
package tm.jan.beletvideo.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun Context.showKeyboard(view: View) {
    // showSoftInput acts on the focused view, so focus is requested first.
    view.requestFocus()
    ContextCompat.getSystemService(this, InputMethodManager::class.java)
        ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.hideKeyboard(view: View) {
    ContextCompat.getSystemService(this, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}
