/*
 * Shows a channel's home page as two lists fed by ChannelHomeViewModel's LiveData. onViewCreated
 * starts the fetch. Observers then swap in a fresh adapter for each list on every emission and
 * show the progress, content or retry view according to the fetch status. The retry button repeats
 * the fetch. All observers use viewLifecycleOwner, so they stop when the binding is cleared.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import tm.jan.beletvideo.databinding.FragmentChannelHomeBinding
import tm.jan.beletvideo.ui.adapters.HomeAdapter
import tm.jan.beletvideo.ui.adapters.StreamsAdapter
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.ui.listeners.RecSwipeListener
import tm.jan.beletvideo.ui.viewModel.ChannelHomeViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ChannelHomeFragment : Hilt_ChannelHomeFragment() {
    private var _binding : FragmentChannelHomeBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!

    private val viewModel : ChannelHomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments.let {
            it?.getString("channelId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentChannelHomeBinding.bind(
            inflater.inflate(R.layout.fragment_channel_home, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be freed while the fragment
        // itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is recreated, so coming back to this fragment fetches again.
        viewModel.fetchChannelHome()
        binding.streamRecView.addOnItemTouchListener(RecSwipeListener())

        // The column count comes from Utils.getGridScale for the current context.
        binding.latestRecView.layoutManager = GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))

        viewModel.streams.observe(viewLifecycleOwner) {
            // Each emission builds a new adapter over a copy of the list, replacing the old one
            // entirely.
            binding.streamRecView.adapter = StreamsAdapter(requireActivity(), ArrayList(it))
        }

        viewModel.latest.observe(viewLifecycleOwner) {
            binding.latestRecView.adapter = HomeAdapter(requireActivity(), ArrayList(it))
        }

        viewModel.homeStatus.observe(viewLifecycleOwner) {
            // The view may already be destroyed when a late status arrives
            _binding?.apply {
                // A null status leaves the views unchanged. LOADING only shows the progress view
                // and leaves the other views as they were.
                when(it ?: return@observe) {
                    FetchStatus.LOADING -> homeProgress.visibility = View.VISIBLE
                    FetchStatus.DONE -> {
                        homeNested.visibility = View.VISIBLE
                        retryHome.visibility = View.GONE
                        homeProgress.visibility = View.GONE
                    }
                    FetchStatus.ERROR -> {
                        homeNested.visibility = View.GONE
                        homeProgress.visibility = View.GONE
                        retryHome.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding.retryHomeButton.setOnClickListener {
            // The status observer above handles the progress and error views for this repeated
            // fetch.
            viewModel.fetchChannelHome()
        }
    }
}
