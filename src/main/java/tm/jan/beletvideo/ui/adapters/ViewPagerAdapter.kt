/*
 * Builds the six pages of a channel screen for ViewPager2. Every page gets the same channelId.
 * Positions 0 to 5 map to home, videos, playlists, films, series and description.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tm.jan.beletvideo.ui.fragments.ChannelContentFragment
import tm.jan.beletvideo.ui.fragments.ChannelDescFragment
import tm.jan.beletvideo.ui.fragments.ChannelFragment
import tm.jan.beletvideo.ui.fragments.ChannelHomeFragment
import tm.jan.beletvideo.ui.fragments.ChannelPlaylistsFragment
import tm.jan.beletvideo.ui.fragments.ChannelVideosFragment

class ViewPagerAdapter(fragment: ChannelFragment, val channelId: String) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> return ChannelHomeFragment().apply { arguments = bundleOf("channelId" to channelId) }
            1 -> return ChannelVideosFragment().apply {
                arguments = bundleOf("channelId" to channelId)
            }
            2 -> return ChannelPlaylistsFragment().apply { arguments = bundleOf("channelId" to channelId) }
            // Films and series share one fragment class, and newInstance tells them apart by the
            // content type string.
            3 -> {
                return ChannelContentFragment.newInstance(
                    channelId,
                    "films"
                )
            }
            4 -> {
                return ChannelContentFragment.newInstance(
                    channelId,
                    "series"
                )
            }
            5 -> return ChannelDescFragment().apply {
                arguments = bundleOf("channelId" to channelId)
            }

            else -> ChannelVideosFragment()
                .apply {
                    arguments = bundleOf("channelId" to channelId)
                }
        }
    }

    /**
     * This count bounds the positions passed to createFragment, so it must match the branches
     * above.
     */
    override fun getItemCount(): Int {
        return 6
    }
}
