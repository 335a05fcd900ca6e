/*
 * Shows downloaded videos in a grid when isSigned holds, otherwise an animated prompt whose button
 * opens registration through DownloadsClickListener with id 0. For signed users the
 * DownloadsViewModel flow is started in onStart and its coroutine scope cancelled in onStop, so
 * collection runs only between those callbacks. The view observes the downloads LiveData, toggles
 * loading, empty and list views, and submits each list to DownloadsVideoAdapter. The
 * activity-scoped PlayerViewModel pads the list while the mini player is visible, and pull to
 * refresh restarts the flow.
 */
package tm.jan.beletvideo.ui.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import timber.log.Timber
import tm.jan.beletvideo.databinding.FragmentDownloadsBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.DownloadsVideoAdapter
import tm.jan.beletvideo.ui.viewModel.DownloadsViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.Utils

/**
 * Hilt generates Hilt_DownloadsFragment as the base class that performs injection, so the
 * annotation and that superclass must stay together.
 */
@AndroidEntryPoint
class DownloadsFragment : Hilt_DownloadsFragment() {

    var _binding : FragmentDownloadsBinding? = null
    /**
     * Only valid while _binding is set; reading it at any other time throws a NullPointerException
     * from the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Fragment-scoped, unlike playerViewModel, which is shared with the host activity and its
     * other fragments.
     */
    private val downloadsViewModel : DownloadsViewModel by viewModels()
    val playerViewModel : PlayerViewModel by activityViewModels()

    // Signed in when a token is stored
    val isSigned = PreferenceHelper.getToken() != ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDownloadsBinding.bind(inflater.inflate(R.layout.fragment_downloads, container, false))
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStop() {
        if (isSigned) {
            // When coroutineScope is null, the null-safe call cancels nothing.
            downloadsViewModel.coroutineScope?.cancel()
            Timber.tag(downloadsViewModel.TAG()).i("StopFlow F")
        }
        super.onStop()
    }

    override fun onStart() {
        if (isSigned) {
            // Restarted on every start, since onStop cancels the running scope.
            downloadsViewModel.startFlow(requireContext())
        }
        super.onStart()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged", "SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { binding.downloadsRecView.setPlayingPadding(it) }

        binding.apply {
            // The column count comes from Utils.getGridScale for this context.
            val scale = Utils.getGridScale(requireContext())
            downloadsRecView.layoutManager = GridLayoutManager(requireContext(), scale)

            val adapter = DownloadsVideoAdapter(requireActivity())
            if (!isSigned) {
                downloadLoading.isVisible = false
                notSubscribedDown.rootView.isVisible=true
                downloadsRefresh.isVisible = false
                val signInIcon: ImageView? = _binding?.notSubscribedDown?.signInIcon
                val drawable = requireContext().getDrawable(R.drawable.ic_download_finish) as AnimatedVectorDrawable
                signInIcon?.setImageDrawable(drawable)
                // An AnimatedVectorDrawable does not play on its own after being set; it has to be
                // started explicitly.
                drawable.start()
                // Id 0 makes the listener cast this fragment and launch RegisterActivity with the
                // downloads extra.
                binding.notSubscribedDown.signInButton.setOnClickListener(DownloadsClickListener(this@DownloadsFragment,0))

            } else {
                downloadsRecView.adapter = adapter
                downloadsViewModel.downloads.observe(viewLifecycleOwner) {
                    // A null value means no result yet, so the loading indicator stays visible.
                    if (it == null) return@observe
                    downloadLoading.isVisible = false
                    // An empty list hides the grid and shows the empty state instead, for example
                    // zero downloads shows only downloadsEmpty.
                    downloadsRecView.isVisible = it.isNotEmpty()
                    downloadsEmpty.isVisible = it.isEmpty()

                    // Submits a copy, so later changes to the emitted list do not alter what the
                    // adapter was given.
                    adapter.submitList(it.toList())
                }
                downloadsRefresh.setOnRefreshListener {
                    // Restarts collection and reattaches the adapter; the refresh spinner is
                    // cleared immediately rather than when new data arrives.
                    downloadsViewModel.startFlow(requireContext())
                    downloadsRecView.adapter = adapter
                    downloadsRefresh.isRefreshing = false
                }
            }

        }


    }
}
