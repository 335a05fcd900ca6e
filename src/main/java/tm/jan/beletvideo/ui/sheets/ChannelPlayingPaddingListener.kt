/*
 * Takes a callback response that must be a Boolean playing flag and applies playing padding, with
 * the fixed 103f value, to the channel view pager.
 */
package tm.jan.beletvideo.ui.sheets

import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.ui.fragments.ChannelFragment

class ChannelPlayingPaddingListener(private val fragment: ChannelFragment) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val playing = response as Boolean
        fragment.binding.viewPager.setPlayingPadding(
            playing,
            103f
        )
    }
}
