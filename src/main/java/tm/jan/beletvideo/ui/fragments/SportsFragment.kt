/*
 * Shows one sports category as sections of live, upcoming and canceled events plus tournaments,
 * each fed by a LiveData on the fragment-scoped SportsViewModel and drawn into its own
 * RecyclerView. Observers are attached in onResume and detached in onPause. Resuming, a refresh
 * swipe, the retry button, the snackbar retry and the "remove_sheet_request_key" fragment result
 * all go through fetchSportEvents, which clears the empty and retry views and then asks the view
 * model to load. The isLoading stream then chooses the final screen: spinner, redirect section,
 * empty message, retry view or the scrolling content.
 */
package tm.jan.beletvideo.ui.fragments

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.api.model.MigratedToBF
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.api.model.Tournament
import tm.jan.beletvideo.databinding.FragmentSportsBinding
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.ui.adapters.EventsAdapter
import tm.jan.beletvideo.ui.adapters.TournamentsAdapter
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.SportsViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class SportsFragment : Hilt_SportsFragment() {

    /**
     * Activity-scoped, so mini-player visibility is shared with the host activity, while
     * sportsViewModel belongs to this fragment alone.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val sportsViewModel: SportsViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; the many binding!! calls rely on
     * running inside that window.
     */
    private var binding: FragmentSportsBinding? = null
    private var categoryId: String? = null
    private var categoryTitle: String? = null
    /**
     * The observers are kept in fields so that onPause can remove the same instances it added; a
     * lambda written inline at each observe call could not be removed this way.
     */
    private val liveEventsObserver = Observer<List<Event>?> { showLiveEvents(it) }
    private val upEventsObserver = Observer<List<Event>?> { showUpcomingEvents(it) }
    private val nixEventsObserver = Observer<List<Event>?> { showCanceledEvents(it) }
    private val tournamentsObserver = Observer<List<Tournament>?> { showTournaments(it) }
    private val migratedInfoObserver = Observer<MigratedToBF?> { showRedirection(it) }
    private val loadingObserver = Observer<Boolean> { updateLoading(it) }

    // Tells the user when notification permission was denied
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) {
            // If the view is already gone when the permission result arrives, no snackbar is
            // shown.
            binding?.apply {
                Snackbar.make(root, R.string.notifications_not_allowed, Snackbar.LENGTH_SHORT)
                    .apply {
                        // The snackbar is anchored to the activity's bottomNav so it appears above
                        // it; without that view the anchor is null.
                        anchorView = activity?.findViewById(R.id.bottomNav)
                        resetMargin(false)
                        show()
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones the navigating screen puts into the arguments; a
            // missing key leaves the field null.
            categoryId = it.getString("categoryId")
            categoryTitle = it.getString("category_title")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = FragmentSportsBinding.bind(
            inflater.inflate(
                R.layout.fragment_sports,
                container, false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Each observer added in onResume is removed here, so a paused fragment receives no list
        // or loading updates.
        sportsViewModel.liveEvents.removeObserver(liveEventsObserver)
        sportsViewModel.upEvents.removeObserver(upEventsObserver)
        sportsViewModel.nixEvents.removeObserver(nixEventsObserver)
        sportsViewModel.tournaments.removeObserver(tournamentsObserver)
        sportsViewModel.migratedInfo.removeObserver(migratedInfoObserver)
        sportsViewModel.isLoading.removeObserver(loadingObserver)

    }

    override fun onResume() {
        super.onResume()
        // LiveData hands the latest stored value to a new observer, so re-adding the observers
        // redraws the current lists at once; fetchSportEvents then asks for fresh data, so every
        // return to the foreground reloads.
        sportsViewModel.liveEvents.observe(viewLifecycleOwner, liveEventsObserver)
        sportsViewModel.upEvents.observe(viewLifecycleOwner, upEventsObserver)
        sportsViewModel.nixEvents.observe(viewLifecycleOwner, nixEventsObserver)
        sportsViewModel.tournaments.observe(viewLifecycleOwner, tournamentsObserver)
        sportsViewModel.migratedInfo.observe(viewLifecycleOwner, migratedInfoObserver)
        sportsViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        fetchSportEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title becomes the category title from the arguments, or null if none was
        // passed.
        if (activity != null) {
            activity?.findViewById<MaterialToolbar>(R.id.toolbar)?.apply {
                title = categoryTitle
            }
        }
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            binding!!.sportConstraint.setPlayingPadding(it, 57f)
        }
        // Only the upcoming and canceled lists are given a grid here, with the span count from
        // Utils.getGridScale.
        binding!!.upRecView.layoutManager = GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
        binding!!.nixRecView.layoutManager = GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
        // Listens on the activity's fragment manager, so a result posted there under this key from
        // any sheet triggers a reload; the listener is tied to the view lifecycle.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "remove_sheet_request_key", viewLifecycleOwner
        ) { _, _ ->
            fetchSportEvents()
        }
        binding!!.specRefresh.setOnRefreshListener {
            // Setting isRefreshing before fetching makes updateLoading keep the centre spinner
            // hidden, so only the pull indicator shows.
            binding?.specRefresh?.isRefreshing = true
            fetchSportEvents()
        }
        binding!!.retrySpecButton.setOnClickListener {
            fetchSportEvents()
        }
        binding!!.showAllLive.setOnClickListener {
            findNavController().navigate(
                R.id.liveEventFragment, bundleOf(
                    "categoryId" to categoryId
                )
            )
        }
        binding!!.showAllUpcoming.setOnClickListener {
            findNavController().navigate(
                R.id.upEventFragment, bundleOf(
                    "categoryId" to categoryId
                )
            )
        }
        binding!!.showAllCanceled.setOnClickListener {
            findNavController().navigate(
                R.id.nixEventFragment, bundleOf(
                    "categoryId" to categoryId
                )
            )
        }
        // The flag is cleared right after use, so a language change causes just one extra reload.
        if (PreferenceHelper.langChange) {
            fetchSportEvents()
            PreferenceHelper.putLangChange(false)
        }
    }

    /**
     * A null list leaves the section as it was; an empty list hides both header and list. A new
     * adapter is built on every emission.
     */
    private fun showCanceledEvents(nixEvents: List<Event>?) {
        nixEvents?.let {
            binding!!.apply {
                makeVisible(arrayOf(nixRecView, nixHeader), it.isNotEmpty())
                nixRecView.adapter = EventsAdapter(requireActivity(), it)
            }
        }
    }

    private fun showLiveEvents(liveEvents: List<Event>?) {
        liveEvents?.let {
            binding!!.apply {
                makeVisible(arrayOf(liveRecView, liveHeader), it.isNotEmpty())
                // The live adapter gets a callback that reloads the whole screen.
                liveRecView.adapter =
                    EventsAdapter(requireActivity(), it, { fetchSportEvents() })
            }
        }
    }

    private fun showUpcomingEvents(upEvents: List<Event>?) {
        upEvents?.let {
            binding!!.apply {
                makeVisible(arrayOf(upRecView, upHeader), it.isNotEmpty())
                // The second callback asks for POST_NOTIFICATIONS only on API 33 and above, where
                // that permission has to be requested at runtime; on older versions it does
                // nothing.
                upRecView.adapter = EventsAdapter(
                    requireActivity(),
                    it,
                    { fetchSportEvents() },
                    { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS) },
                )
            }
        }
    }

    private fun showTournaments(tournaments: List<Tournament>?) {
        tournaments?.let {
            binding!!.apply {
                makeVisible(arrayOf(tourHeader, tourRecView), it.isNotEmpty())
                tourRecView.adapter = TournamentsAdapter(requireActivity(), it)
            }
        }
    }

    /**
     * A null value means no redirect; otherwise the section shows the message and wires its two
     * buttons.
     */
    private fun showRedirection(bfData: MigratedToBF?) {
        bfData?.let {
            binding!!.redirectSection.root.visibility = View.VISIBLE
            binding!!.redirectSection.redirectText.text = bfData.message
            binding!!.redirectSection.redirectButton.setOnClickListener {
                // Falls back to a fixed store address when redirectUrl is null.
                Utils.openLinkFromHref(
                    requireContext(),
                    bfData.redirectUrl ?: "https://play.google.com/store/apps/details?id=tm.belet.films"
                )
            }
            binding!!.redirectSection.redirectMore.setOnClickListener {
                val context = requireContext()
                val intent = Intent(context, WebViewActivity::class.java)
                // learnMore goes to WebViewActivity as given, even if null.
                intent.putExtra("web_url", bfData.learnMore)
                intent.putExtra("web_title", getString(R.string.redirect_title))
                context.startActivity(intent)
            }
        }
    }

    /**
     * While loading, the centre spinner shows only when no pull-refresh is running, and the retry
     * view is hidden. Afterwards, one branch wins in order: redirect, all-empty, no-events, retry.
     * Example: loadedSuccessfully false, migratedInfo null, isAllEmpty and isNoEvents false gives
     * the retry view shown and specScroll hidden.
     */
    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            binding?.specProgress?.apply {
                isVisible = !binding!!.specRefresh.isRefreshing
            }
            binding?.retrySpec?.visibility = View.GONE
        } else {
            binding?.specProgress?.visibility = View.GONE
            binding?.specRefresh?.isRefreshing = false
            // A null loadedSuccessfully counts as a failure here.
            val isSussess = sportsViewModel.loadedSuccessfully.value == true
            if (sportsViewModel.migratedInfo.value != null) {
                binding?.redirectSection?.root?.visibility = View.VISIBLE
            } else if (sportsViewModel.isAllEmpty.value == true) {
                binding?.noSportStreams?.isVisible = !isSussess
            } else if (sportsViewModel.isNoEvents.value == true) {
                binding?.noSportStreams?.visibility = View.VISIBLE
            } else {
                binding?.retrySpec?.isVisible = !isSussess
            }
            binding?.noSportStreams?.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The empty message sits lower (bias 0.65) when the tournament list is
                    // visible, and centred (0.5) otherwise.
                    verticalBias = if (binding?.tourRecView?.isVisible == true) 0.65f else 0.5f
                }
            }
            binding?.specScroll?.isVisible = isSussess
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden sections take no space in the layout.
     */
    private fun makeVisible(views: Array<View>, condition: Boolean) {
        views.forEach {
            it.visibility = if (condition) View.VISIBLE else View.GONE
        }
    }

    /**
     * Passed to loadSport as its error callback; the Retry action starts the same fetch again.
     */
    private fun showErrorSnackBar() {
        binding?.root?.apply {
            Snackbar.make(this, resources.getText(R.string.unknown_error), Snackbar.LENGTH_SHORT)
                .apply {
                    anchorView = activity?.findViewById(R.id.bottomNav)
                    resetMargin(false)
                    setAction(R.string.retry) { fetchSportEvents() }
                    show()
                }
        }
    }

    /**
     * Hides retry and empty views first so stale messages do not stay on screen during the load;
     * updateLoading decides what shows once isLoading turns false.
     */
    fun fetchSportEvents() {
        binding!!.retrySpec.visibility = View.GONE
        binding!!.noSportStreams.visibility = View.GONE
        val context = requireContext()
        sportsViewModel.loadSport(context, ::showErrorSnackBar)
    }
}
