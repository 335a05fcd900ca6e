/*
 * Shows the films the user saved as a spaced, paged grid with load-state header and footer rows,
 * pull-to-refresh and a retry button. The observer, padding, refresh and retry behaviour lives in
 * separate helper classes that are constructed with this fragment. The binding, view model and
 * adapter are public, so those helpers can reach them. onViewCreated starts two view-lifecycle
 * coroutines. setUIState and showSnackbar are the entry points for changing the screen from
 * outside, and both return silently once the view is destroyed.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alderia.R
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.FragmentSavedContentsBinding
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.SavedContentsViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration
import tm.jan.beletvideo.util.Utils

/**
 * The films the user saved (bookmarked) from their detail pages.
 */
@AndroidEntryPoint
class SavedContentsFragment : Hilt_SavedContentsFragment() {

    /**
     * Each state selects one visible group in setUIState. ERROR and NO_INTERNET share the error
     * view and differ only in the message text.
     */
    enum class UIState { LOADING, SUCCESS, EMPTY, ERROR, NO_INTERNET }

    private var _binding: FragmentSavedContentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * SavedContentsOwnerProducer(this) supplies the ViewModelStoreOwner, so the view model is
     * scoped to whatever owner it returns, not necessarily this fragment.
     */
    val savedContentsViewModel: SavedContentsViewModel by viewModels(SavedContentsOwnerProducer(this))
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; helpers that run before then would throw on access.
     */
    lateinit var savedContentsAdapter: ContentsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSavedContentsBinding.bind(
            inflater.inflate(R.layout.fragment_saved_contents, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, which is why setUIState and showSnackbar read _binding
        // instead.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so padding updates stop when the view is destroyed.
        playerViewModel.isMiniPlayerVisible.observe(
            viewLifecycleOwner,
            SavedContentsObserver(SavedContentsPlayingPadding(this))
        )
        savedContentsAdapter =
            ContentsAdapter(requireActivity(), ContentsAdapter.Companion.ViewMode.MOVIE)
        binding.apply {
            filmsRecView.layoutManager = Utils.getGridLayout(requireContext())
            // 12dp of spacing converted to pixels for the current screen density.
            filmsRecView.addItemDecoration(SpacingItemDecoration(12f.dpToPx()))
            filmsRecView.adapter = savedContentsAdapter.withLoadStateHeaderAndFooter(
                header = ContentsLoadStateAdapter { savedContentsAdapter.retry() },
                footer = ContentsLoadStateAdapter { savedContentsAdapter.retry() }
            )
            filmsRefresh.setOnRefreshListener(SavedContentsRefreshListener(this@SavedContentsFragment))
            retryFilmsButton.setOnClickListener(SavedContentsRetryClickListener(this@SavedContentsFragment))
        }
        // Separate coroutines, so a suspension in one does not hold up the other. Both are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeSavedContent() }
        viewLifecycleOwner.lifecycleScope.launch { observeLoadStates() }
    }

    fun setUIState(state: UIState) {
        // Late calls from coroutines or listeners after onDestroyView do nothing instead of
        // crashing.
        val binding = _binding ?: return
        binding.progressFilms.isVisible = state == UIState.LOADING
        // Only SUCCESS shows the refresh layout; every other state hides it.
        binding.filmsRefresh.isVisible = state == UIState.SUCCESS
        binding.errorFilms.isVisible = state == UIState.ERROR || state == UIState.NO_INTERNET
        // Looked up by id rather than through the binding. If the layout has no such view, EMPTY
        // shows nothing.
        binding.root.findViewById<View>(R.id.history_empty)?.isVisible = state == UIState.EMPTY
        // ERROR keeps whatever message is already set; only NO_INTERNET overwrites it.
        if (state == UIState.NO_INTERNET)
            binding.filmsErrorMsg.text = getString(R.string.no_internet_connection)
    }

    fun showSnackbar(@StringRes message: Int) {
        val binding = _binding ?: return
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply {
            // The anchor is null when the fragment is detached or the activity has no bottomNav
            // view, and the snackbar then uses its default position.
            anchorView = activity?.findViewById(R.id.bottomNav)
            resetMargin(false)
        }.show()
    }
}
