/*
 * Shows toasts from any coroutine by switching to the main dispatcher before the Toast is built
 * and shown; the top-level overloads take the context as a parameter and always use the short
 * length.
 */
package tm.jan.beletvideo.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.toastFromMainDispatcher(text: String, length: Int = Toast.LENGTH_SHORT) {
    withContext(Dispatchers.Main) {
        Toast.makeText(this@toastFromMainDispatcher, text, length).show()
    }
}

suspend fun Context.toastFromMainDispatcher(@StringRes stringId: Int, length: Int = Toast.LENGTH_SHORT) {
    // The resource is turned into text on the caller's thread, then the String overload does the
    // switch.
    toastFromMainDispatcher(getString(stringId), length)
}

suspend fun toastFromMainDispatcher(context: Context, text: String) = context.toastFromMainDispatcher(text)

suspend fun toastFromMainDispatcher(context: Context, @StringRes stringId: Int) = context.toastFromMainDispatcher(stringId)
