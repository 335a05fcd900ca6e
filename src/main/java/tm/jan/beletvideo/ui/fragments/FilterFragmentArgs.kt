/*
 * Rebuilds a filter screen's navigation arguments from an Android Bundle and holds them as a
 * NavArgs value. fromBundle needs filterState, genres and contentType, and throws
 * IllegalArgumentException if any key is absent or holds null. categoryId and genreId fall back to
 * 0. equals, hashCode and toString are written by hand so that the genres array is compared,
 * hashed and printed by its elements rather than by reference.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import tm.jan.beletvideo.api.model.Genre
import tm.jan.beletvideo.ui.viewModel.FilterUiState

data class FilterFragmentArgs(
    val filterState: FilterUiState,
    val genres: Array<Genre>,
    val contentType: String,
    val categoryId: Int = 0,
    val genreId: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            // Parcelable values such as Genre must be unmarshalled with a class loader that can
            // see this app's classes.
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            
            // An absent key gives 0, the same as the constructor default, so omitting it is
            // allowed.
            val categoryId: Int = if (bundle.containsKey("categoryId")) {
                bundle.getInt("categoryId")
            } else {
                0
            }
            
            if (!bundle.containsKey("filterState")) {
                throw IllegalArgumentException("Required argument \"filterState\" is missing and does not have an android:defaultValue")
            }
            
            // Fails with UnsupportedOperationException when FilterUiState is neither Parcelable
            // nor Serializable, before any cast is tried.
            if (!Parcelable::class.java.isAssignableFrom(FilterUiState::class.java) && 
                !Serializable::class.java.isAssignableFrom(FilterUiState::class.java)) {
                throw UnsupportedOperationException("${FilterUiState::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            
            // A present key holding null fails requireNotNull, and a value of another type throws
            // ClassCastException.
            val filterState: FilterUiState = requireNotNull(
                bundle.get("filterState") as FilterUiState?
            ) { "Argument \"filterState\" is marked as non-null but was passed a null value." }
            
            if (!bundle.containsKey("genres")) {
                throw IllegalArgumentException("Required argument \"genres\" is missing and does not have an android:defaultValue")
            }
            
            // Each Parcelable is cast to Genre and copied into a new typed array, so an empty
            // stored array yields empty genres.
            val genres: Array<Genre> = requireNotNull(
                bundle.getParcelableArray("genres")?.map { it as Genre }?.toTypedArray()
            ) { "Argument \"genres\" is marked as non-null but was passed a null value." }
            
            val genreId: Int = if (bundle.containsKey("genreId")) {
                bundle.getInt("genreId")
            } else {
                0
            }
            
            if (!bundle.containsKey("contentType")) {
                throw IllegalArgumentException("Required argument \"contentType\" is missing and does not have an android:defaultValue")
            }
            
            // getString also returns null when the stored value is not a String, so that case
            // fails here too.
            val contentType: String = requireNotNull(bundle.getString("contentType")) { "Argument \"contentType\" is marked as non-null but was passed a null value." }
            
            return FilterFragmentArgs(filterState, genres, contentType, categoryId, genreId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterFragmentArgs) return false

        if (filterState != other.filterState) return false
        if (!genres.contentEquals(other.genres)) return false
        if (contentType != other.contentType) return false
        if (categoryId != other.categoryId) return false
        if (genreId != other.genreId) return false

        return true
    }

    /**
     * With categoryId 2 and genreId 5 after a running result r, the last steps give 31 * (31 * r +
     * 2) + 5.
     */
    override fun hashCode(): Int {
        var result = filterState.hashCode()
        result = 31 * result + genres.contentHashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + categoryId
        result = 31 * result + genreId
        return result
    }

    override fun toString(): String {
        return "FilterFragmentArgs(filterState=$filterState, genres=${genres.contentToString()}, contentType=$contentType, categoryId=$categoryId, genreId=$genreId)"
    }
}
