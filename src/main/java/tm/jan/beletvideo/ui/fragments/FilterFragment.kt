/*
 * Lets the user edit a set of list filters (countries, quality, genres, sort order and year range)
 * and send the result back to the screen that opened it. onCreate fills the view model's state and
 * the local genre list, category id and content type from the navigation arguments. The view then
 * collects the view model's filterState flow and rewrites every summary label and country chip on
 * each emission. Click handlers open FilterItemSheet pickers or a range-slider dialog and write
 * the choices into the view model's mutable state, which triggers that collector again. Save sends
 * the current state as a fragment result keyed by category id and pops the back stack.
 */
package tm.jan.beletvideo.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tm.jan.beletvideo.api.model.Genre
import tm.jan.beletvideo.databinding.FragmentFilterBinding
import tm.jan.beletvideo.databinding.RangeSliderBinding
import tm.jan.beletvideo.ui.sheets.FilterItemSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetMultiItem
import tm.jan.beletvideo.ui.viewModel.FilterUiState
import tm.jan.beletvideo.ui.viewModel.FilterViewModel
import tm.jan.beletvideo.ui.viewModel.YearRange

@AndroidEntryPoint
class FilterFragment : Hilt_FilterFragment() {
    /**
     * Backing reference for the view binding. It is set in onCreateView and cleared in
     * onDestroyView, so the fragment does not keep views past their lifetime.
     */
    private var _binding: FragmentFilterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. That is why the collector below
     * runs on viewLifecycleOwner and not on the fragment's own lifecycle.
     */
    private val binding get() = _binding!!
    val viewModel: FilterViewModel by viewModels()
    /**
     * Full genre list from the arguments. It is used to build the genre picker and to spot the
     * case where every genre is chosen.
     */
    private var genres = listOf<Genre>()
    private var categoryId = 0
    /**
     * Compared against "video" to decide which rows are visible, the default sort label and the
     * sort options. Any other value gets the full set.
     */
    private var contentType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: FilterFragmentArgs by navArgs()
        // The filter state is seeded from the navigation arguments when this fragment is first
        // created.
        if (savedInstanceState == null) {
            viewModel._filterState.value = args.filterState
        }
        // These plain fields are read from the arguments on every onCreate, including after
        // recreation, unlike the filter state above.
        genres = args.genres.toList()
        categoryId = args.categoryId
        contentType = args.contentType
        // Starts loading countries. The country picker later reads them from
        // availableCountries.value at click time.
        viewModel.loadCountries()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilterBinding.bind(inflater.inflate(R.layout.fragment_filter, container, false))
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // For "video" content only the country and sort rows are shown, and year, quality and
            // genre are hidden. Every other content type shows all five rows.
            if (contentType == "video") {
                countryLinear.isVisible = true
                sortLinear.isVisible = true
                yearLinear.isVisible = false
                qualityLinear.isVisible = false
                genreLinear.isVisible = false
            } else {
                countryLinear.isVisible = true
                sortLinear.isVisible = true
                yearLinear.isVisible = true
                qualityLinear.isVisible = true
                genreLinear.isVisible = true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both inner collectors when the view drops below STARTED
            // and restarts them on return. The labels then redraw from the latest state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.filterState.collect {
                        with(binding) {
                            // Shows "all" when nothing is chosen and also when the number of
                            // chosen genres equals the size of the full list. For example, with 5
                            // genres, choosing all 5 shows "all", while choosing 2 shows their two
                            // titles joined by a comma.
                            genre.text = if (it.genres.isNotEmpty() && it.genres.size != genres.size) {
                                it.genres.joinToString(", ") { item -> item.title }
                            } else {
                                getString(R.string.all)
                            }
                            quality.text = it.quality.takeIf { list -> list.isNotEmpty() }?.joinToString(", ") { item -> item.title.toString() } ?: getString(R.string.not_selected)
                            country.text = it.countries.takeIf { list -> list.isNotEmpty() }?.joinToString(", ") { item -> item.nameEn.toString() } ?: getString(R.string.not_selected)
                            sortYear.text = it.yearRange?.let { year -> getString(R.string.year_range_from_to, year.start, year.end) }
                                ?: getString(R.string.not_selected)
                            // With no sort chosen, the label falls back to a default that depends
                            // on content type and category. For "video" with category 16 or 17 it
                            // shows the latest-first label. Other "video" categories show not
                            // selected, and every other content type shows recently added.
                            sort.text = it.sort?.title ?: getString(
                                when {
                                    contentType == "video" && (categoryId == 16 || categoryId == 17) -> {
                                        R.string.sort_videos_latest
                                    }
                                    contentType == "video" -> {
                                        R.string.not_selected
                                    }
                                    else -> {
                                        R.string.sort_videos_recently_added
                                    }
                                }
                            )

                            if (contentType == "video") {
                                val selectedCountries = it.countries.map {country -> BottomSheetMultiItem(country.countryCode ?: "", country.nameEn) }
                                // The chip group is rebuilt from scratch on every emission.
                                // Clearing it first keeps chips from piling up across emissions.
                                selectedCountriesChipGroup.removeAllViews()
                                selectedCountriesScroll.isVisible = selectedCountries.isNotEmpty()
                                divTop.isVisible = selectedCountries.isNotEmpty()
                                divBot.isVisible = selectedCountries.isNotEmpty()
                                countryFilterTitle.text = getString(
                                    if (selectedCountries.isNotEmpty()) R.string.selected_countries
                                    else R.string.select_countries
                                )
                                selectedCountries.forEach { item->
                                    val chip = Chip(requireContext())
                                    chip.apply {
                                        text = item.title
                                        isCloseIconVisible = true
                                        setChipBackgroundColorResource(R.color.elevated_chip_background_color)
                                        setTextAppearance(R.style.Body2TextStyle)

                                        // Removes every country whose code matches the chip's id
                                        // and stores the result with setCountries. The next
                                        // emission then redraws the chips without it.
                                        setOnCloseIconClickListener {
                                            val itemId = item.id
                                            val newList = viewModel._filterState.value.countries.toMutableList().apply {
                                                removeAll{country -> country.countryCode == itemId }
                                            }
                                            viewModel.setCountries(newList)
                                        }
                                    }
                                    selectedCountriesChipGroup.addView(chip)
                                }
                            }
                        }
                    }
                }
                launch {
                    // The available countries are only collected, nothing is shown from them here
                    viewModel.availableCountries.collect { }
                }
            }
        }

        binding.apply {
            countryLinear.setOnClickListener{
                // The picker lists the loaded countries and preselects the current ones, mapped to
                // BottomSheetMultiItem by country code. The callback maps the chosen items back
                // with toCountry before storing them.
                FilterItemSheet(
                    getString(R.string.select_countries),
                    ArrayList(viewModel.availableCountries.value),
                    false,
                    viewModel._filterState.value.countries.map { country -> BottomSheetMultiItem(country.countryCode ?: "", country.nameEn) }
                ) { selectedItems ->
                    viewModel.setCountries(selectedItems.map { item -> item.toCountry() })
                }.show(parentFragmentManager, "Select Countries")
            }

            qualityLinear.setOnClickListener {
                // Quality options are a fixed list. The stored quality list is passed in unchanged
                // as the current selection, and the picker's result is stored back unchanged.
                FilterItemSheet(
                    "Select Qualities",
                    arrayListOf(
                        BottomSheetMultiItem("1", "8K"),
                        BottomSheetMultiItem("2", "4K"),
                        BottomSheetMultiItem("3", "2K"),
                        BottomSheetMultiItem("4", "1080p"),
                        BottomSheetMultiItem("5", "720p"),
                        BottomSheetMultiItem("6", "480p"),
                        BottomSheetMultiItem("7", "360p"),
                        BottomSheetMultiItem("8", "240p"),
                        BottomSheetMultiItem("9", "144p"),
                    ),
                    false,
                    viewModel._filterState.value.quality
                ) {
                    viewModel._filterState.update { filterState ->
                        filterState.copy(quality = it)
                    }
                }.show(parentFragmentManager, "Select Qualities")
            }
            genreLinear.setOnClickListener {
                // Genres with id 0 are left out of the picker. Ids travel as strings inside
                // BottomSheetMultiItem and are turned back with toGenre.
                FilterItemSheet(
                    "Select Genres",
                    ArrayList(genres.filter { it.id != 0 }.map { BottomSheetMultiItem(it.id.toString(), it.title) }),
                    false,
                    viewModel._filterState.value.genres.map { BottomSheetMultiItem(it.id.toString(), it.title) }
                ) {
                    viewModel._filterState.update { filterState ->
                        filterState.copy(genres = it.map { item -> item.toGenre() })
                    }
                }.show(parentFragmentManager, "Select Genres")
            }
            sortLinear.setOnClickListener {
                // Index 0 is recently added, 1 latest, 2 oldest and 3 popular. "video" content
                // leaves out index 0, so its option list starts at "latest".
                val title = listOf(getString(R.string.sort_videos_recently_added), getString(R.string.sort_videos_latest), getString(R.string.sort_videos_oldest), getString(R.string.videos_popular))
                val items = if (contentType == "video") {
                    arrayListOf(
                        BottomSheetMultiItem("latest", title[1]),
                        BottomSheetMultiItem("oldest", title[2]),
                        BottomSheetMultiItem("popular", title[3]))
                } else {
                    arrayListOf(
                        BottomSheetMultiItem("uploaded", title[0]),
                        BottomSheetMultiItem("latest", title[1]),
                        BottomSheetMultiItem("oldest", title[2]),
                        BottomSheetMultiItem("popular", title[3]))
                }
                // If no sort is stored, the first option is preselected, except for "video"
                // categories other than 16 and 17, which open with nothing selected. For example,
                // video category 16 preselects "latest" and non-video content preselects
                // "uploaded". This matches the label fallback in the collector.
                val selectedItem = if (contentType == "video") {
                    if (categoryId == 16 || categoryId == 17) {viewModel.getSortItem().ifEmpty {
                        listOf(items[0])
                    }} else {viewModel.getSortItem()}
                } else {
                    viewModel.getSortItem().ifEmpty {
                        listOf(items[0])
                    }
                }
                // Only the first returned item is kept as the sort. An empty result stores null,
                // so the label goes back to its default.
                FilterItemSheet("Sort", items, true, selectedItem) {
                    viewModel._filterState.update { filterState ->
                        filterState.copy(sort = it.firstOrNull())
                    }
                }.show(parentFragmentManager, "SortSheet")
            }
            yearLinear.setOnClickListener{
                // The slider opens at 1900 to 2025 each time. Save truncates both thumb values to
                // Int and stores them as the year range, and Cancel leaves the state unchanged.
                val yearSlider = RangeSliderBinding.bind(layoutInflater.inflate(R.layout.range_slider, null, false))
                yearSlider.slider.values = listOf(1900f, 2025f)
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.select_years)
                    setView(yearSlider.rootView)
                    setPositiveButton(R.string.save) { _, _ ->
                        viewModel._filterState.update { filterState ->
                            filterState.copy(yearRange = YearRange(yearSlider.slider.values[0].toInt(), yearSlider.slider.values[1].toInt()))
                        }
                    }
                    setNegativeButton(R.string.cancel, null)
                }.show()
            }
            reset.setOnClickListener {
                // Replaces the whole state with a default FilterUiState. The collector then
                // redraws every label and clears the chips.
                viewModel._filterState.value = FilterUiState()
            }
            save.setOnClickListener {
                // Reads the public flow's current value, so the state sent matches what the labels
                // show.
                val filterState = viewModel.filterState.value

                // The key includes the category id, so only a listener registered for the same
                // category receives it. The result is set on the activity's fragment manager, so
                // the listener must be registered there, and the filter screen is then popped.
                activity?.supportFragmentManager?.setFragmentResult("FILTER_RESULT_$categoryId", bundleOf("filter" to filterState))
                parentFragmentManager.popBackStack()
            }
        }
    }
}
