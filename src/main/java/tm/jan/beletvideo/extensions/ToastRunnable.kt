/*
 * Runnable that shows a short toast with the fixed text in the given context when run.
 */
package tm.jan.beletvideo.extensions

import android.content.Context
import android.widget.Toast

class ToastRunnable(private val context: Context, private val text: String) : Runnable {
    override fun run() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
