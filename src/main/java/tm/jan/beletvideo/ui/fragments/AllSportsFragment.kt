/*
 * Shows a sports screen with live, upcoming and canceled event lists, a tournament list and an
 * optional redirection banner, all fed from AllSportsViewModel LiveData. Observers are attached in
 * onResume and removed in onPause, so the lists are only redrawn while the fragment is resumed.
 * Loading is started through fetchSportsEvents from resume, pull-to-refresh, retry buttons,
 * snackbar actions, adapter callbacks and a fragment result from a sheet. updateLoading then picks
 * which of the redirect banner, empty notice, retry button or content scroll is shown, using the
 * view model's flags.
 */
package tm.jan.beletvideo.ui.fragments

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.api.model.MigratedToBF
import tm.jan.beletvideo.api.model.Category
import tm.jan.beletvideo.databinding.FragmentAllSportsBinding
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.ui.adapters.CategoriesAdapter
import tm.jan.beletvideo.ui.adapters.EventsAdapter
import tm.jan.beletvideo.ui.viewModel.AllSportsViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class AllSportsFragment : Hilt_AllSportsFragment() {

    /**
     * Backing view binding, set in onCreateView and cleared in onDestroyView; code that may run
     * without a view reads this nullable field instead of binding.
     */
    var _binding: FragmentAllSportsBinding? = null
    /**
     * Observers are kept as fields so that onPause can remove exactly the instances onResume
     * attached.
     */
    private val liveEventsObserver = Observer<List<Event>?> { showLiveEvents(it) }
    private val upEventsObserver = Observer<List<Event>?> { showUpcomingEvents(it) }
    private val nixEventsObserver = Observer<List<Event>?> { showCanceledEvents(it) }
    private val categoriesObserver = Observer<List<Category>?> { showTournaments(it) }
    private val migratedInfoObserver = Observer<MigratedToBF?> { showRedirection(it) }
    private val loadingObserver = Observer<Boolean> { updateLoading(it) }
    /**
     * Throws NullPointerException through the !! when no view exists, so only call it between
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val playerViewModel: PlayerViewModel by activityViewModels()

    val allSportsViewModel: AllSportsViewModel by viewModels()

    /**
     * Registered in a field initializer because the launcher must be registered before the
     * fragment is created. A denial shows a snackbar only if a view still exists; a grant does
     * nothing here.
     */
    val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (!isGranted) {
                _binding?.root?.let {
                    val snackbar = Snackbar.make(
                        it,
                        R.string.notifications_not_allowed,
                        Snackbar.LENGTH_SHORT
                    )
                    // Anchoring above the activity's bottom navigation keeps the snackbar from
                    // covering it; the same setup recurs in every snackbar below.
                    snackbar.setAnchorView(activity?.findViewById<View>(R.id.bottomNav))
                    snackbar.resetMargin(false)
                    snackbar.show()
                }
            }
        }

    private fun showLiveEvents(events: List<Event>?) {
        // A null list leaves the section as it was; an empty list hides both the list and its
        // header.
        events ?: return
        makeVisible(binding.liveRecView, binding.liveHeader, visible = events.isNotEmpty())
        // Rows open the event player themselves (EventsAdapter). The callback reloads the lists
        // after the renew sheet reports back; canceled rows get none.
        binding.liveRecView.adapter = EventsAdapter(requireActivity(), events, { fetchSportsEvents() })
    }

    private fun showUpcomingEvents(data: List<Event>?) {
        data ?: return
        makeVisible(binding.upRecView, binding.upHeader, visible = data.isNotEmpty())
        // The extra callback is the notification request from an upcoming event row.
        binding.upRecView.adapter = EventsAdapter(requireActivity(), data, { fetchSportsEvents() }, {
            //notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Directly ask for the permission
                requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        })
    }

    private fun showCanceledEvents(events: List<Event>?) {
        events ?: return
        makeVisible(binding.nixRecView, binding.nixHeader, visible = events.isNotEmpty())
        // Canceled rows get neither the reload callback nor the notification callback.
        binding.nixRecView.adapter = EventsAdapter(requireActivity(), events)
    }

    private fun showTournaments(tournaments: List<Category>?) {
        tournaments ?: return
        // Only the list is toggled; this section has no header view.
        makeVisible(binding.categoryRecView, visible = tournaments.isNotEmpty())
        binding.categoryRecView.adapter = CategoriesAdapter(requireActivity(), tournaments)
    }

    private fun showRedirection(migratedToBF: MigratedToBF?) {
        // Nothing happens for null, so once shown the banner stays visible until the view is
        // recreated.
        migratedToBF?.let { migratedToBF ->
            makeVisible(binding.redirectSection.root, visible = true)

            binding.redirectSection.redirectText.text = migratedToBF.message
            binding.redirectSection.redirectButton.setOnClickListener {
                // The button opens redirectUrl, or the fixed store link when redirectUrl is null.
                Utils.openLinkFromHref(
                    requireContext(),
                    migratedToBF.redirectUrl ?: "https://play.google.com/store/apps/details?id=tm.belet.films"
                )
            }
            binding.redirectSection.redirectMore.setOnClickListener {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                // WebViewActivity reads the page address and title from the "web_url" and
                // "web_title" extras.
                intent.putExtra("web_url", migratedToBF.learnMore)
                intent.putExtra("web_title", getString(R.string.redirect_title))
                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden sections take no space in the layout.
     */
    private fun makeVisible(vararg views: View, visible: Boolean) {
        for (view in views) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun showErrorSnackBar() {
        _binding?.root?.let {
            val snackbar = Snackbar.make(
                it,
                it.resources.getText(R.string.unknown_error),
                Snackbar.LENGTH_SHORT
            )
            snackbar.setAnchorView(activity?.findViewById<View>(R.id.bottomNav))
            snackbar.resetMargin(false)
            // The retry action starts the same load again, which on failure can show this snackbar
            // again.
            snackbar.setAction(R.string.retry) {
                fetchSportsEvents()
            }
            snackbar.show()
        }
    }

    /**
     * Hides the retry button and the empty notice before loading so stale states do not show
     * during the request. Requires a view, because it reads binding.
     */
    fun fetchSportsEvents() {
        makeVisible(binding.retrySport, visible = false)
        makeVisible(binding.noSportsStreams, visible = false)

        val context = requireContext()

        // showErrorSnackBar is passed as the failure callback; loading and result state come back
        // through the observed LiveData.
        allSportsViewModel.loadSports(context, ::showErrorSnackBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllSportsBinding.bind(inflater.inflate(R.layout.fragment_all_sports, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // While detached, new values do not reach the views; after onResume re-adds an observer,
        // LiveData delivers the current value to it.
        allSportsViewModel.liveEvents.removeObserver(liveEventsObserver)
        allSportsViewModel.upEvents.removeObserver(upEventsObserver)
        allSportsViewModel.nixEvents.removeObserver(nixEventsObserver)
        allSportsViewModel.categories.removeObserver(categoriesObserver)
        allSportsViewModel.migratedInfo.removeObserver(migratedInfoObserver)
        allSportsViewModel.isLoading.removeObserver(loadingObserver)
    }

    override fun onResume() {
        super.onResume()

        allSportsViewModel.liveEvents.observe(viewLifecycleOwner, liveEventsObserver)
        allSportsViewModel.upEvents.observe(viewLifecycleOwner, upEventsObserver)
        allSportsViewModel.nixEvents.observe(viewLifecycleOwner, nixEventsObserver)
        allSportsViewModel.categories.observe(viewLifecycleOwner, categoriesObserver)
        allSportsViewModel.migratedInfo.observe(viewLifecycleOwner, migratedInfoObserver)
        allSportsViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)

        val context = requireContext()
        // Offline, no request is made and updateLoading(false) only clears the spinners, since its
        // network check skips the rest.
        if (NetworkHelper.isNetworkAvailable(context)) {
            fetchSportsEvents()
        } else {
            updateLoading(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            // The mini player flag is unwrapped with !!, so a null value would throw.
            binding.sportConstraint.setPlayingPadding(it!!, 57f)
        }

        binding.upRecView.layoutManager =
            GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
        binding.nixRecView.layoutManager =
            GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))

        // Listens on the activity's fragment manager, so a result posted under this key by a sheet
        // outside this fragment triggers a reload; the listener ends with the view lifecycle.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "remove_sheet_request_key",
            viewLifecycleOwner,
        ) { _, _ ->
            fetchSportsEvents()
        }

        val context = requireContext()
        // Offline at creation: shows the no-internet panel with its downloads button hidden but
        // keeping its space, and disables pull-to-refresh so it cannot start a load.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            binding.noInternet.downloadsButton.isInvisible = true
            binding.noInternet.root.isVisible = true
            binding.sportRefresh.isEnabled = false
            binding.noInternet.noInternetImageView.setImageDrawable(requireContext().getDrawable(R.drawable.ic_no_wifi))
        } else {
            binding.noInternet.root.isVisible = false
            binding.sportRefresh.isEnabled = true
        }

        // The context captured above is reused by the refresh and retry listeners for each network
        // check.
        binding.sportRefresh.setOnRefreshListener {
            if (NetworkHelper.isNetworkAvailable(context)) {
                fetchSportsEvents()
            } else {
                _binding?.root?.let {
                    val snackbar = Snackbar.make(it, R.string.no_internet_connection, Snackbar.LENGTH_SHORT)
                    snackbar.setAnchorView(activity?.findViewById<View>(R.id.bottomNav))
                    snackbar.resetMargin(false)
                    snackbar.show()
                }
            }
        }

        binding.retrySportButton.setOnClickListener {
            fetchSportsEvents()
        }

        // Retry hides the offline panel and re-enables refresh only when the network has returned;
        // otherwise it shows a longer snackbar.
        binding.noInternet.retryButton.setOnClickListener {
            if (NetworkHelper.isNetworkAvailable(context)) {
                binding.noInternet.root.isVisible = false
                binding.sportRefresh.isEnabled = true
                fetchSportsEvents()
            } else {
                val snackbar = Snackbar.make(binding.root, R.string.turnInternetOn, Snackbar.LENGTH_LONG)
                snackbar.setAnchorView(activity?.findViewById<View>(R.id.bottomNav))
                snackbar.resetMargin(false)
                snackbar.show()
            }
        }

        binding.showAllLive.setOnClickListener {
            findNavController().navigate(R.id.liveEventFragment)
        }

        binding.showAllUpcoming.setOnClickListener {
            findNavController().navigate(R.id.upcomingEventFragment)
        }

        binding.showAllCanceled.setOnClickListener {
            findNavController().navigate(R.id.canceledEventFragment)
        }

        // The language-change flag forces a reload and is then cleared so later view creations
        // skip it; onResume also fetches when online.
        if (PreferenceHelper.getLangChange()) {
            fetchSportsEvents()
            PreferenceHelper.putLangChange(false)
        }
    }

    /**
     * Called from the isLoading observer and directly from onResume; every view access goes
     * through _binding so a missing view is skipped.
     */
    fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            // The progress bar appears only when pull-to-refresh is not already spinning, so two
            // indicators never show together.
            _binding?.sportProgress?.isVisible = !binding.sportRefresh.isRefreshing
            _binding?.retrySport?.isVisible = false
        } else {
            _binding?.sportProgress?.isVisible = false
            _binding?.sportRefresh?.isRefreshing = false

            val context = requireContext()
            if (NetworkHelper.isNetworkAvailable(context)) {
                _binding?.noInternet?.root?.isVisible = false
                // Picks one state in order: a redirect banner wins, then all-empty, then
                // no-events, then the retry button. For example, with no migrated info, isAllEmpty
                // false, isNoEvents true and success true, the empty notice is shown and the
                // content scroll stays visible.
                val success = allSportsViewModel.loadedSuccessfully.value == true
                if (allSportsViewModel.migratedInfo.value != null)
                    _binding?.redirectSection?.root?.isVisible = true
                else if (allSportsViewModel.isAllEmpty.value == true) {
                    // When everything is empty, the notice shows only if the load did not succeed.
                    _binding?.noSportsStreams?.isVisible = !success
                } else if (allSportsViewModel.isNoEvents.value == true) {
                    _binding?.noSportsStreams?.isVisible = true
                } else {
                    _binding?.retrySport?.isVisible = !success
                }
                _binding?.noSportsStreams?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The empty notice sits at 0.55 vertical bias when the tournament list is
                        // visible and at 0.5 otherwise; the params are written back so the new
                        // bias takes effect.
                        verticalBias =
                            if (binding.categoryRecView.isVisible) 0.55f
                            else 0.5f
                        it.layoutParams = this
                    }
                }

                // The content scroll is shown only after a successful load, whatever state was
                // chosen above.
                _binding?.sportScroll?.isVisible = success
            }
        }
    }

}
