/*
 * Pairs a subscribe-task listener that only logs, with a swipe-to-refresh listener for a
 * PlaylistFragment. Each method casts target to the type it needs, so an instance works only for
 * the callback that matches its target.
 */
package tm.jan.beletvideo.ui.activities

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.fragments.PlaylistFragment

class SubscribeRefreshListener(
    private val target: Any                                 // MainActivity   | PlaylistFragment
) : OnCompleteListener<Any?>, SwipeRefreshLayout.OnRefreshListener {

    /* ---------- subscribe callback ---------------------------- */
    override fun onComplete(task: Task<Any?>) {
        val message = if (task.isSuccessful) "Subscribed" else "Subscribe failed"
        // Neither the task result nor its exception is read; only success is logged.
        Timber.tag((target as MainActivity).TAG()).d(message)
    }

    /* ---------- Swipe-to-refresh ------------------------------ */
    override fun onRefresh() {
        (target as PlaylistFragment).run {
            // With no adapter nothing reloads, but the spinner below is still cleared.
            playlistAdapter?.refresh()
            _binding?.playlistRefresh?.run {
                // The spinner stops as soon as the refresh is requested, without waiting for new
                // data.
                isRefreshing = false
            }
        }
    }
}
