/*
 * Runs a click action chosen by kind: for kind 0 it casts first to RelatedAdapter and second to
 * TrendingItem and opens that video through the adapter's activity, and for any other kind it
 * casts first to ChannelFragment and second to ChannelInfo and shows the channel banner in a
 * ZoomSheet. The caller must pass the pair that matches kind, since a mismatched object fails its
 * cast with ClassCastException only when the click happens.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.core.os.bundleOf

import tm.jan.beletvideo.api.model.ChannelInfo
import tm.jan.beletvideo.api.model.TrendingItem
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.fragments.ChannelFragment
import tm.jan.beletvideo.ui.sheets.ZoomSheet

class RelatedClickListener(private val kind: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val relatedAdapter = first as RelatedAdapter
                val item = second as TrendingItem
                NavigationHelper.navigateVideo(
                    relatedAdapter.activity,
                    id = item.id,
                    sourceList = item.source,
                    videoTitle = item.title,
                    viewCount = item.viewsCount,
                    thumbnail = item.thumbnail
                )
            }
            else -> {
                val channelFragment = first as ChannelFragment
                val channelItem = second as ChannelInfo
                // The ZoomSheet goes into the fragment's child manager under its class name and is
                // created only when none is already there, so repeated taps open one sheet.
                if (channelFragment.childFragmentManager.findFragmentByTag(ZoomSheet::class.java.name) == null) {
                    val sheet = ZoomSheet().apply {
                        arguments = bundleOf(
                            "bitmapUrl" to channelItem.bannerUrl,
                        )
                    }
                    sheet.show(channelFragment.childFragmentManager, ZoomSheet::class.java.name)
                }
            }
        }
    }
}
