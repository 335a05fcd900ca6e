/*
 * Shows channels grouped by genre in a grid and keeps that grid in step with ExploreViewModel.
 * When the view is created, it sets up the grid layout and subscribes to the view model. Each
 * channel-list update becomes a flat list of genre headers, the first few channels of each genre
 * and, where needed, a "more" item. A new ExploreAdapter is then built from that list. Status
 * updates toggle the progress bar, the retry view and the swipe-refresh spinner. A reload starts
 * on swipe, on the retry button, or on resume when the new-subscription preference flag is set.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tm.jan.beletvideo.databinding.FragmentExploreBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.ExploreAdapter
import tm.jan.beletvideo.ui.stateModel.ExploreItem
import tm.jan.beletvideo.ui.stateModel.GenreItem
import tm.jan.beletvideo.ui.stateModel.MoreItem
import tm.jan.beletvideo.ui.viewModel.ExploreViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ExploreFragment : Hilt_ExploreFragment() {
    private var _binding: FragmentExploreBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this fragment sees the same mini-player visibility that the
     * activity's other screens update.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val exploreViewModel: ExploreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExploreBinding.bind(inflater.inflate(R.layout.fragment_explore, container, false))
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views; the observers below read
        // _binding and return early if it is null.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after the fetch starts, so each new subscription causes only
        // one reload on resume.
        if (PreferenceHelper.getNewSubscription()) {
            exploreViewModel.fetchExplorer()
            PreferenceHelper.setNewSubscription(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Utils.getGridScale(requireContext())
            .also { spanCount -> binding.exploreRecView.layoutManager = GridLayoutManager(requireContext(), spanCount) }

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.exploreRecView.setPlayingPadding(isVisible)
        }

        exploreViewModel.exploreChannels.observe(viewLifecycleOwner) { channels ->
            if (channels == null) return@observe
            // This local shadows the non-null getter, so a late emission returns quietly instead
            // of throwing.
            val binding = _binding ?: return@observe

            binding.exploreRecView.visibility = if (channels.isNotEmpty()) View.VISIBLE else View.GONE

            // Example: with a peak count of 4 and a genre of 6 channels, the list gets the header,
            // 4 channels and a MoreItem, and the other 2 channels are stored under that genre's
            // title.
            val peakCount = resources.getInteger(R.integer.explore_peak_count)
            val initialList = arrayListOf<ExploreItem>()
            // Insertion order follows the genre order. Genres that share a title, including ones
            // with null titles mapped to "", overwrite each other's entry here.
            val restOfUs = LinkedHashMap<String, List<ExploreItem>>()

            channels.forEach { nc ->
                initialList.add(GenreItem(nc.genreTitle ?: ""))
                nc.channels?.let { channels ->
                    channels.take(peakCount).forEach {
                        initialList.add(it.explore)
                    }
                    // Channels beyond the peak count are kept aside behind a "more" item
                    if (channels.size > peakCount) {
                        restOfUs[nc.genreTitle ?: ""] = channels.drop(peakCount).map {
                            it.explore
                        }
                        initialList.add(MoreItem(nc.genreTitle ?: ""))
                    }
                }
            }

            val msg = "List ${initialList.count()}" + " R: ${restOfUs.count()}"
            Timber.tag("Consolidate").i(msg)

            // A fresh adapter is built on every emission, and the held-back channels are attached
            // after it is constructed.
            binding.exploreRecView.adapter = ExploreAdapter(requireActivity(), initialList).apply {
                this.restOfUs = restOfUs
            }
        }

        exploreViewModel.exploreStatus.observe(viewLifecycleOwner) { state ->
            val binding = _binding ?: return@observe

            val retryExplorerView = binding.retryExplorer
            val progress = binding.exploreProgress

            when (state) {
                FetchStatus.LOADING -> {
                    progress.visibility = View.VISIBLE
                    retryExplorerView.visibility = View.GONE
                }

                FetchStatus.ERROR -> {
                    // The swipe spinner is stopped only on ERROR and DONE; LOADING leaves it as it
                    // is.
                    binding.exploreRefresh.isRefreshing = false
                    progress.visibility = View.GONE
                    retryExplorerView.visibility = View.VISIBLE
                }

                FetchStatus.DONE -> {
                    binding.exploreRefresh.isRefreshing = false
                    progress.visibility = View.GONE
                    retryExplorerView.visibility = View.GONE
                }

                else -> {}
            }
        }

        exploreViewModel.errorExplore.observe(viewLifecycleOwner) { msg ->
            msg?.let {
                // Only non-null messages are written, so a null leaves the previous text in place.
                _binding?.explorerErrorMsg?.text = msg
            }
        }

        binding.exploreRefresh.setOnRefreshListener {
            // The spinner is set explicitly and stays on until the status observer sees ERROR or
            // DONE.
            _binding?.exploreRefresh?.isRefreshing = true
            exploreViewModel.fetchExplorer()
        }

        binding.retryExplorerButton.setOnClickListener {
            exploreViewModel.fetchExplorer()
        }
    }
}
