package tm.jan.beletvideo.extensions

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toasts need a Looper thread, so this hops to Main and resumes the caller afterwards.
 */
suspend fun Context.toastFromMainDispatcher(text: String, length: Int) {
    withContext(Dispatchers.Main) {
        Toast.makeText(this@toastFromMainDispatcher, text, length).show()
    }
}
