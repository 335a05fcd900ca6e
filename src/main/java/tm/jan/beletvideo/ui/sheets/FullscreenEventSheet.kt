/*
 * Shows a bottom-sheet dialog over fullscreen playback. It holds a horizontal list of queued
 * events, a header for the current event's tournament with a subscribe button, and a close button.
 * onCreate reads the subscription status from the arguments, and onCreateDialog sets up how the
 * dialog handles touches, the back key and system bars. onCreateView inflates the binding and
 * onDestroyView releases it, while onViewCreated wires up paging and the header. Expansion and
 * dismissal follow the activity-scoped PlayerViewModel's fullscreenSheetExpand value, and
 * subscription changes go back to the caller under "event_queue_sheet_request_key".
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
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.SheetEventQueueBinding
import tm.jan.beletvideo.extensions.setSportSubscription
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.ui.adapters.EndorseAdapter
import tm.jan.beletvideo.ui.stateModel.SubStatus
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.EventQueue
import timber.log.Timber

@AndroidEntryPoint
class FullscreenEventSheet : Hilt_FullscreenEventSheet() {
    /**
     * Stays null when there are no arguments or no "subStatus" parcelable, and then the subscriber
     * count shown in the header is null too.
     */
    private var subStatus: SubStatus? = null
    /**
     * Scoped to the activity, so the player screen and this sheet share the same expand state.
     */
    private val viewModel: PlayerViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, so any use outside that window has to
     * null-check it.
     */
    private var _binding: SheetEventQueueBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subStatus = arguments?.let { BundleCompat.getParcelable(it, "subStatus", SubStatus::class.java) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Relies on the inherited dialog being a BottomSheetDialog, otherwise the cast throws
            // when the dialog is shown.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val touchOutside =
                bottomSheetDialog.findViewById<View>(com.alderia.R.id.touch_outside)
                    ?: return@setOnShowListener
            // Pass touches outside the sheet through to the activity below
            touchOutside.setOnTouchListener { v, event ->
                val x = event.rawX - v.x
                // Moves the event from screen coordinates by the view's offset before the activity
                // dispatches it, so the content under the sheet gets the touch.
                val y = event.rawY - v.y
                event.setLocation(x, y)
                activity?.dispatchTouchEvent(event)
                v.performClick()
                // Returns false so the touch is not consumed here.
                false
            }
        }
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK)
                // Back first pops child fragments, and only returns false (so the default handling
                // runs) once the child back stack is empty.
                if ((childFragmentManager.backStackEntryCount) > 0) {
                    childFragmentManager.popBackStack()
                    true
                } else false
            else false
        }
        dialog.window?.run {
            // Lets the window extend past the screen decor, so the sheet can cover the space freed
            // when the system bars are hidden below.
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            toggleSystemBars(WindowInsetsCompat.Type.systemBars(), false)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with no parent, so no layout params from the container are applied to the root.
        _binding = SheetEventQueueBinding.bind(layoutInflater.inflate(R.layout.sheet_event_queue, null, false))
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this._binding ?: return

        val rvManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.fullscreenRecycler.layoutManager = rvManager
        binding.fullscreenRecycler.adapter = EndorseAdapter()

        binding.fullscreenRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Backward scrolls never request more events.
                if (dx < 0) return

                val visibleItemCount = recyclerView.childCount
                val totalItemCount = rvManager.itemCount
                val firstVisibleItemPosition = rvManager.findFirstVisibleItemPosition()

                Timber.tag("Pager")
                    .i("T: $totalItemCount V: $visibleItemCount F: $firstVisibleItemPosition")

                // Load the next page once the end of the list comes near
                if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + 4) && firstVisibleItemPosition >= 0) {
                    EventQueue.fetchMoreEvents(binding.fullscreenRecycler.adapter)
                }
            }
        })

        // The header is filled in only when there is a current event; otherwise its views keep
        // their layout defaults.
        EventQueue.currentEvent?.let { event ->
            val subCount =
                if (subStatus?.isSubscribed == true && subStatus?.subscribersCount == 0L)
                    // A subscribed user with a count of 0 is shown as 1, so their own subscription
                    // is counted.
                    1L
                else
                    subStatus?.subscribersCount

            ImageHelper.loadImage(event.tournamentThumbnail, binding.fullscreenChannelImage)
            binding.fullscreenClose.setOnClickListener {
                dismiss()
            }
            binding.fullscreenChannelName.text = event.tournamentTitle
            val subCountLanguage = Localization.sysLanguages
            val localizedNumber = Localization.shortSubscriberCount(
                binding.root.context,
                subCount
            )
            binding.fullscreenChannelSubCount.text = localizedNumber
            binding.videoTitle.text = event.title
            binding.fullscreenSubscribe.setSportSubscription(requireActivity(), event.tournamentId,
                binding.fullscreenChannelSubCount, subCount, subStatus?.isSubscribed, true) {
                // Hands the subscribe callback's value to the parent as "subscribeTask".
                setFragmentResult("event_queue_sheet_request_key", bundleOf("subscribeTask" to it))
            }
        }
        // Sets the value to true before observing, so the sheet starts in its dialog-expanded
        // state.
        viewModel.setFullSheetExpand(true)
        viewModel.fullscreenSheetExpand.observe(viewLifecycleOwner) { boolean ->
            if (boolean == true)
                expand(expandWpDialog = true)
            else if (boolean == false)
                expand()
            else dismiss()
        }
    }
}
