/*
 * Fills an event's description screen from an activity-scoped view model and sends link and
 * channel taps to the parent as fragment results. onViewCreated pads the content for the
 * navigation bar, then observes eventDescription and binds title, channel, subscriber count,
 * dates, avatar and description. The view count shows in a TickerView, which starts from the count
 * stored in watchingCount by the previous emission.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult

import tm.jan.beletvideo.extensions.dpToPx

import com.alderia.R
import tm.jan.beletvideo.databinding.FragmentEventDescBinding
import tm.jan.beletvideo.extensions.navigationInset
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.ui.viewModel.DescriptionViewModel
import tm.jan.beletvideo.ui.views.ticker.TickerView
import tm.jan.beletvideo.util.TextUtil
import tm.jan.beletvideo.util.Utils

class DescEventFragment : Fragment() {

    private var _binding: FragmentEventDescBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is null
     * then.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so other fragments of that activity share the same description
     * and watchingCount.
     */
    private val descViewModel: DescriptionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventDescBinding.bind(inflater.inflate(R.layout.fragment_event_desc, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (_binding == null) return

        with(binding) {
            // Keep the content clear of the navigation bar
            if (root.isLaidOut && !root.isLayoutRequested) {
                lnLayout.updatePadding(bottom = root.navigationInset() + 10f.dpToPx())
            } else {
                root.doOnLayout {
                    lnLayout.updatePadding(bottom = it.navigationInset() + 10f.dpToPx())
                }
            }
            // Tied to the view lifecycle, so updates stop once the view is destroyed; a null value
            // leaves the progress indicator visible.
            descViewModel.eventDescription.observe(viewLifecycleOwner) {
                if (it != null) {
                    descProgress.isGone = true

                    title.text = it.title

                    channelName.text = it.channelTitle

                    var subCount = it.subscribersCount

                    // A subscribed user counts as at least one subscriber
                    if (it.isSubscribed == true && subCount == 0L) {
                        subCount = 1
                    }

                    channelSubCount.text = Localization.localizeSubscriberCount(requireContext(), subCount)

                    val count = it.views ?: 0L

                    val watchingCount = descViewModel.watchingCount.value

                    // Puts the previous count on the ticker first so the new count below moves
                    // from it.
                    if (watchingCount != null) {
                        views.setText(Localization.localizeNumber(watchingCount))
                    }

                    // Scrolls DOWN only when the new count is lower: a previous 120 and a new 100
                    // go down, while a previous 80 and a new 100 go up.
                    views.setPreferredScrollingDirection(if ((watchingCount ?: 0L) > count) TickerView.ScrollingDirection.DOWN else TickerView.ScrollingDirection.UP)
                    // The second argument is false only when the new count is 0 and the previous
                    // one is missing or 0.
                    views.setText(Localization.localizeNumber(count), count != 0L || (watchingCount != null && watchingCount != 0L))

                    // Stores the shown count as the starting value for the next emission.
                    descViewModel.watchingCount.postValue(count)

                    uploadYear.text = Localization.getDateWithPattern(it.startTime, "yyyy")

                    uploadDay.text = TextUtil.firstCase(Localization.getDateWithPattern(it.startTime, "MMM d"))

                    ImageHelper.loadImage(it.channelThumbnail, channelImage)

                    val description = it.description
                    if (description.isNullOrBlank()) {
                        binding.description.isGone = true
                    } else {
                        binding.description.text = it.description
                        Utils.setupDescription(binding.description, description)
                        {
                            // Passes the tapped URL to the parent under "url".
                            setFragmentResult("handle_link_request_key", bundleOf("url" to it))
                        }
                    }

                    // The parent receives the channelId and handles the navigation.
                    channelLayout.setOnClickListener { _ ->
                        setFragmentResult("handle_channel_click", bundleOf("channelId" to it.channelId))
                    }
                }
            }

        }
    }
}
