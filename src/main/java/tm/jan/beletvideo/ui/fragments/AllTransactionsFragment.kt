/*
 * Shows a swipeable pager of three transaction lists with matching tabs. Each page is a
 * TransactionsFragment whose "trans_type" argument picks its list. The tab titles come from each
 * page's position. The view binding exists only between onCreateView and onDestroyView.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.FragmentTransactionsAllBinding
import tm.jan.beletvideo.ui.adapters.ViewPagerTransAdapter

@AndroidEntryPoint
class AllTransactionsFragment : Hilt_AllTransactionsFragment(R.layout.fragment_transactions_all) {
    private var playlistId: String? = null

    private var _binding: FragmentTransactionsAllBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            playlistId = it.getString("playlistId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false, because the fragment manager adds the
        // returned view to the container itself.
        _binding = FragmentTransactionsAllBinding.bind(inflater.inflate(R.layout.fragment_transactions_all, container, false))
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val transactionAdapter = ViewPagerTransAdapter(this)
        // The order of this list fixes page positions (0 all, 1 payment, 2 fund), and the tab
        // labels below rely on the same order.
        for(type in listOf("all", "payment", "fund")) {
            val fragment = TransactionsFragment()
            val bundle = Bundle()
            bundle.putString("trans_type", type)
            fragment.arguments = bundle
            transactionAdapter.fragmentList.add(fragment)
        }
        // The adapter must be set before the mediator attaches, since attach reads the pager's
        // adapter to build the tabs.
        binding.viewPager.adapter = transactionAdapter
        TabLayoutMediator(binding.transactionTabs, binding.viewPager) { tab, position ->
            when(position) {
                0 -> { tab.text = getString(R.string.all) }
                1 -> { tab.text = getString(R.string.payment) }
                2 -> { tab.text = getString(R.string.funds) }
            }
        }.attach()
    }
}
