/*
 * Loads one channel's details over the network, using the "channelId" argument, and fills the
 * description screen. The screen shows the subscriber count, the title (which shares the channel
 * when tapped), report and claim actions, the upload date and a linkified description. The request
 * runs on the IO dispatcher, and the views are updated afterwards. Because the load is tied to the
 * fragment's lifecycle rather than the view's, every view access first checks that the binding
 * still exists. Which dialog a report or claim tap opens depends on whether a token was stored
 * when the data loaded.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.ChannelInfo
import tm.jan.beletvideo.databinding.FragmentChannelDescBinding
import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.dialogs.ReportDialog
import tm.jan.beletvideo.ui.sheets.AppealSheet
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ChannelDescFragment : Hilt_ChannelDescFragment(R.layout.fragment_channel_desc) {
    private var channelId: String? = null

    private var _binding: FragmentChannelDescBinding? = null
    /**
     * Throws whenever _binding is null, so code that can run after the view is gone reads _binding
     * directly instead.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channelId = it.getString("channelId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChannelDescBinding.bind(inflater.inflate(R.layout.fragment_channel_desc, container, false))
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a channelId no request is made and the views keep their layout defaults.
        if (channelId != null) {
            lifecycleScope.launch {
                // The block runs while the fragment, not its view, is at least CREATED. A response
                // can therefore arrive after onDestroyView.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    val channel: ChannelInfo
                    try {
                        channel = withContext(Dispatchers.IO) {
                            // The call runs on the IO dispatcher, and execution returns to
                            // lifecycleScope's main-thread context before any view is touched.
                            RetrofitInstance.beletService.getChannelInfo(channelId!!)
                        }
                    } catch (e: Exception) {
                        Timber.tag(javaClass.simpleName).e("Exception, $e")
                        // Hides the spinner on failure only if the view still exists; the rest of
                        // the screen stays hidden.
                        _binding?.infoProgress?.visibility = View.GONE
                        return@repeatOnLifecycle
                    }
                    // Binds a local copy so the later lines cannot hit the throwing getter if the
                    // view was destroyed during the request.
                    val binding = _binding ?: return@repeatOnLifecycle
                    // Login state is captured once per load, so the click handlers below keep this
                    // snapshot even if the token changes later.
                    val isUserLoggedIn = !PreferenceHelper.getToken().isNullOrBlank()
                    binding.descNested.visibility = View.VISIBLE
                    binding.infoProgress.visibility = View.GONE
                    val subscribersSpelling = Localization.localizeSubscriberCount(requireContext(), channel.subscribersCount)
                    binding.subsDesc.text = subscribersSpelling
                    val filteredDescription = channel.title
                    binding.linkDesc.let {
                        it.text = filteredDescription
                        it.setOnClickListener {
                            Utils.shareBelet(requireContext(), channelId!!, ShareObjectType.CHANNEL,
                                ShareData(channel.title), null, null)
                        }
                    }
                    binding.reportChannel.setOnClickListener {
                        if (isUserLoggedIn) {
                            // A logged-in user gets the report dialog; anyone else gets a sign-up
                            // dialog with report-specific texts.
                            ReportDialog(channelId!!, "channel", null)
                                .show(parentFragmentManager, ReportDialog::class.java.name)
                        } else {
                            RegisterDialog(channelId = channelId!!, titleRes = R.string.reg_report_channel_title,
                                messageRes = R.string.reg_report_desc)
                                .show(parentFragmentManager, RegisterDialog::class.java.name)
                        }
                    }
                    binding.claimChannel.let {
                        // The claim button shows only when both flags compare equal to false; any
                        // other value hides it.
                        it.visibility = if (channel.channelIsForeign == false && channel.isVerified == false) View.VISIBLE else View.GONE
                        it.setOnClickListener {
                            if (isUserLoggedIn) {
                                // Checking the tag first keeps repeated taps from stacking a
                                // second appeal sheet.
                                if (childFragmentManager.findFragmentByTag(AppealSheet::class.java.name) == null) {
                                    val appealSheet = AppealSheet()
                                    appealSheet.arguments = bundleOf(
                                        "channelId" to channelId
                                    )
                                    // The sheet is hosted by this fragment's child manager, while
                                    // the report and register dialogs use the parent's.
                                    appealSheet.show(childFragmentManager, AppealSheet::class.java.name)
                                }
                            } else {
                                RegisterDialog(channelId = channelId!!, titleRes = R.string.reg_claim_title, messageRes = R.string.reg_claim_desc)
                                    .show(parentFragmentManager, RegisterDialog::class.java.name)
                            }
                        }
                    }
                    // Formats the upload date with the pattern "MMM d, yyyy", for example a date
                    // in March gives "Mar 5, 2021", and inserts it into the channel_uploaded
                    // string.
                    val joinedDateRequestedUpload = getString(R.string.channel_uploaded, Localization.getDateWithPattern(channel.uploadedDate, "MMM d, yyyy"))
                    binding.joinDesc.text = joinedDateRequestedUpload
                    val descText = channel.description?.trim()
                    binding.channelDesc.let {
                        // A description that is null or only whitespace hides the view. The
                        // untrimmed original is what gets displayed.
                        if (descText == null || descText.isBlank()) {
                            it.visibility = View.GONE
                        } else {
                            it.text = channel.description
                            // Link taps in the description are routed to handleLink.
                            Utils.setupDescription(it, channel.description.orEmpty(),
                                ::handleLink)
                        }
                    }
                }
            }
        }
    }

    // Links in the channel description open outside the app
    private fun handleLink(url: String) {
        // requireContext throws if the fragment is detached when a link is tapped.
        Utils.openLinkFromHref(requireContext(), url)
    }
}
