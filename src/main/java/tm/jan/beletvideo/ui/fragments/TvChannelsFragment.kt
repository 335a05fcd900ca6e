package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.api.model.TVChannel
import tm.jan.beletvideo.databinding.FragmentTvChannelsBinding
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.resetTitle
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.TvChannelAdapter
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.sheets.TvChannelSheet
import tm.jan.beletvideo.ui.viewModel.ChannelsViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration

@AndroidEntryPoint
class TvChannelsFragment : Hilt_TvChannelsFragment() {

    private var _binding: FragmentTvChannelsBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws, so
     * only use it while the view exists.
     */
    val binding get() = _binding!!

    val viewModel: ChannelsViewModel by viewModels()


    /**
     * Opens the stream screen for the channel, passing its id, title and thumbnail under the fixed
     * type "tv"; each click branch that grants access ends here.
     */
    fun navigateStream(channel: TVChannel) {
        NavigationHelper.navigateStream(
            requireContext(),
            channel.id,
            "tv",
            channel.title,
            channel.thumbnail
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        _binding = FragmentTvChannelsBinding.bind(
            inflater.inflate(R.layout.fragment_tv_channels, container, false)
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.resetTitle()
        // Dropping the binding here releases the destroyed view hierarchy; later access must go
        // through _binding or binding after the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply { tvRecView.apply {
            // Two-column grid with extra spacing between items.
            layoutManager = GridLayoutManager(context, 2)
            // Item updates never change the RecyclerView's own size, so it can skip re-measuring
            // itself.
            setHasFixedSize(true)
            val itemSpacing = 20f.dpToPx()
            addItemDecoration(SpacingItemDecoration(itemSpacing))
        } }

        // Collection is tied to the view's lifecycle: it stops when the view drops below STARTED
        // and starts collecting the flow again when the view returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tvChannels.collect { result ->

                    if (result == null) {
                        // A null emission means a load is in progress: show the spinner and hide
                        // both the list and the error panel.
                        binding.tvProgress.isVisible = true
                        binding.tvRecView.isVisible = false
                        binding.noInternet.rootView.isVisible = false

                    } else {

                        val exception = result.exceptionOrNull()
                        if (exception == null) {
                            binding.tvProgress.isVisible = false
                            binding.tvRecView.isVisible = true
                            // Each successful emission builds a new adapter; if the payload or its
                            // content is null, the adapter becomes null and the grid shows
                            // nothing.
                            binding.tvRecView.adapter = result.getOrNull()?.content?.let {
                                // Access checks run in order and the first match wins. For
                                // example, isFree and isPaid false, a saved token, isPremium false
                                // and price 5 falls through to the renew sheet at the second
                                // showRenewSheet call. With price 0 in that case, no branch
                                // matches and the click does nothing.
                                TvChannelAdapter(it) { channel: TVChannel ->

                                    val token = PreferenceHelper.getToken()
                                    // Free channels open regardless of login state.
                                    if (channel.isFree == true) {
                                        navigateStream(channel)

                                    } else if (channel.isPaid == true) {
                                        navigateStream(channel)

                                    } else if (token.isBlank()) {
                                        RegisterDialog(
                                            titleRes = R.string.reg_tvChannel_sign_in,
                                            messageRes = R.string.reg_tvChannel_sign_in_desc
                                        ).show(
                                            parentFragmentManager,
                                            RegisterDialog::class.java.name
                                        )

                                    } else if (channel.isPremium == true && token.isNotBlank()) {
                                        // By this point the token is known to be non-blank, so
                                        // premium channels open directly.
                                        navigateStream(channel)

                                    } else if ((channel.price != 0 || channel.price == null) && channel.isPaid == false) {
                                        showRenewSheet(channel)

                                    } else if (channel.isPremium == false && (channel.price != 0 || channel.price == null)) {
                                        showRenewSheet(channel)

                                    } else if (channel.isPremium == true && (channel.price != 0 || channel.price == null)) {
                                        showRenewSheet(channel)
                                    }
                                }
                            }

                        } else {

                            when (exception) {
                                is HttpException -> {
                                    // HTTP failures are handed to the shared error handler; the
                                    // spinner and list visibility are left unchanged here.
                                    NavigationHelper.handleErrorResponse(exception, this@TvChannelsFragment, false)
                                }
                                else -> {
                                    // exceptionOrNull gives a Throwable, but readErrorResponse
                                    // takes an Exception, so non-Exception throwables are wrapped,
                                    // keeping only their message.
                                    val finalException =
                                        (exception as? Exception)
                                            ?: Exception(exception.message)

                                    // Null-safe binding access, so a missing view skips the UI
                                    // update instead of throwing.
                                    _binding?.apply {
                                        tvProgress.isVisible = false
                                        noInternet.rootView.isVisible = true
                                        tvProgress.isVisible = false
                                        tvErrorMsg.text =
                                            NavigationHelper.readErrorResponse(
                                                finalException,
                                                requireContext()
                                            )
                                    } 
                                }
                            }
                        }
                    }
                }
            }
        }


        // Requests a load each time the view is created; the collector above picks up the result
        // once the view is STARTED.
        viewModel.fetchTvChannels()

        // When a child fragment posts a result under "channel", the list is fetched again; the
        // listener is removed with the view lifecycle.
        childFragmentManager.setFragmentResultListener("channel", viewLifecycleOwner) { _, bundle ->
            bundle.getInt("channelId")
            viewModel.fetchTvChannels()
        }

        // Retry from the error panel issues the same fetch, and the collector's null emission path
        // shows the spinner again.
        binding.noInternet.retryButton.setOnClickListener {
            viewModel.fetchTvChannels()
        }
    }

    fun showRenewSheet(channel: TVChannel) {
        // Both buttons appear only for premium channels with a non-zero or missing price, e.g.
        // isPremium true and price null gives true, while price 0 gives false.
        val showBothButtons = channel.isPremium == true && (channel.price == null || channel.price != 0)
        val existing = childFragmentManager.findFragmentByTag(TvChannelSheet::class.java.name)
        // Looking up the tag first stops repeated taps from stacking several sheets.
        if (existing == null) {
            TvChannelSheet().apply {
                arguments = bundleOf(
                    "channel" to channel,
                    "showBothButtons" to showBothButtons,
                    "contentId" to channel.id,
                    "channelPrice" to channel.price
                )
            }.show(childFragmentManager, TvChannelSheet::class.java.name)
        }
    }
}
