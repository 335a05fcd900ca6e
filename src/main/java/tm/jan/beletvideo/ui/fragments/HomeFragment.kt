/*
 * Shows a home screen of trending categories as tabs over a pager, with loading, error and offline
 * states. The view model's chip status decides which of the progress bar, pager, divider and
 * offline panel are visible. Each category list it delivers rebuilds the tabs and pager adapter
 * and adds a final "all" entry with id -1. Network availability is checked when the view is
 * created and again on retry, and a retry refetches genres. The binding exists only between
 * onCreateView and onDestroyView, so the status and category observers check it for null first.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint

import tm.jan.beletvideo.api.model.MainCategory
import tm.jan.beletvideo.databinding.FragmentHomeBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.HomePagerAdapter
import tm.jan.beletvideo.ui.interfaces.CategoryClickListener
import tm.jan.beletvideo.ui.viewModel.HomeViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), CategoryClickListener {
    /**
     * Assigned only in the category observer, so categoryClicked relies on a non-null list having
     * arrived first; reading a lateinit property before assignment throws.
     */
    lateinit var allCategories: List<MainCategory>
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            binding.viewPager.setPlayingPadding(it, 103f)
        }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        viewModel.chipsStatus.observe(viewLifecycleOwner) { status ->
            if (_binding == null) return@observe

            when (status) {
                FetchStatus.LOADING -> {
                    // With no tabs yet, the empty pager is hidden behind the progress bar. On a
                    // refetch, the existing tabs and pages stay visible while progress shows.
                    if (binding.tabs.tabCount < 1) {
                        binding.viewPager.isVisible = false
                        binding.homeProgress.isVisible = true
                    } else {
                        binding.homeProgress.isVisible = true
                    }
                    binding.noInternet.root.isVisible = false
                    binding.divider.isVisible = false
                }

                FetchStatus.DONE -> {
                    binding.noInternet.root.isVisible = false
                    binding.homeProgress.isVisible = false
                    binding.viewPager.isVisible = true
                    binding.divider.isVisible = true
                }

                FetchStatus.ERROR -> {
                    binding.noInternet.root.isVisible = true
                    binding.homeProgress.isVisible = false
                    binding.viewPager.isVisible = false
                    binding.divider.isVisible = false
                }

                else -> {}
            }
        }

        viewModel.trendingCategories.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (_binding == null) return@observe

            binding.apply {
                with(tabs) {
                    if (tabCount > 0) {
                        // Clears the tabs from an earlier delivery so a refetch does not duplicate
                        // them.
                        removeAllTabs()
                    }
                    // For three fetched categories this yields four entries, and "all" (id -1)
                    // sits at index 3.
                    allCategories = it + listOf(
                        MainCategory(
                            id = -1,
                            title = getString(R.string.all),
                        )
                    )

                    // A new adapter is built for each list so the pages match the current
                    // categories.
                    val pagerAdapter = HomePagerAdapter(childFragmentManager, allCategories)

                    viewPager.adapter = pagerAdapter
                    viewPager.offscreenPageLimit = 1
                    viewPager.post {
                        viewPager.requestLayout()
                    }

                    allCategories.forEach { category ->
                        val tab = newTab()
                        tab.customView =
                            LayoutInflater.from(this@HomeFragment.context)
                                .inflate(R.layout.tab_item, null) as TextView

                        // Passing tabCount == 0 selects only the first tab added; later tabs are
                        // added unselected.
                        addTab(tab, tabCount == 0)
                    }

                    // Links the tab strip to the pager so tab selection and swiping stay in step.
                    setupWithViewPager(viewPager)
                }
            }
        }

        // Checked once per view creation. When offline, the app bar is hidden and the offline
        // panel with its icon is shown instead.
        if (!NetworkHelper.isNetworkAvailable(requireContext())) {
            binding.appbarHome.isGone = true

            val drawable = requireContext().getDrawable(R.drawable.ic_no_wifi)

            binding.noInternet.noInternetImageView.setImageDrawable(drawable)
            binding.noInternet.root.isVisible = true
        } else {
            binding.noInternet.root.isGone = true
            binding.appbarHome.isVisible = true
        }

        binding.noInternet.retryButton.setOnClickListener {
            // The connection is rechecked on each tap. When it succeeds, the refetch's status
            // updates then drive the progress and pager visibility.
            if (NetworkHelper.isNetworkAvailable(requireContext())) {
                binding.noInternet.root.isGone = true
                binding.appbarHome.isVisible = true

                viewModel.fetchTrendingGenres()
            } else {
                Snackbar.make(binding.root, R.string.turnInternetOn, Snackbar.LENGTH_LONG)
                    .apply {
                        // Anchoring to the bottom navigation keeps the snackbar from being drawn
                        // over it.
                        anchorView = activity?.findViewById(R.id.bottomNav)
                    }.show()
            }
        }
        // The cast assumes the host activity is MainActivity.
        binding.noInternet.downloadsButton.setOnClickListener {
            (activity as MainActivity).navController.navigate(R.id.downloadsFragment)
        }

        // A stored language-change flag triggers one refetch, and clearing it stops later view
        // creations from refetching again.
        if (PreferenceHelper.getLangChange()) {
            viewModel.fetchTrendingGenres()
            PreferenceHelper.putLangChange(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. Observers are tied to viewLifecycleOwner, and the null checks skip
        // any late updates.
        _binding = null
    }

    override fun categoryClicked(categoryId: Int) {
        // Maps a category id to its pager index. For example, id -1 gives the last index, and an
        // unknown id gives -1, which leaves the page unchanged. The false argument switches pages
        // without smooth scrolling.
        val index = allCategories.indexOfFirst { it.id == categoryId }
        if (index != -1) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }
}
