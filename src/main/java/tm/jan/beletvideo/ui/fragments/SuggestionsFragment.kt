/*
 * Shows search aids under the search bar. With an empty query and no search result, it lists
 * recent history and popular trends; otherwise it merges suggestions from local history, popular
 * searches and the network. The query lives in the activity-shared QueryViewModel, and observing
 * it picks between the two modes. Each suggestions fetch cancels the one still running, and both
 * loaders re-check _binding after their background work because the view may be gone by then. The
 * adapters receive MainActivity's searchView, so the fragment must be hosted by MainActivity.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alderia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.FragmentSuggestionsBinding
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.SearchHistoryAdapter
import tm.jan.beletvideo.ui.adapters.SearchSuggestionsAdapter
import tm.jan.beletvideo.ui.adapters.SearchTrendsAdapter
import tm.jan.beletvideo.ui.stateModel.Query
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.QueryViewModel
import tm.jan.beletvideo.util.Utils

class SuggestionsFragment : Fragment() {
    private var _binding: FragmentSuggestionsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!
    private val viewModel: QueryViewModel by activityViewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Holds the latest suggestions coroutine so that starting a new fetch can cancel the previous
     * one.
     */
    private var suggestionsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the shared query from the "query" argument. Without an argument it becomes null,
        // which leads to history mode unless a search result is showing.
        viewModel.searchQuery.value = arguments?.getString("query")
        // The popular searches feed the trends list and the one trend among the suggestions.
        viewModel.fetchPopular()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflates with a null parent and no attach, so the container's layout params are not
        // applied at inflation time.
        _binding = FragmentSuggestionsBinding.bind(
            inflater.inflate(
                R.layout.fragment_suggestions,
                null,
                false
            )
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this lets the async loaders detect a destroyed view through _binding instead of
        // crashing.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-fetches when mini player visibility changes, but only while a player view exists and
        // the query has text; `isEmpty() != false` is true for both a null and an empty query.
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            if (playerViewModel.playerView == null) return@observe
            if (viewModel.searchQuery.value?.isEmpty() != false) return@observe
            fetchSuggestions(viewModel.searchQuery.value.toString())
        }
        (binding.suggestionsRecView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With a grid scale above 1, the root gets an 8dp margin on both start and end.
        if (Utils.getGridScale(requireContext()) > 1) {
            binding.rootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 8f.dpToPx()
                marginEnd = 8f.dpToPx()
            }
        }
        // History mode needs hasSearchResult to be exactly false. If it is null or true, an empty
        // query goes to fetchSuggestions("") instead.
        viewModel.searchQuery.observe(viewLifecycleOwner) { query ->
            if (query.isNullOrEmpty() && viewModel.hasSearchResult.value == false) {
                showHistoryAndTrends()
            } else {
                fetchSuggestions(query.orEmpty())
            }
        }
    }

    private fun setVisibility(views: Array<View>, isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        for (view in views) {
            view.visibility = visibility
        }
    }

    // History matches first, then at most one popular search, then network suggestions,
    // without duplicates (compared trimmed and case-insensitively)
    private fun combineSuggestionsFlat(
        historyPart: List<Query>,
        popularPart: List<Query>,
        networkResp: List<String>,
    ): ArrayList<Query> =
        listOf(historyPart, popularPart, networkResp.map { Query("network", it) })
            .flatten()
            .distinctBy { it.query?.trim()?.lowercase() }
            .toCollection(ArrayList())

    /**
     * The Job returned by launch is stored in suggestionsJob after the previous one is cancelled.
     * Example of merging: history "Cats", popular "cats " and network ["cats", "cats video"] give
     * "Cats" and "cats video".
     */
    private fun fetchSuggestions(query: String) = lifecycleScope.launch {
        // The block is cancelled when the fragment is destroyed or a newer request starts, so a
        // late response is dropped.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // On failure the current list stays as it is. IO errors are only logged, while HTTP
            // errors go to NavigationHelper without its flag set.
            val suggestions = try {
                withContext(Dispatchers.IO) {
                    RetrofitInstance.beletService.getSuggestions(query)
                }
            } catch (e: IOException) {
                Timber.tag(TAG()).e(e.toString())
                return@repeatOnLifecycle
            } catch (e: HttpException) {
                NavigationHelper.handleErrorResponse(e, this@SuggestionsFragment, false)
                return@repeatOnLifecycle
            }

            // The view may have been destroyed while the request was running
            val binding = _binding ?: return@repeatOnLifecycle

            // The cast throws if the host is not MainActivity.
            val activity = activity as MainActivity
            if (isAdded.not()) return@repeatOnLifecycle
            // The adapter is replaced only when the shared query still has text and the search
            // view is initialized; otherwise the old list stays.
            viewModel.searchQuery.value?.takeIf { str ->
                str.isNotEmpty() && activity.isSearchInitialized()
            }?.let {
                binding.suggestionsRecView.adapter = SearchSuggestionsAdapter(
                    combineSuggestionsFlat(
                        historyPart = withContext(Dispatchers.IO) {
                            val db = DatabaseHolder.database
                            val searchHistoryDao = db.searchHistoryDao()

                            // History entries matching the query, tagged "local" so they rank
                            // ahead of popular and network items.
                            val searchSuggestionsFromHistory = searchHistoryDao.search(query)

                            searchSuggestionsFromHistory.map { Query("local", it.query) }
                        },
                        popularPart = (viewModel.popularSearches.value ?: listOf())
                            // Show only one related trend
                            .filter { str -> str.contains(query, true) }.take(1)
                            .map { Query("popular", it) },

                        networkResp = suggestions.content ?: listOf(),
                    ),
                    activity.searchView,
                    query
                )
            }
        }
    }.also { suggestionsJob?.cancel(); suggestionsJob = it }

    /**
     * Fills the empty-query screen: the history list first, then the trends section.
     */
    private fun showHistoryAndTrends() = lifecycleScope.launch {
        val history = withContext(Dispatchers.IO) {
            val db = DatabaseHolder.database
            // Loads at most search_trend_count entries on the IO dispatcher, in the order
            // getDescending returns them.
            db.searchHistoryDao().getDescending(resources.getInteger(R.integer.search_trend_count).toLong())
                .map { it.query }
        }

        // The view may have been destroyed while loading the history
        val binding = _binding ?: return@launch

        val activity = activity as MainActivity

        // History is shown only when it has entries and the search view is ready; otherwise the
        // list and its header are hidden.
        if (history.isNotEmpty() && activity.isSearchInitialized()) {
            setVisibility(
                arrayOf(binding.suggestionsRecView, binding.fromHistory),
                isVisible = true
            )
            binding.suggestionsRecView.adapter = SearchHistoryAdapter(
                ArrayList(history), activity.searchView
            ) {
                // The adapter calls this callback; it hides both the list and its "from history"
                // header.
                setVisibility(
                    arrayOf(binding.suggestionsRecView, binding.fromHistory),
                    isVisible = false
                )
            }
        } else {
            setVisibility(
                arrayOf(binding.suggestionsRecView, binding.fromHistory),
                isVisible = false
            )
        }

        // viewLifecycleOwner throws when there is no view, so the observer is registered only
        // while one exists.
        view ?: return@launch

        // Null or empty trends leave the trends section untouched. Otherwise it is made visible
        // and shows at most search_trend_count items.
        viewModel.popularSearches.observe(viewLifecycleOwner) { trends ->
            if (trends.isNullOrEmpty()) return@observe
            binding.trendsLinear.visibility = View.VISIBLE
            binding.trendsRecView.adapter = SearchTrendsAdapter(
                trends.take(resources.getInteger(R.integer.search_trend_count)),
                activity.searchView
            )
        }
    }
}
