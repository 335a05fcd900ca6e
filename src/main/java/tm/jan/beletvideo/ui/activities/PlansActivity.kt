/*
 * Shows the user's plan history as a paged list, fed by the view model's subscription history
 * stream. Paged data goes to a paging adapter wrapped with load-state header and footer rows. A
 * second collector watches the adapter's load states to switch between the list, an empty message,
 * a progress view and a retry panel with the server's error text. Pull-to-refresh, retry taps and
 * toolbar back navigation are wired at the end of onCreate.
 */
package tm.jan.beletvideo.ui.activities

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.ActivityPlansBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.PlanHistoryAdapter
import tm.jan.beletvideo.ui.viewModel.PlansViewModel

@AndroidEntryPoint
class PlansActivity : Hilt_PlansActivity() {

    lateinit var binding: ActivityPlansBinding
    lateinit var planHistoryAdapter: PlanHistoryAdapter

    val plansViewModel by viewModels<PlansViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPlansBinding.bind(layoutInflater.inflate(R.layout.activity_plans, null, false))
        setContentView(binding.root)
        // The activity is edge-to-edge, so the root is padded by the system bar insets to keep
        // content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        setSupportActionBar(binding.manageToolbar)

        planHistoryAdapter = PlanHistoryAdapter()
        val subscriptionHistory = plansViewModel.subscriptionHistory
        // Header and footer rows call retry, which re-runs only the failed prepend or append load
        // rather than reloading the whole list.
        val footerAdapter = ContentsLoadStateAdapter { planHistoryAdapter.retry() }
        val headerAdapter = ContentsLoadStateAdapter { planHistoryAdapter.retry() }
        val mergedAdapter = planHistoryAdapter.withLoadStateHeaderAndFooter(
            header = headerAdapter,
            footer = footerAdapter
        )
        binding.plansRecView.adapter = mergedAdapter
        binding.retryPlanButton.setOnClickListener { planHistoryAdapter.refresh() }

        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so the
            // adapter always ends up with the most recent stream.
            subscriptionHistory.collectLatest {
                planHistoryAdapter.submitData(it)
            }
        }

        lifecycleScope.launch {
            planHistoryAdapter.loadStateFlow.collect { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading && planHistoryAdapter.itemCount == 0) {
                    binding.noPlanHistory.isVisible = true
                    binding.plansRefresh.isVisible = false
                } else {
                    binding.noPlanHistory.isVisible = false
                    binding.plansRefresh.isVisible = true
                }
                with(binding) {
                    planProgress.isVisible = loadStates.source.refresh is LoadState.Loading
                    retryPlan.isVisible = loadStates.source.refresh is LoadState.Error
                    // First error reported by any of the load states
                    val error =
                        loadStates.source.append as? LoadState.Error ?: loadStates.source.prepend as? LoadState.Error
                        ?: loadStates.append as? LoadState.Error ?: loadStates.prepend as? LoadState.Error
                        ?: loadStates.source.refresh as? LoadState.Error
                    // Only HTTP errors replace the message text; other error types leave whatever
                    // text was shown before.
                    error?.let {
                        when (it.error) {
                            is HttpException -> {
                                val errorResponse = NavigationHelper.readErrorResponse(
                                    it.error as HttpException,
                                    this@PlansActivity
                                )
                                planErrorMsg.text = errorResponse
                            }
                        }
                    }
                }
            }
        }

        binding.plansRefresh.setOnRefreshListener {
            planHistoryAdapter.refresh()
            // The swipe spinner is hidden at once instead of waiting for the load; planProgress
            // signals the reload instead.
            binding.plansRefresh.isRefreshing = false
        }
        binding.manageToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // A retry tap asks the view model to refresh the plan history.
        binding.retryPlanButton.setOnClickListener {
            plansViewModel.refreshPlanHistory()
        }
    }
}
