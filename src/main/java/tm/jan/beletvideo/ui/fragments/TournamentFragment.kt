/*
 * Shows one tournament's page: a header loaded from the network and a two-tab pager of content for
 * the same tournament id. The id comes from the fragment arguments in onCreate. onViewCreated
 * fetches the tournament in a coroutine tied to the view lifecycle, then fills the header and the
 * activity toolbar. The pager, tabs and mediator are set up at once and do not wait for that
 * request. An app bar offset listener is attached only between onResume and onPause.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.extensions.toastFromMainThread

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.FragmentTournamentBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.findCurrentFragment
import tm.jan.beletvideo.extensions.resetScroll
import tm.jan.beletvideo.extensions.resetTitle
import tm.jan.beletvideo.extensions.setFeaturedToolbar
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.extensions.setSportSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.TournamentPagerAdapter
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel

@AndroidEntryPoint
class TournamentFragment : Hilt_TournamentFragment() {

    private var _binding: FragmentTournamentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code running while the
     * view exists may use it.
     */
    private val binding get() = _binding!!

    private val playerViewModel: PlayerViewModel by activityViewModels()
    private var tournamentId: String? = null
    /**
     * Stays null until the tournament request succeeds.
     */
    private var tournamentName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Left null when the argument is missing.
            tournamentId = it.getString("tournamentId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching, because the fragment manager adds the returned
        // root to the container itself.
        _binding = FragmentTournamentBinding.bind(inflater.inflate(R.layout.fragment_tournament, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared, undoing the toolbar title that a successful load
        // sets.
        activity?.resetTitle()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so the listener is registered only while the fragment
        // is resumed.
        _binding?.tournamentAppbar?.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onResume() {
        super.onResume()
        _binding?.tournamentAppbar?.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager gets extra bottom padding (103f) while the mini player is shown and loses it
        // when it hides.
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isMiniplayerVisible ->
            binding.tourViewPager.setPlayingPadding(isMiniplayerVisible, 103f)
        }

        with(binding) {
            // A missing id is sent to the request as an empty string.
            val tService = tournamentId ?: ""
            viewLifecycleOwner.lifecycleScope.launch {
                // The request block is tied to the view lifecycle and is cancelled when the view
                // is destroyed.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    val tournament = try {
                        // The network call runs on the IO dispatcher; the code after it resumes on
                        // the main thread to touch views.
                        withContext(Dispatchers.IO) {
                            RetrofitInstance.beletService.getTournament(
                                tService
                            )
                        }

                    } catch (e: IOException) {
                        // On a network failure, the user gets an error toast and the block ends,
                        // so the progress indicator stays shown and the header and pager keep
                        // their layout visibility.
                        Timber.tag(TAG()).e("IOException, $e")
                        context?.toastFromMainThread(R.string.error)
                        return@repeatOnLifecycle
                    } catch (e: HttpException) {
                        // HTTP errors are passed to the shared navigation error handler instead of
                        // being shown here.
                        NavigationHelper.handleErrorResponse(e, this@TournamentFragment, true)
                        return@repeatOnLifecycle
                    }
                    // Success path: the title is stored and copied to the activity toolbar before
                    // the header is revealed.
                    tournamentName = tournament.title
                    activity?.findViewById<MaterialToolbar>(R.id.toolbar)?.title = tournamentName

                    tournamentAppbar.visibility = View.VISIBLE
                    tourViewPager.visibility = View.VISIBLE
                    tourProgress.visibility = View.GONE
                    tournamentTitle.text = tournamentName
                    ImageHelper.loadImage(tournament.thumbnail, tournamentImage)
                    tournamentSubscribe.setSportSubscription(
                        requireActivity(),
                        gid = tournament.tournamentId,
                        isSubscribed = tournament.isSubscribed
                    )
                }
            }

            // The pager is built right away and does not wait for the tournament request. A
            // missing id is passed as an empty one.
            val adapter = TournamentPagerAdapter(this@TournamentFragment, tournamentId.orEmpty())
            tourViewPager.apply {
                this.adapter = adapter
                // Keeps one page on each side of the current one alive, so with two tabs both
                // pages stay created.
                offscreenPageLimit = 1
                // Requests another layout after the current pass has run.
                post {
                    this.requestLayout()
                }
            }

            // Only reselecting a tab does anything.
            tourTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                // Scrolls the current page back to the top
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    (binding.tourViewPager.findCurrentFragment(childFragmentManager)
                        ?.requireView() as? ViewGroup).resetScroll()
                }

            })

            // Positions 0 and 1 get their titles; any other position would be left without text.
            TabLayoutMediator(binding.tourTabs, binding.tourViewPager) { tab, position ->
                    when (position) {
                0 -> tab.text = getString(R.string.start_page)
                1 -> tab.text = getString(R.string.replays)
                }
            }.attach()
        }
    }

    /**
     * Held as a single instance so the same listener object can be removed in onPause.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        activity?.setFeaturedToolbar(appBarLayout, verticalOffset, R.id.tournamentFragment)
    }
}
