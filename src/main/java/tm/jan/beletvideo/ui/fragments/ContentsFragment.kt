/*
 * Shows a paged, searchable list of contents for one category, with a row of genre or subgenre
 * chips that choose what FilmsViewModel loads. onCreate reads the chip lists, category id and
 * content type from the arguments. onViewCreated then picks a list or grid layout, builds the
 * chips, and wires search, the filter sheet, refresh and the no-network views; bindTabs attaches
 * the adapter to the view model's paging flow last. Scroll positions are kept per chip in
 * viewModel.lastPositions and restored once a refresh finishes while needScroll is set.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tm.jan.beletvideo.api.model.Genre
import tm.jan.beletvideo.api.model.SubGenre
import tm.jan.beletvideo.databinding.FragmentContentsBinding
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.sheets.FilterSheet
import tm.jan.beletvideo.ui.viewModel.FilmsViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration
import androidx.navigation.fragment.findNavController
import tm.jan.beletvideo.util.Utils
import tm.jan.beletvideo.extensions.dpToPx

@AndroidEntryPoint
class ContentsFragment : Hilt_ContentsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, so callbacks that may run late use _binding with safe calls.
     */
    var _binding: FragmentContentsBinding? = null
    val binding get() = _binding!!
    private val playerViewModel : PlayerViewModel by activityViewModels()
    val viewModel : FilmsViewModel by viewModels()
    /**
     * One-shot flag read by the load-state collector; chip changes set it again.
     */
    var needScroll = true
    var genres: List<Genre> = emptyList()
    var subGenres : List<SubGenre> = emptyList()
    var categoryId : Int = 0
    /**
     * Id of the selected chip; 0 means none yet, and onViewCreated replaces it with the first
     * chip's id.
     */
    var checkedChip : Int = 0
    var contentType : String = ""
    lateinit var contentsAdapter : ContentsAdapter
    /**
     * Pending debounced search, cancelled on every keystroke.
     */
    var searchJob : Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelableArrayList overload; older versions fall back
        // to the untyped one with the same keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            genres = arguments?.getParcelableArrayList("genres", Genre::class.java) ?: emptyList()
            subGenres = arguments?.getParcelableArrayList("SUB_GENRES", SubGenre::class.java) ?: emptyList()
        }else{
            genres = arguments?.getParcelableArrayList("genres") ?: emptyList()
            subGenres = arguments?.getParcelableArrayList("SUB_GENRES") ?: emptyList()
        }
        contentType = arguments?.getString("content_type") ?: ""
        // getInt yields 0 for a missing key, so the category id is 0 whether the key or the whole
        // bundle is absent.
        categoryId = arguments?.getInt("content_category_id") ?: 0
        arguments?.getInt("genreId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_contents, container, false
        )
        _binding = FragmentContentsBinding.bind(view)

        return binding.root
    }

    private fun setUpSearch() : SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            /**
             * Each change cancels the previous job, so only text left unchanged for 500 ms reaches
             * setSearchQuery; typing "abc" quickly sends just "abc", and null becomes an empty
             * string.
             */
            override fun onQueryTextChange(newText: String?): Boolean {
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(500)
                    viewModel.setSearchQuery(newText ?: "")
                }
                return false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textView = binding.searchView.findViewById<TextView>(R.id.search_src_text)

        // Add search icon to the EditText using setCompoundDrawablesWithIntrinsicBounds()
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
        textView.compoundDrawablePadding = 8f.dpToPx()

        binding.searchView.setOnQueryTextListener(setUpSearch())


        // A "video" type gets a vertical list with a TRENDING adapter and 10 dp top padding; every
        // other type gets a grid with 12 dp spacing and a MOVIE adapter.
        if (contentType == "video"){
            binding.filmsRecView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(false)
                itemAnimator = null
                setPadding(0, 10f.dpToPx(), 0 , 0)
            }
            contentsAdapter = ContentsAdapter(
                requireActivity(),
                ContentsAdapter.Companion.ViewMode.TRENDING,
            )
        }else{
            binding.filmsRecView.apply {
                layoutManager = Utils.getGridLayout(requireContext())
            }
            contentsAdapter = ContentsAdapter(
                requireActivity(),
                ContentsAdapter.Companion.ViewMode.MOVIE,
            )
            binding.filmsRecView.addItemDecoration(SpacingItemDecoration(12f.dpToPx()))
        }
        binding.appbarHome.visibility = View.VISIBLE
        // An open filter sheet is dismissed first, then a new one is shown with the current chip
        // id and category id.
        binding.filter.setOnClickListener {
            (parentFragmentManager.findFragmentByTag("FILTER_BOTTOM_SHEET") as? BottomSheetDialogFragment)?.dismiss()
            val bs = FilterSheet()
            bs.arguments = Bundle().apply {
                putInt("selectedGenreId", checkedChip)
                putInt("content_category_id", categoryId)
            }
            bs.show(requireActivity().supportFragmentManager, "FILTER_BOTTOM_SHEET")

        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Restore the saved scroll position of the selected chip once the list is loaded
                contentsAdapter.loadStateFlow.collect { loadState ->
                    if (needScroll && loadState.refresh is LoadState.NotLoading) {
                        // The key is the category id followed by the chip id as text; category 3
                        // with chip 12 gives "312".
                        val pos = categoryId.toString() + checkedChip
                        // An unknown key scrolls to 0. Clearing needScroll afterwards keeps later
                        // page loads from jumping back.
                        _binding?.filmsRecView?.scrollToPosition(viewModel.lastPositions[pos] ?: 0)
                        needScroll = false
                    }
                }
            }
        }

        // A grid scale above 1 adds side and top margins around the list and the collapsing
        // header.
        if (Utils.getGridScale(requireContext()) > 1){
            val mlp = binding.filmsRefresh.layoutParams as MarginLayoutParams
            mlp.topMargin = 16f.dpToPx()
            mlp.marginStart = 10f.dpToPx()
            mlp.marginEnd = 10f.dpToPx()
            binding.filmsRefresh.layoutParams = mlp
            (binding.collapsingHome.layoutParams as MarginLayoutParams).apply {
                marginStart = 4f.dpToPx()
                marginEnd = 4f.dpToPx()
            }.also { binding.collapsingHome.layoutParams = it }
        }
        // While the mini player shows, the list keeps a 60 dp bottom margin.
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner){
            if (it){
                (binding.filmsRecView.layoutParams as? CoordinatorLayout.LayoutParams)?.bottomMargin = 60f.dpToPx()
            }else{
                (binding.filmsRecView.layoutParams as? CoordinatorLayout.LayoutParams)?.bottomMargin = 0
            }

        }

        binding.homeChips.removeAllViews()
        // Categories 8 and 16 build chips from subGenres and show the filter button; the others
        // build them from genres.
        if (categoryId == 8 || categoryId == 16 ) {
            subGenres.forEach { genre ->
                val chip = layoutInflater.inflate(R.layout.single_home_chip, binding.homeChips, false) as Chip
                chip.id = genre.id
                chip.tag = genre.id.toString()
                chip.text = genre.title
                chip.isChecked = genre.id == checkedChip
                binding.homeChips.addView(chip)
            }
            binding.filter.visibility = View.VISIBLE
        } else {
            genres.forEach { genre ->
                val chip = layoutInflater.inflate(R.layout.single_home_chip, binding.homeChips, false) as Chip
                chip.id = genre.id
                chip.tag = genre.id.toString()
                chip.text = genre.title
                chip.isChecked = genre.id == checkedChip
                binding.homeChips.addView(chip)
            }
        }

        val childCount = binding.homeChips.childCount
        // If no chip was chosen and at least one chip exists, the first list entry is selected and
        // loaded. With an empty list, checkedChip stays 0 and nothing is requested here.
        if (checkedChip == 0 && childCount > 0) {
            checkedChip = if (categoryId == 8 || categoryId == 16) subGenres.firstOrNull()?.id ?: 0 else this.genres.firstOrNull()?.id ?: 0
            viewModel.onChipSelected(checkedChip)
        }

        // Posting waits until the chips are laid out, so chip.left has its real offset.
        binding.homeChips.post {
            // Get the position of the checked chip
            val checkedChipView = _binding?.homeChips?.children?.find { it.id == checkedChip }
            checkedChipView?.let { chip ->
                binding.homeBar.scrollTo(chip.left, 0)
            }
        }

        // This runs in the fragment's scope rather than the view's, so it outlives a single view
        // and stops only when the fragment is destroyed.
        lifecycleScope.launch {
            chipListenerCollection(this@ContentsFragment)
        }
        // An active filter highlights the filter button.
        viewLifecycleOwner.lifecycleScope.launch {
            collectFilterState(this@ContentsFragment)
        }

        // A key not seen before is stored as 0 and forces a scroll. A different chip with a stored
        // key also forces one. Re-checking the same chip does not, though onChipSelected still
        // runs.
        binding.homeChips.setOnCheckedChangeListener { _, checkedId ->
            val pos = categoryId.toString() + checkedId

            // Only ids from genres or subGenres scroll the chip bar; any other id skips the
            // scroll.
            if (checkedId in this.genres.map { it.id } || checkedId in this.subGenres.map { it.id }){
                val chip = binding.homeChips.findViewById<Chip>(checkedId)
                chip?.let { it ->
                    val left = it.left
                    binding.homeBar.smoothScrollTo(left, 0)
                }
            }

            if (pos !in viewModel.lastPositions.keys){
                viewModel.lastPositions[pos] = 0
                needScroll = true
            }else if (checkedChip != checkedId){
                needScroll = true
            }

            checkedChip = checkedId
            viewModel.onChipSelected(checkedChip)
        }

        // The network is checked once here; the retry button only switches the views back without
        // checking again.
        if (!NetworkHelper.isNetworkAvailable(requireContext())){
            switchViews(false)
            val noNetworkPic = requireContext().getDrawable(R.drawable.ic_no_wifi)
            binding.noInternet.noInternetImageView.setImageDrawable(noNetworkPic)
        }else{
            switchViews(true)
        }
        binding.filmsRefresh.setOnRefreshListener(ContentsRefreshListener(this))

        binding.noInternet.retryButton.setOnClickListener {
            switchViews(true)
        }

        binding.noInternet.downloadsButton.setOnClickListener {
            findNavController().navigate(R.id.downloadsFragment)
        }

        // After a language change the current chip is requested again, and the flag is cleared so
        // this happens only once.
        if (PreferenceHelper.getLangChange()){
            viewModel.onChipSelected(checkedChip)
            PreferenceHelper.putLangChange(false)
        }

        // The result key carries the category id, so only results for this category arrive. The
        // listener is bound to the view lifecycle on the manager the sheet is shown on.
        activity?.let { act ->
            act.supportFragmentManager.setFragmentResultListener("FILTER_RESULT_$categoryId", viewLifecycleOwner, ContentsFilterResultListener(this))
        }

        bindTabs()
    }

    /**
     * Needs contentsAdapter, which onViewCreated assigns before calling this.
     */
    private fun bindTabs() {
        val binding = _binding!!
        val viewModel = viewModel
        binding.filmsRecView.adapter = contentsAdapter
        val adapter = contentsAdapter

        binding.retryFilmsButton.setOnClickListener { adapter.retry() }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when the view model emits new
            // PagingData.
            viewModel.filmsDataFlow.collectLatest { adapter.submitData(it) }
        }
        // Drives the refresh spinner while a refresh loads, and shows the retry button only when a
        // refresh fails.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadState ->
                binding.filmsRefresh.isRefreshing = loadState.refresh is LoadState.Loading
                binding.retryFilmsButton.visibility =
                    if (loadState.refresh is LoadState.Error) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The list itself always stays visible; only the offline overlay and swipe refresh follow the
     * flag.
     */
    private fun switchViews(isNetworkAvailable : Boolean) {
        _binding?.noInternet?.root?.visibility= if (isNetworkAvailable) View.GONE else View.VISIBLE
        _binding?.filmsRefresh?.isEnabled = isNetworkAvailable
        _binding?.filmsRecView?.visibility = View.VISIBLE
    }

    /**
     * needScroll is cleared before the binding is dropped.
     */
    override fun onDestroyView() {
        needScroll = false
        _binding = null
        super.onDestroyView()
    }

    /**
     * The activity's search icon is hidden only while this fragment is resumed;
     * invalidateOptionsMenu rebuilds the menu to match.
     */
    override fun onPause() {
        (activity as? MainActivity)?.let { act ->
            act.forceHideSearchIc = false
            act.invalidateOptionsMenu() }
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.let { act ->
            act.forceHideSearchIc = true
            act.invalidateOptionsMenu()
        }
        // A new subscription refreshes the list once if the adapter exists; the flag is cleared
        // either way.
        if (PreferenceHelper.getNewSubscription()){
            if (::contentsAdapter.isInitialized) {
                contentsAdapter.refresh()
            }
            PreferenceHelper.setNewSubscription(false)
        }
    }
}
