/*
 * Keeps the filter selections in a StateFlow and loads selectable countries from the service for a
 * bottom sheet. setCountries replaces the chosen countries by copying the current state.
 * loadCountries fetches countries off the main thread, converts them into bottom-sheet items and
 * publishes them. A separate loading flag is raised for the whole request.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Country
import tm.jan.beletvideo.ui.stateModel.BottomSheetMultiItem

class FilterViewModel(
    private val beletService: BeletService,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val _filterState: MutableStateFlow<FilterUiState> = MutableStateFlow(FilterUiState())
    val filterState: StateFlow<FilterUiState> = _filterState.asStateFlow()

    /**
     * Read once when the ViewModel is built. It is null if the saved state has no "content_type"
     * entry.
     */
    private val contentType: String? = savedStateHandle.get("content_type")

    private val _availableCountries = MutableStateFlow<List<BottomSheetMultiItem>>(emptyList())
    val availableCountries: StateFlow<List<BottomSheetMultiItem>> = _availableCountries.asStateFlow()

    private val _isLoadingCountries = MutableStateFlow(false)
    val isLoadingCountries: StateFlow<Boolean> = _isLoadingCountries.asStateFlow()

    fun getSortItem(): List<BottomSheetMultiItem> {
        // With sort null the result is an empty list. Otherwise it is a one-element list, so
        // callers can treat the sort as a multi-select selection.
        return _filterState.value.sort?.let { listOf(it) } ?: emptyList()
    }

    fun setCountries(countries: List<Country>) {
        // update applies the copy atomically, so a concurrent change to another field is not lost.
        _filterState.update {
            it.copy(countries = countries)
        }
    }

    fun loadCountries() {
        viewModelScope.launch {
            _isLoadingCountries.value = true
            try {
                val countryResponse = withContext(Dispatchers.IO) {
                    // Asks the service for 15 countries.
                    beletService.getCountries(limit = 15)
                }

                _availableCountries.value = countryResponse.countries.map { country ->
                    BottomSheetMultiItem(id = country.countryCode ?: "", title = country.nameEn)
                }

            } catch (e: Exception) {
                // On failure the previously published countries stay as they were and the error is
                // only logged.
                Timber.tag("FilterViewModel").e("Failed to load countries: $e")
            } finally {
                // Runs on success and on failure, so the loading flag never stays stuck at true.
                _isLoadingCountries.value = false
            }
        }
    }
}
