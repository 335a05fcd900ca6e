/*
 * Shows a bottom sheet over the fullscreen player with a horizontal strip of PlayingQueue items,
 * plus the current stream's channel name, title and a close button. The dialog draws without
 * layout limits and hides the navigation bar. It passes touches outside the sheet on to the host
 * activity, and the back key pops child fragments before the dialog handles it. Scrolling forward
 * near the end of the strip asks PlayingQueue for more downloads in offline mode. The
 * activity-scoped PlayerViewModel's expand flag is set true here, and the sheet dismisses itself
 * when the flag turns false.
 */
package tm.jan.beletvideo.ui.sheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tm.jan.beletvideo.databinding.FullscreenDownloadSheetBinding
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.ui.adapters.FullscreenQueueAdapter
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.PlayingQueue

@AndroidEntryPoint
class FullscreenDownloadSheet : Hilt_FullscreenDownloadSheet() {
    private var _binding: FullscreenDownloadSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null backing field.
     */
    private val binding: FullscreenDownloadSheetBinding get() = _binding!!
    private val viewModel: PlayerViewModel by activityViewModels()

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            val bottomSheetDialog = this as BottomSheetDialog
            setOnShowListener {
                // Touches outside the sheet are passed on to the activity underneath
                bottomSheetDialog.findViewById<View>(R.id.touch_outside)?.setOnTouchListener { view, motionEvent ->
                    motionEvent.apply {
                        // Moves the event itself to its raw screen position minus the outside
                        // view's offset before the activity receives it.
                        setLocation(motionEvent.rawX - view.x, motionEvent.rawY - view.y)
                    }.also { activity?.dispatchTouchEvent(it) }
                    view.performClick()
                    // Returning false leaves the touch unconsumed, so the view's own touch
                    // handling still runs after the forward.
                    false
                }
            }

            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK && childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                    true
                } else {
                    false
                }
            }
        }

        dialog.window?.let {
            it.decorView.let { dialogView ->
                WindowCompat.getInsetsController(it, dialogView)
            }
            // Lets the dialog window extend past the screen bounds, under the system bars.
            it.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            it.toggleSystemBars(WindowInsetsCompat.Type.navigationBars(), false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so no container layout params are applied to the root.
        _binding = FullscreenDownloadSheetBinding.bind(
            layoutInflater.inflate(R.layout.fullscreen_download_sheet, null, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.apply {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            fullscreenRecycler.layoutManager = layoutManager
            fullscreenRecycler.adapter = FullscreenQueueAdapter()

            // -1 means the queue has no current item, so the strip keeps its start position.
            PlayingQueue.currentIndex().let {
                if (it != -1) fullscreenRecycler.scrollToPosition(it)
            }

            fullscreenRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Backward scrolls never load, and neither do scrolls while a fetch is already
                    // running.
                    if (dx < 0) return
                    if (PlayingQueue.isFetchingMore) return

                    val visibleThreshold = 4
                    val visibleItemCount = recyclerView.childCount
                    val totalItemCount = layoutManager.itemCount
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    Timber.tag("Pager").i("T: $totalItemCount V: $visibleItemCount F: $firstVisibleItemPosition")

                    // Example: with 20 items, 5 visible and the first at 11, 15 <= 15 triggers a
                    // load, but with the first at 10, 15 <= 14 does not.
                    if (totalItemCount - visibleItemCount <= firstVisibleItemPosition + visibleThreshold) {
                        // The first visible position is -1 when no item is laid out.
                        if (firstVisibleItemPosition < 0) return

                        val adapter = fullscreenRecycler.adapter
                        // Loads only in the offline player and only when queueOfflineNext is at
                        // least 2. The adapter is passed so the insert can update the strip.
                        if (PlayingQueue.isOfflinePlayer) if (PlayingQueue.queueOfflineNext >= 2L) PlayingQueue.insertNextDownloads(
                            adapter
                        )
                    }
                }
            })

            // Without a current stream, the labels keep their layout text and the close button
            // gets no listener.
            PlayingQueue.currentStream?.let {
                fullscreenChannelName.text = it.channelName
                videoTitle.text = it.title

                fullscreenClose.setOnClickListener {
                    dismiss()
                }
            }
        } ?: return
        viewModel.setFullSheetExpand(true)
        // The observer is tied to the view lifecycle, so it stops once the view is destroyed.
        viewModel.fullscreenSheetExpand.observe(viewLifecycleOwner) {
            if (it == false) dismiss()
        }
    }
}
