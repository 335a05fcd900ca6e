/*
 * Shows a paged list of transactions whose pages come from the view model's flow. The binding
 * exists only between onCreateView and onDestroyView, and onViewCreated wires everything inside
 * that window. Two coroutines tied to the view lifecycle do the work: one feeds PagingData into
 * the adapter, and the other maps the adapter's load states onto the empty, progress, retry and
 * error views. HTTP errors go to NavigationHelper. Swipe-to-refresh and the retry controls call
 * back into the same adapter.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentTransactionsBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.TransactionAdapter
import tm.jan.beletvideo.ui.viewModel.TransactionsViewModel
import tm.jan.beletvideo.ui.views.CustomDivider

@AndroidEntryPoint
class TransactionsFragment : Hilt_TransactionsFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the paging flow survives view
     * recreation.
     */
    val transactionsViewModel: TransactionsViewModel by viewModels()

    private var _binding: FragmentTransactionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    lateinit var transactionAdapter: TransactionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("trans_type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransactionsBinding.bind(inflater.inflate(R.layout.fragment_transactions, container, false))
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transactionAdapter = TransactionAdapter()
        binding.transRecView.adapter = transactionAdapter
        binding.transRecView.layoutManager = LinearLayoutManager(context)
        binding.transRecView.isVisible = true
        binding.transRecView.addItemDecoration(CustomDivider(requireContext()))
        // Replaces the plain adapter with a ConcatAdapter whose header and footer rows show load
        // state and retry the same paging adapter.
        binding.transRecView.adapter = transactionAdapter.withLoadStateHeaderAndFooter(
            header = ContentsLoadStateAdapter{ transactionAdapter.retry() },
            footer = ContentsLoadStateAdapter{ transactionAdapter.retry() }
        )
        binding.retryHistoryButton.setOnClickListener{
            transactionAdapter.retry()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when the flow emits newer PagingData.
            transactionsViewModel.transactions.collectLatest(transactionAdapter::submitData)
        }
        // The collector keeps the binding of this view instead of reading the current one
        val listBinding = binding
        viewLifecycleOwner.lifecycleScope.launch {
            transactionAdapter.loadStateFlow.collect { loadState ->
                val isListEmpty = loadState.refresh is LoadState.NotLoading && transactionAdapter.itemCount == 0
                // For example, a finished refresh with zero items shows the empty view and hides
                // the list.
                listBinding.emptyTransaction.isVisible = isListEmpty
                listBinding.transRecView.isVisible = !isListEmpty

                // Uses the source refresh state, so the spinner and retry view follow the paging
                // source itself.
                listBinding.progressBar.isVisible = loadState.source.refresh is LoadState.Loading
                listBinding.retryTransaction.isVisible = loadState.source.refresh is LoadState.Error

                // Takes the first Error in this order: source append, source prepend, combined
                // append, combined prepend, then source refresh. Null means no error to report.
                val error = loadState.source.append as? LoadState.Error
                    ?: loadState.source.prepend as? LoadState.Error
                    ?: loadState.append as? LoadState.Error
                    ?: loadState.prepend as? LoadState.Error
                    ?: loadState.source.refresh as? LoadState.Error

                error?.let {
                    // Only HttpException updates the message, and other error types leave the
                    // message text as it was.
                    if(it.error is HttpException){
                        val response =
                            (it.error as HttpException)
                        NavigationHelper.handleErrorResponse(response, this@TransactionsFragment, false)
                        val readError = NavigationHelper.readErrorResponse(response, requireContext())
                        listBinding.historyErrorMsg.setText(readError)
                    }
                }
            }
        }
        binding.transactionRefresh.setOnRefreshListener {
            transactionAdapter.refresh()
            // The swipe spinner is stopped at once, while progressBar reflects the real refresh.
            // The safe call skips this if the view is already gone.
            _binding?.transactionRefresh?.isRefreshing = false
        }
    }

}
