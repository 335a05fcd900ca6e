/*
 * Shows the shared playing queue as a bottom-sheet dialog with a list and buttons to shuffle,
 * reverse, cycle the repeat mode and close. The queue data lives in the PlayingQueue object; this
 * sheet changes PlayingQueue.queue directly and then tells the adapter what moved, was removed or
 * needs rebinding. The activity-scoped queue view model supplies the header texts and a minimum
 * height used both to size the list and to decide whether expand and collapse events are reported.
 * Expansion, collapse and dismissal are sent to the parent as fragment results under
 * "queue_sheet_request_key", each as a single true boolean flag.
 */
package tm.jan.beletvideo.ui.sheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.extensions.dpToPx
import timber.log.Timber
import tm.jan.beletvideo.databinding.QueueBottomSheetBinding
import tm.jan.beletvideo.extensions.setActionListener
import tm.jan.beletvideo.ui.adapters.PlayingQueueAdapter
import tm.jan.beletvideo.ui.viewModel.QueueViewModel
import tm.jan.beletvideo.util.PlayingQueue

@AndroidEntryPoint
class PlayingQueueSheet : Hilt_PlayingQueueSheet() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if read
     * outside that window.
     */
    private var _binding: QueueBottomSheetBinding? = null
    private val binding get() = _binding!!
    private val queueViewModel: QueueViewModel by activityViewModels()

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back first pops the sheet's own child fragment stack, consuming the key; when that stack
        // is empty, false lets the dialog handle Back and close normally.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                    return@setOnKeyListener true
                }
            }
            false
        }
        // Without the dim flag the content behind the sheet stays undimmed while the sheet is
        // open.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The Material container view is looked up when the dialog is shown, and the state
        // callback is attached to its behavior from there.
        dialog.setOnShowListener {
            (it as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { sheet ->
                    val bottomSheetBehavior = BottomSheetBehavior.from(sheet)
                    bottomSheetBehavior.addBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(
                            bottomSheet: View,
                            newState: Int,
                        ) {
                            Timber.tag("Q State").i("State: $newState")
                            // A sheet counts as expandable only when it is taller than the known
                            // minimum height plus 20dp; for example minHeight 1000px at density 2
                            // needs more than 1040px, and with no minimum known the bar is just
                            // 20dp.
                            val isExpandable =
                                bottomSheet.height > (queueViewModel.minHeight ?: 0) + dpToPx(20f)
                            when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    if (isExpandable) {
                                        // Short sheets report neither expansion nor collapse, so
                                        // the parent only hears about state changes that alter the
                                        // visible height.
                                        setFragmentResult(
                                            "queue_sheet_request_key", Bundle().apply {
                                                putBoolean(
                                                    "dialog_expand", true
                                                )
                                            })
                                    }
                                }

                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    if (isExpandable) {
                                        setFragmentResult(
                                            "queue_sheet_request_key", Bundle().apply {
                                                putBoolean(
                                                    "dialog_collapse", true
                                                )
                                            })
                                    }
                                }

                                else -> {}
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })
                }
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.Margin_BottomSheetDialog
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the layout root gets no layout params from the container.
        _binding = QueueBottomSheetBinding.bind(layoutInflater.inflate(R.layout.queue_bottom_sheet, null, false))
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent after the base dismissal so the parent learns the sheet is gone however it was
        // closed.
        setFragmentResult("queue_sheet_request_key", Bundle().apply { putBoolean("dialog_dismiss", true) })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the throwing getter so a missing view just skips the setup.
        val binding = _binding ?: return

        val layoutManager = LinearLayoutManager(context)
        val queueAdapter = PlayingQueueAdapter()

        binding.optionsRecycler.layoutManager = layoutManager
        binding.optionsRecycler.adapter = queueAdapter

        // Opens the list at the currently playing item; -1 means nothing is current and the list
        // stays at the top.
        PlayingQueue.currentIndex().let {
            if (it != -1) binding.optionsRecycler.scrollToPosition(it)
        }

        queueViewModel.queueInfo.observe(viewLifecycleOwner) { queueInfo ->
            queueInfo?.let {
                it.firstTitle?.let { firstTitle -> binding.firstTitle.text = firstTitle }
                // A downloaded queue always shows the downloads label, replacing any first title
                // set just above.
                if (it.isDownloaded == true) { binding.firstTitle.text = getString(R.string.downloads) }
                // The second title appears only for a playlist, showing a fixed label for private
                // ones and the channel name otherwise; this observer never hides it again.
                it.playlistId?.let {
                    binding.secondTitle.isVisible = true
                    binding.secondTitle.text =
                        if (queueInfo.isPrivate == true) getString(R.string.pr_playlist)
                        else queueInfo.channelName
                }
                // The offset is larger when the second title takes room; for example minHeight
                // 1200px at density 2 with it visible gives 1200 − 308 = 892px for the list.
                val secondOffset =
                    if (binding.secondTitle.isVisible) 154f else 140f
                val extraOffset = dpToPx(secondOffset)

                // Without a known sheet height a fixed minimum is used as is
                val minHeight = queueViewModel.minHeight?.let { height -> height - extraOffset } ?: dpToPx(480f)

                binding.optionsRecycler.minimumHeight = minHeight
            }
        }

        binding.optionsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Updates with a negative horizontal delta are ignored, and nothing is requested
                // while a fetch is already running.
                if (dx < 0) return
                if (PlayingQueue.isFetchingMore) return
                val visibleItemCount = recyclerView.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Loads more when the first visible item is within four rows of the last full
                // screen; for example total 20, 6 visible, first visible 10 gives 14 ≤ 14, so it
                // fetches. The >= 0 check skips the case where no item is shown and the position
                // is -1.
                if (((totalItemCount - visibleItemCount) <= (firstVisibleItem + 4)) && firstVisibleItem >= 0) {
                    PlayingQueue.fetchMorePlayingQueue(binding.optionsRecycler.adapter)
                    // Offline queues also insert the next downloads once queueOfflineNext reaches
                    // 2.
                    if (PlayingQueue.isOfflinePlayer &&
                        PlayingQueue.queueOfflineNext >= 2
                    ) {
                        PlayingQueue.insertNextDownloads()
                    }
                }
            }
        })

        // With the default id 0 this shuffles only the items after the current one.
        binding.shuffle.setOnClickListener(QueueClickListener(queueAdapter))

        // With the default id 0 this reverses the whole queue.
        binding.reverse.setOnClickListener(ActionClickListener(queueAdapter))

        // Cycles 0 → 2 → 1 → 0; only entering mode 1 and returning to 0 show a snackbar. The new
        // mode is then copied into savedRepeatMode and the icon is refreshed.
        binding.repeat.setOnClickListener {
            when (PlayingQueue.repeatMode) {
                // off -> all
                0 -> {
                    PlayingQueue.repeatMode = 2
                }

                // all -> one
                2 -> {
                    PlayingQueue.repeatMode = 1
                    Snackbar.make(binding.rootView, R.string.repeat_mode_on, Snackbar.LENGTH_SHORT).show()
                }

                // one -> off
                else -> {
                    PlayingQueue.repeatMode = 0
                    Snackbar.make(binding.rootView, R.string.repeat_mode_off, Snackbar.LENGTH_SHORT).show()
                }
            }
            PlayingQueue.savedRepeatMode = PlayingQueue.repeatMode
            updateRepeatButton()
        }
        // Sets the icon for the mode already in effect when the sheet opens.
        updateRepeatButton()

        // With id 0 the listener dismisses this sheet's dialog.
        binding.closeQueueList.setOnClickListener(SheetClickListener(this))

        binding.optionsRecycler.setActionListener(
            onSwapItems = { fromPosition, toPosition ->
                synchronized(PlayingQueue.queue) {
                    // Remove then insert at the target index; moving index 1 to 3 in [a, b, c, d,
                    // e] gives [a, c, d, b, e]. Both changes run under the queue's lock, the same
                    // monitor the removal below uses.
                    val movedItem = PlayingQueue.queue.removeAt(fromPosition)
                    PlayingQueue.queue.add(toPosition, movedItem)
                }

                queueAdapter.notifyItemMoved(fromPosition, toPosition)
            },
            onRemoveItem = { position ->
                when (position) {
                    // The currently playing item is never removed; rebinding its row puts it back
                    // in place.
                    PlayingQueue.currentIndex() -> {
                        queueAdapter.notifyItemChanged(position)
                    }
                    else -> {
                        synchronized(PlayingQueue.queue) {
                            PlayingQueue.queue.removeAt(position)
                        }
                        queueAdapter.notifyItemRemoved(position)
                        // Rows after the removed one are rebound because their positions have
                        // shifted.
                        queueAdapter.notifyItemRangeChanged(position, queueAdapter.itemCount)
                    }
                }
            }
        )
    }

    /**
     * Uses the throwing binding getter, so it must only run while the sheet's view exists.
     */
    fun updateRepeatButton() {
        when (PlayingQueue.repeatMode) {
            // one
            1 -> {
                binding.repeat.setImageResource(R.drawable.ic_repeat_one)
            }

            // all
            2 -> {
                binding.repeat.setImageResource(R.drawable.ic_repeat_all)
            }

            else -> {
                binding.repeat.setImageResource(R.drawable.ic_repeat)
            }
        }
    }
}
