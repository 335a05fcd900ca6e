/*
 * Turns the screen's chip selection, filter choices and search text into one paged content stream
 * for a category restored from saved state. Each input is a state flow, and filmsDataFlow combines
 * them, drops repeated combinations and, for each new one, starts a repository query that cancels
 * the previous one. onChipSelected clears the filter before storing the new chip ids, so a new
 * chip starts from the default filter. The result is cached in viewModelScope, so collectors share
 * one paging stream.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import tm.jan.beletvideo.api.model.FilteredContent
import tm.jan.beletvideo.datasource.VideoRepository

class FilmsViewModel(
    val savedStateHandle: SavedStateHandle,
    private val repository: VideoRepository
) : ViewModel() {

    /**
     * A missing category id becomes 0, which matches none of the special categories checked below
     * (8, 16, 17).
     */
    private val categoryId: Int = savedStateHandle["content_category_id"] ?: 0
    private val type: String = savedStateHandle["content_type"] ?: ""

    /**
     * Starts from the filter stored in saved state under "filter", or from a default FilterUiState
     * when none is stored.
     */
    val _filterState = MutableStateFlow(
        savedStateHandle.get<FilterUiState>("filter") ?: FilterUiState()
    )
    val filterState: StateFlow<FilterUiState> = _filterState

    private val _selectedGenreId = MutableStateFlow(0)

    private val _selectedSubgenreId = MutableStateFlow(0)

    private val _searchQuery = MutableStateFlow("")

    /**
     * The list position last shown per category and chip, keyed by category id followed by chip
     * id ("812" for category 8, chip 12).
     */
    val lastPositions = HashMap<String, Int>()

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun onChipSelected(chipId: Int) {
        // In these categories the chips select a subgenre instead of a genre
        val isSubgenreContext = categoryId == 8 || categoryId == 16
        val newGenreId = if (isSubgenreContext) 0 else chipId
        val newSubgenreId = if (isSubgenreContext) chipId else 0

        // Selecting the chip that is already active returns here, so the current filter is not
        // cleared.
        if (_selectedGenreId.value == newGenreId && _selectedSubgenreId.value == newSubgenreId) return
        // Each of these three assignments can trigger the combined flow on its own;
        // transformLatest cancels queries started from the in-between states.
        _filterState.value = FilterUiState()
        _selectedGenreId.value = newGenreId
        _selectedSubgenreId.value = newSubgenreId
    }

    /**
     * True only when no genre, quality or country is chosen and neither a year range nor a sort is
     * set.
     */
    private fun FilterUiState.isDefault(): Boolean =
        genres.isEmpty() &&
                quality.isEmpty() &&
                countries.isEmpty() &&
                yearRange == null &&
                sort == null

    /**
     * As a data class it compares by value, and the ArrayList compares element by element, so
     * distinctUntilChanged can detect repeats.
     */
    data class QueryKey(
        val isDefault: Boolean,
        val countryCodes: ArrayList<String>
    )

    private val filterKeyFlow = filterState
        .map { f ->
            QueryKey(
                countryCodes = ArrayList(f.countries.mapNotNull { it.countryCode }),
                isDefault = f.isDefault()
            )
        }
        .distinctUntilChanged()

    /**
     * Emits once every input has a value, which these state flows always have, and again on any
     * change; the nested Pair and Triple compare structurally.
     */
    val filmsDataFlow = combine(
        filterKeyFlow,
        filterState,
        _selectedGenreId,
        _selectedSubgenreId,
        _searchQuery
    ) { queryKey, filter, genreId, subgenreId, searchQuery ->
        Triple(queryKey, filter, Pair(genreId, subgenreId)) to searchQuery
    }
        .distinctUntilChanged()
        .transformLatest { (data, searchQuery) ->
            val (queryKey, filter, chipIds) = data
            val (genreId, subgenreId) = chipIds

            // The search text is trimmed, so "  " becomes null and " war " becomes "war".
            val normalizedQuery = searchQuery.trim().ifEmpty { null }

            val isVideo = type == "video"
            val hasSubgenreSelected = categoryId == 8 || categoryId == 16
            val isSpecialVideo = isVideo && hasSubgenreSelected

            val countryCodes = queryKey.countryCodes

            // In categories 16 and 17 a missing sort becomes "latest"; elsewhere it stays null.
            val sort = if ((categoryId == 16 || categoryId == 17) && filter.sort?.id == null) {
                "latest"
            } else {
                filter.sort?.id
            }

            // Branch order matters. Video content in categories 8 or 16 queries by subgenre only,
            // and other video content by genre only. Both use only the country codes and sort from
            // the filter. Non-video content uses the chip genre while the filter is default, and
            // the full filter otherwise.
            val result = when {
                isSpecialVideo -> {
                    repository.getContents(
                        id = categoryId,
                        type = type,
                        genreId = 0,
                        subgenreId = subgenreId,
                        countryCodes = countryCodes,
                        sort = sort,
                        searchTerm = normalizedQuery
                    )
                }

                isVideo -> {
                    repository.getContents(
                        id = categoryId,
                        type = type,
                        genreId = genreId,
                        subgenreId = 0,
                        countryCodes = countryCodes,
                        sort = sort,
                        searchTerm = normalizedQuery
                    )
                }

                filter.isDefault() -> {
                    repository.getContents(
                        id = categoryId,
                        type = type,
                        genreId = genreId,
                        subgenreId = 0,
                        countryCodes = countryCodes,
                        sort = sort,
                        searchTerm = normalizedQuery
                    )
                }

                else -> {
                    // A year of 0 is passed as null. The chip genre id and the "latest" default
                    // are not used here; sortBy comes straight from the filter.
                    val filteredContent = FilteredContent(
                        categoryId = categoryId,
                        genreIds = filter.genres.map { it.id },
                        qualities = filter.quality.mapNotNull { it.title },
                        productionCountries = filter.countries.mapNotNull { it.countryCode },
                        startYear = filter.yearRange?.start?.takeIf { it != 0 },
                        endYear = filter.yearRange?.end?.takeIf { it != 0 },
                        sortBy = filter.sort?.id,
                        searchStr = normalizedQuery
                    )
                    repository.getFilteredContents(filteredContent)
                }
            }
            // Forwards the repository's stream until a newer input combination cancels this block.
            emitAll(result)
        }.cachedIn(viewModelScope)
}
