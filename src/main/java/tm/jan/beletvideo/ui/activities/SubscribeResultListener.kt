/*
 * Logs under MainActivity's tag whether the subscribe task succeeded. The task's result and
 * exception are never read, and nothing else is changed.
 */
package tm.jan.beletvideo.ui.activities

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber
import tm.jan.beletvideo.extensions.TAG

/** Logs whether a subscription succeeded. */
class SubscribeResultListener(
    private val activity: MainActivity
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val message = if (task.isSuccessful) "Subscribed" else "Subscribe failed"
        Timber.tag(activity.TAG()).d(message)
    }
}
