/*
 * Hosts a two-tab pager of watch history. The ViewPager2 gets a ViewPagerHistoryAdapter built on
 * this fragment, and TabLayoutMediator names each tab from its position. The binding lives only
 * between onCreateView and onDestroyView.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.FragmentWatchHistoryBinding
import tm.jan.beletvideo.ui.adapters.ViewPagerHistoryAdapter

@AndroidEntryPoint
class WatchHistoryFragment : Hilt_WatchHistoryFragment() {

    private var _binding: FragmentWatchHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWatchHistoryBinding.bind(
            inflater.inflate(R.layout.fragment_watch_history, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before attach, because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        binding.viewPager.adapter = ViewPagerHistoryAdapter(this)
        // The titles follow the adapter's pages: 0 videos, 1 films.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                // Any position beyond 1 leaves the tab without text.
                0 -> tab.text = getString(R.string.videos)
                1 -> tab.text = getString(R.string.film)
            }
        }.attach()
    }
}
