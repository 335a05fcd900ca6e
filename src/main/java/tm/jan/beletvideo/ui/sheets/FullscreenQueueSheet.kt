/*
 * Shows a bottom sheet over the fullscreen player with a horizontal row of either the playing
 * queue or related videos, plus the current stream's channel, title and a subscribe button. The
 * SubStatus argument read in onCreate decides which adapter is used and which subscriber count is
 * shown. Scrolling near the end of the queue asks PlayingQueue to fetch more into the current
 * adapter. The close and subscribe actions report back through the "fullscreen_sheet_request_key"
 * fragment result, and the view model's fullscreenSheetExpand value then drives expansion or
 * dismissal.
 */
package tm.jan.beletvideo.ui.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tm.jan.beletvideo.databinding.FullscreenQueueSheetBinding
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.ui.adapters.FullscreenQueueAdapter
import tm.jan.beletvideo.ui.adapters.RecommendAdapter
import tm.jan.beletvideo.ui.stateModel.SubStatus
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.PlayingQueue

@AndroidEntryPoint
class FullscreenQueueSheet : Hilt_FullscreenQueueSheet() {
    private var _binding: FullscreenQueueSheetBinding? = null
    internal val viewModel: PlayerViewModel by activityViewModels()
    /**
     * Null when no argument was passed; isRelated then counts as false, so the queue adapter is
     * used and paging stays on.
     */
    private var subStatus: SubStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read in onCreate so it is set before onViewCreated uses it for the adapter choice
            // and subscriber count.
            subStatus = BundleCompat.getParcelable(it, "subStatus", SubStatus::class.java)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                // Forward touches outside the sheet to the activity underneath
                findViewById<View>(R.id.touch_outside)?.setOnTouchListener { v, event ->
                    event.setLocation(event.rawX - v.x, event.rawY - v.y)
                    activity?.dispatchTouchEvent(event)
                    v.performClick()
                    false
                }
            }

            // While child fragments are stacked, Back is consumed on both down and up so the
            // dialog is not dismissed, and the pop happens only on ACTION_UP so one press pops one
            // entry.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && childFragmentManager.backStackEntryCount > 0) {
                    if (event.action == KeyEvent.ACTION_UP) childFragmentManager.popBackStack()
                    true
                } else {
                    false
                }
            }

            window?.apply {
                WindowCompat.getInsetsController(this, decorView)
                // Lets the window lay out past the screen bounds; together with hiding the system
                // bars this keeps the sheet fullscreen like the player beneath it.
                setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                toggleSystemBars(WindowInsetsCompat.Type.systemBars(), false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FullscreenQueueSheetBinding.bind(layoutInflater.inflate(R.layout.fullscreen_queue_sheet, null, false))
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is valid only between onCreateView and onDestroyView; clearing it drops
        // references to the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = _binding ?: return
        val isRelated = subStatus?.isRelated == true
        val layout =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        with(root.fullscreenRecycler) {
            layoutManager = layout
            adapter = if (isRelated) RecommendAdapter() else FullscreenQueueAdapter()
            val indexToScroll = PlayingQueue.currentIndex()
            // -1 means no current item. The related list is not scrolled because the index refers
            // to the queue.
            if (indexToScroll != -1 && !isRelated) this.scrollToPosition(indexToScroll)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // onScrolled also fires with dx 0 after a layout pass, so the load-more check
                    // runs even before the user scrolls.
                    if (dx >= 0) {
                        if (!PlayingQueue.isFetchingMore && !isRelated) {
                            val visibleCount = recyclerView.childCount
                            val totalCount = layout.itemCount
                            val firstVisibleItemPosition =
                                layout.findFirstVisibleItemPosition()
                            Timber.tag("Pager")
                                .i("T: $totalCount V: $visibleCount F: $firstVisibleItemPosition")
                            // Fires when the last visible item is within four of the end, e.g.
                            // total 20, visible 3, first 13 gives 17 <= 17. A first position of -1
                            // means nothing is laid out, so no fetch.
                            if ((totalCount - visibleCount) <= (firstVisibleItemPosition + 4) && firstVisibleItemPosition >= 0) {
                                val adapter = root.fullscreenRecycler.adapter
                                PlayingQueue.fetchMorePlayingQueue(adapter)
                            }
                        }
                    }
                }
            })
        }

        PlayingQueue.currentStream?.let { currentStream ->
            val actualSubCount =
                if (subStatus?.isSubscribed == true && subStatus?.subscribersCount == 0L) 1L
                else
                    subStatus?.subscribersCount

            ImageHelper.loadImage(currentStream.channelAvatarUrl, root.fullscreenChannelImage)
            root.fullscreenClose.setOnClickListener {
                // Closing reports subscribeTask false to the listener before dismissing.
                setFragmentResult("fullscreen_sheet_request_key", bundleOf("subscribeTask" to false))
                dismiss()
            }
            root.fullscreenChannelName.text = currentStream.channelName
            root.fullscreenChannelSubCount.text =
                Localization.shortSubscriberCount(root.root.context, actualSubCount)
            root.videoTitle.text = currentStream.title
            root.fullscreenSubscribe.setupSubscription(
                activity = requireActivity(),
                channelId = currentStream.channelYoutubeId,
                subCountView = root.fullscreenChannelSubCount,
                subsCount = actualSubCount,
                isSubscribed = subStatus?.isSubscribed,
                isFullscreen = true,
            ) {
                // Forwards the value the subscribe helper passes back, under the same result key
                // the close button uses.
                setFragmentResult("fullscreen_sheet_request_key", bundleOf("subscribeTask" to it))
            }
        }

        // Set before observing, so the first value the observer gets is true and the first expand
        // call uses expandWpDialog.
        viewModel.setFullSheetExpand(true)

        // true and false select different expand flags; only an explicit null dismisses the sheet.
        viewModel.fullscreenSheetExpand.observe(viewLifecycleOwner) { value ->
            if (value == true) {
                expand(expandWpDialog = true)
            } else {
                if (value == false) {
                    expand(expandHpDialog = true)
                } else {
                    if (value == null) {
                        dismiss()
                    }
                }
            }
        }
    }
}
