/*
 * Shows three lists of events (live, upcoming and canceled) held by MatchesViewModel, hiding each
 * list and its header when it is empty. onResume subscribes to the view model's four LiveData
 * values and starts a load, and the loading state then switches between a progress bar, a retry
 * panel, an empty-state panel and the scroll container. Reloads also come from the retry button,
 * the adapters' callbacks, the error snackbar's action and a fragment result keyed
 * "remove_sheet_request_key". The upcoming-events adapter can request the notification permission,
 * and a denial shows a snackbar.
 */
package tm.jan.beletvideo.ui.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.databinding.FragmentMatchesBinding
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.EventsAdapter
import tm.jan.beletvideo.ui.listeners.RecSwipeListener
import tm.jan.beletvideo.ui.viewModel.MatchesViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class MatchesFragment : Hilt_MatchesFragment() {
    var _binding: FragmentMatchesBinding? = null
    /**
     * The launcher is registered in a property initializer, which runs while the fragment is
     * constructed. Only a denial produces output: a long snackbar anchored above bottomNav when
     * the activity has that view.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted)
                Snackbar.make(
                    binding.root,
                    resources.getText(R.string.notification_permission_required),
                    Snackbar.LENGTH_LONG
                ).apply {
                    anchorView = activity?.findViewById(R.id.bottomNav)
                    this.resetMargin(Utils.isDpadEnabled(requireContext()))
                }.show()

        }
    /**
     * Throws outside the span from onCreateView to onDestroyView. updateLoading and
     * showErrorSnackBar use _binding directly, so a late callback does nothing instead of
     * crashing.
     */
    private val binding get() = _binding!!
    private val matchesViewModel: MatchesViewModel by viewModels()
    var tournamentId: String? = null

    /**
     * Hides both failure panels first so the previous outcome does not stay on screen during the
     * new load. showErrorSnackBar is passed to the view model as the error callback.
     */
    fun fetchMatches() {
        binding.retryMatch.visibility = View.GONE
        binding.noMatchStreams.visibility = View.GONE
        matchesViewModel.loadMatches(requireContext(), ::showErrorSnackBar)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when no argument was supplied. Only the live-events navigation below reads
        // it.
        tournamentId = arguments?.getString("tournamentId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMatchesBinding.bind(
            inflater.inflate(R.layout.fragment_matches, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun showLiveEvents(liveEvents: List<Event>?) {
        // A null list leaves the current adapter and visibility unchanged. An empty list hides the
        // view and its header but still installs an adapter. Every emission builds a new adapter.
        liveEvents?.let {
            binding.apply {
                makeVisible(arrayOf(liveRecView, liveHeader), it.isNotEmpty())
                liveRecView.adapter =
                    EventsAdapter(requireActivity(), it, { fetchMatches() })
            }
        }
    }

    private fun showUpcomingEvents(upEvents: List<Event>?) {
        upEvents?.let {
            binding.apply {
                makeVisible(arrayOf(upRecView, upHeader), it.isNotEmpty())
                // The trailing lambda is an extra argument that only the upcoming list passes, and
                // it starts the notification-permission request.
                upRecView.adapter = EventsAdapter(requireActivity(), it, { fetchMatches() }) {
                    requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun showCanceledEvents(canceledEvents: List<Event>?) {
        canceledEvents?.let {
            binding.apply {
                makeVisible(arrayOf(nixRecView, nixHeader), it.isNotEmpty())
                // Unlike the other two lists, this adapter receives no reload callback.
                nixRecView.adapter = EventsAdapter(requireActivity(), it)
            }
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            _binding?.matchProgress?.visibility = View.VISIBLE
            _binding?.retryMatch?.visibility = View.GONE
        } else {
            _binding?.matchProgress?.visibility = View.GONE
            // A null value counts as failure. For example, with isAllEmpty true and a failed load,
            // noMatchStreams shows and matchScroll hides. With isAllEmpty false and a failed load,
            // retryMatch shows instead. On success, the selected panel is hidden and matchScroll
            // shows.
            val activeOperationSuccessful =
                matchesViewModel.loadedSuccessfully.value == true
            if (matchesViewModel.isAllEmpty.value == true) _binding?.noMatchStreams?.visibility =
                if (activeOperationSuccessful) View.GONE else View.VISIBLE
            else _binding?.retryMatch?.visibility =
                if (activeOperationSuccessful) View.GONE else View.VISIBLE
            _binding?.matchScroll?.visibility =
                if (activeOperationSuccessful) View.VISIBLE else View.GONE
        }
    }

    private fun makeVisible(views: Array<View>, condition: Boolean) =
        views.forEach { it.visibility = if (condition) View.VISIBLE else View.GONE }

    override fun onPause() {
        super.onPause()
        matchesViewModel.liveEvents.removeObserver(this::showLiveEvents)
        matchesViewModel.upEvents.removeObserver(this::showUpcomingEvents)
        matchesViewModel.nixEvents.removeObserver(this::showCanceledEvents)
        matchesViewModel.isLoading.removeObserver(this::updateLoading)
    }

    override fun onResume() {
        super.onResume()
        // The observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed. Every resume also starts a new load.
        matchesViewModel.liveEvents.observe(viewLifecycleOwner, this::showLiveEvents)
        matchesViewModel.upEvents.observe(viewLifecycleOwner, this::showUpcomingEvents)
        matchesViewModel.nixEvents.observe(viewLifecycleOwner, this::showCanceledEvents)
        matchesViewModel.isLoading.observe(viewLifecycleOwner, this::updateLoading)
        fetchMatches()

    }

    private fun showErrorSnackBar() {
        // Does nothing if the view is already gone. The Retry action repeats the full load.
        _binding?.root?.let {
            Snackbar.make(
                it,
                it.resources.getText(R.string.unknown_error),
                Snackbar.LENGTH_SHORT
            ).apply {
                anchorView = activity?.findViewById(R.id.bottomNav)
                resetMargin(false)
                setAction(R.string.retry) { fetchMatches() }
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            retryMatchButton.setOnClickListener { fetchMatches() }
            liveRecView.addOnItemTouchListener(RecSwipeListener())
            // The span count comes from Utils.getGridScale. liveRecView gets no layout manager
            // here and receives a swipe listener instead.
            upRecView.layoutManager =
                GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
            nixRecView.layoutManager =
                GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
        }
        // Registered on the activity's fragment manager so that results set at activity level
        // reach this fragment. The bundle is ignored, and any result under this key triggers a
        // reload.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "remove_sheet_request_key",
            viewLifecycleOwner
        ) { _, _ -> fetchMatches() }
        binding.showAllLive.setOnClickListener {
            // Only the live screen receives the tournament id, which may be null.
            findNavController().navigate(
                R.id.liveEventFragment, bundleOf(
                    "tournamentId" to tournamentId,
                )
            )
        }
        binding.showAllUpcoming.setOnClickListener {
            findNavController().navigate(
                R.id.upcomingEventFragment
            )
        }
        binding.showAllCanceled.setOnClickListener {
            findNavController().navigate(
                R.id.canceledEventFragment
            )
        }
        // The flag is cleared right after the fetch so that the forced reload happens once.
        // onResume also calls fetchMatches, so this path starts two loads.
        if (PreferenceHelper.getLangChange()) {
            fetchMatches()
            PreferenceHelper.putLangChange(false)
        }
    }
}
