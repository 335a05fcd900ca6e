/*
 * Shows a video's details in a fragment view: it inflates a view binding, pads the bottom by the
 * navigation inset once layout is known, and fills the views from the activity-scoped
 * DescriptionViewModel's videoDescription LiveData. Description link taps and the two channel
 * chips send fragment results, so the host can open the link or dismiss the sheet. The binding
 * exists only between onCreateView and onDestroyView, which is why the observers are tied to
 * viewLifecycleOwner. The shared isViewAnimated flag lets the like and view counts get a true
 * second setText argument only on the first description shown.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.alderia.R
import tm.jan.beletvideo.databinding.FragmentVideoDescBinding
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.navigationInset
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.viewModel.DescriptionViewModel
import tm.jan.beletvideo.util.Utils
import java.util.Locale

class DescVideoFragment : Fragment() {
    private var _binding: FragmentVideoDescBinding? = null
    /**
     * Scoped to the activity, so the description and the isViewAnimated flag outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    private val descViewModel by activityViewModels<DescriptionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentVideoDescBinding.inflate(inflater, container, false)
        return _binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (_binding == null) return
        val binding = _binding!!
        val rootView = binding.rootView
        // The inset can be read at once only after a finished layout; otherwise padding waits for
        // the next layout pass.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            binding.lnLayout.updatePadding(bottom = rootView.navigationInset() + 10f.dpToPx())
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // Removed before padding so the padding is applied once and not on every later
                    // layout change.
                    v.removeOnLayoutChangeListener(this)
                    binding.lnLayout.updatePadding(bottom = v.navigationInset() + 10f.dpToPx())
                }
            })
        }
        // A null description leaves the progress indicator showing and the views untouched.
        descViewModel.videoDescription.observe(viewLifecycleOwner) { it ?: return@observe
            binding.descProgress.isVisible = false
            binding.title.text = it.title
            binding.uploadDay.text = getString(
                R.string.published,
                Localization.getDateWithPattern(it.uploadedDate, "MMM d, yyyy")
            )
            if (!it.description.isNullOrBlank()) {
                Utils.setupDescription(binding.description, it.description) { url ->
                    setFragmentResult("handle_link_request_key", bundleOf("url" to url))
                }
            } else {
                binding.description.isVisible = false
            }
            binding.channelName.text = it.channelName
            // A subscribed user counts as at least one subscriber
            val subscribersCount =
                if (it.isSubscribed == true && it.subscribersCount == 0L) 1L else it.subscribersCount
            binding.channelSubCount.text =
                Localization.localizeSubscriberCount(requireContext(), subscribersCount)
            // The flag is read before postValue sets it, so only an emission seen while it is
            // still unset gets false here; postValue updates asynchronously.
            val isViewAnimated = descViewModel.isViewAnimated.value == true
            descViewModel.isViewAnimated.postValue(true)
            // The second argument is true only when the flag was unset and the count is at least
            // 10, e.g. 5 likes gives false and 120 likes gives true.
            binding.likes.setText(
                Localization.localizeNumber(it.likes ?: 0L),
                !(isViewAnimated || (it.likes ?: 0L) < 10)
            )
            binding.views.setText(
                Localization.localizeNumber(it.viewsCount ?: 0L),
                !(isViewAnimated || (it.viewsCount ?: 0L) < 10)
            )
            if (!it.country.isNullOrBlank()) {
                binding.countryCard.isVisible = true
                // Quotes are stripped first, e.g. "\"tm\"" becomes "tm", which is two letters and
                // so shown as the default-locale name of region "TM", falling back to "TM" if that
                // name is blank.
                val countryIso = it.country?.replace("\"", "")?.trim().orEmpty()
                binding.country.text = when {
                    countryIso.isBlank() -> "--"
                    countryIso.length == 2 -> {
                        val countryCode = countryIso.uppercase(Locale.ROOT)
                        Locale("", countryCode).getDisplayCountry(Locale.getDefault())
                            .ifBlank { countryIso.uppercase(Locale.ROOT) }
                    }
                    else -> countryIso.replaceFirstChar { c -> c.uppercaseChar() }
                }
            } else {
                binding.countryCard.isVisible = false
            }
            ImageHelper.loadImage(
                it.channelAvatarUrl,
                binding.channelImage
            )
            binding.chipChVideos.setOnClickListener { _ ->
                NavigationHelper.navigateChannel(
                    1,
                    requireContext(),
                    it.channelYoutubeId
                )
                // The parent fragment manager receives this result so the hosting sheet can close
                // after navigation starts.
                parentFragmentManager.setFragmentResult(
                    "dismiss_sheet_request_key",
                    bundleOf()
                )
            }
            binding.chipChAbout.setOnClickListener { _ ->
                NavigationHelper.navigateChannel(
                    5,
                    requireContext(),
                    it.channelYoutubeId
                )
                parentFragmentManager.setFragmentResult(
                    "dismiss_sheet_request_key",
                    bundleOf()
                )
            }
            // The upload date is hidden only when the content type is exactly "film".
            descViewModel.contentType.observe(viewLifecycleOwner) { type ->
                binding.uploadDay.isVisible = type != "film"
            }
        }
    }
}
