/*
 * Routes a click by a numeric type code. Code 0 passes the TVChannel in second to the onClick
 * callback of the TvChannelAdapter in first. Any other code treats first as the player view and
 * second as the player fragment, and restarts playback.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import tm.jan.beletvideo.api.model.TVChannel
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.ui.views.NewExoPlayerView

class ClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // These unchecked casts throw ClassCastException if first and second do not hold
                // the types this code branch expects.
                val adapter = this.first as TvChannelAdapter
                val channel = this.second as TVChannel
                adapter.onClick(channel)
            }

            else -> {
                val exoPlayerView = this.first as NewExoPlayerView
                val fragment = this.second as NewPlayerFragment
                exoPlayerView.setErrorMessageProvider(null)
                fragment.errorRetry?.visibility = View.GONE
                fragment.playEvent(null)
            }
        }
    }
}
