/*
 * Runs a click action chosen by kind: for kind 0, first must be a RelatedAdapter and second a
 * TrendingItem, and the item's uploader channel is opened through the adapter's activity; any
 * other kind expects a PlaylistFragment and a PlaylistInfo and shows the playlist description in a
 * sheet. Arguments of the wrong type fail their cast only when the click happens.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.core.os.bundleOf

import tm.jan.beletvideo.api.model.PlaylistInfo
import tm.jan.beletvideo.api.model.TrendingItem
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.fragments.PlaylistFragment
import tm.jan.beletvideo.ui.sheets.PlaylistDescriptionSheet

class RelatedNavigationClickListener(private val kind: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val relatedAdapter = first as RelatedAdapter
                val item = second as TrendingItem
                NavigationHelper.navigateChannel(
                    0,
                    relatedAdapter.activity,
                    item.channelYoutubeId.toString()
                )
                return
            }

            else -> {
                val playlistFragment = first as PlaylistFragment
                val item = second as PlaylistInfo
                // The description sheet lives in the fragment's child manager tagged with its
                // class name and is built only when none is showing, so repeated taps do not stack
                // copies.
                if (playlistFragment.childFragmentManager.findFragmentByTag(PlaylistDescriptionSheet::class.java.name) == null) {
                    val infoSheet = PlaylistDescriptionSheet().apply {
                        arguments = bundleOf(
                            "playlistDesc" to item.description
                        )
                    }
                    infoSheet.show(
                        playlistFragment.childFragmentManager,
                        PlaylistDescriptionSheet::class.java.name
                    )
                }
            }
        }
    }
}
