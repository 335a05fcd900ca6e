package tm.jan.beletvideo.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes

/**
 * Shows a short toast from any thread: it is posted to the main looper.
 */
fun Context.toastFromMainThread(text: String) {
    Handler(Looper.getMainLooper()).post(ToastRunnable(this, text))
}

fun Context.toastFromMainThread(@StringRes stringId: Int) {
    toastFromMainThread(getString(stringId))
}

@JvmName("toastFromMainThreadOf")
fun toastFromMainThread(context: Context, @StringRes stringId: Int) = context.toastFromMainThread(stringId)
