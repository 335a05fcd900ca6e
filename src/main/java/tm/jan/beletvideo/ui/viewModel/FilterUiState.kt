/*
 * Holds the user's chosen filter values (quality items, genres, countries, an optional sort and an
 * optional year range) and copies them into and out of a Parcel by hand. createFromParcel must
 * read fields in the same order writeToParcel writes them: quality count and items, genre count
 * and parcelables, country count and parcelables, then a 0/1 flag before sort and before
 * yearRange. Changing the order or encoding on one side without the other corrupts every field
 * after the change.
 */
package tm.jan.beletvideo.ui.viewModel

import android.os.Parcel
import android.os.Parcelable

import tm.jan.beletvideo.api.model.Country
import tm.jan.beletvideo.api.model.Genre
import tm.jan.beletvideo.ui.stateModel.BottomSheetMultiItem

data class FilterUiState(
    val quality: List<BottomSheetMultiItem> = emptyList(),
    val genres: List<Genre> = emptyList(),
    val countries: List<Country> = emptyList(),
    val sort: BottomSheetMultiItem? = null,
    val yearRange: YearRange? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // quality
            writeInt(quality.size)
            // Items are written without a class name, so the reader reads their two strings
            // directly rather than through readParcelable.
            quality.forEach { it.writeToParcel(this, flags) }


            // genres
            writeInt(genres.size)
            // writeParcelable stores each genre's class name, which is why the reader uses
            // readParcelable with this class's loader.
            genres.forEach { writeParcelable(it, flags) }


            // countries
            writeInt(countries.size)
            countries.forEach { writeParcelable(it, flags) }


            // sort
            if (sort == null) {
                // A 0 flag tells the reader to skip the sort body and produce null.
                writeInt(0)
            } else {
                writeInt(1)
                // Written without a class name, so this must stay in step with the two readString
                // calls in createFromParcel.
                sort.writeToParcel(this, flags)
            }


            // yearRange
            if (yearRange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The YearRange body is written directly, and createFromParcel reads it back
                // through YearRange.CREATOR rather than readParcelable.
                yearRange.writeToParcel(this, flags)
            }

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterUiState> = object : Parcelable.Creator<FilterUiState> {
            override fun createFromParcel(parcel: Parcel): FilterUiState = with(parcel) {
                val qualityListSize = readInt()
                val quality = mutableListOf<BottomSheetMultiItem>()
                repeat(qualityListSize) {
                    // Assumes each item was written as exactly two strings. The strings are passed
                    // to the constructor in the order they were written.
                    quality.add(BottomSheetMultiItem(readString(), readString()))
                }


                val genreListSize = readInt()
                val genres = mutableListOf<Genre>()
                repeat(genreListSize) {
                    // The `!!` throws if the Parcel holds a null entry here.
                    genres.add(parcel.readParcelable(FilterUiState::class.java.classLoader)!!)
                }


                val countriesListSize = readInt()
                val countries = mutableListOf<Country>()
                repeat(countriesListSize) {
                    countries.add(parcel.readParcelable(FilterUiState::class.java.classLoader)!!)
                }


                val sortExists = readInt()
                // Only 0 means absent, so any other flag value is read as a sort being present.
                val sort = if (sortExists == 0) {
                    null
                } else {
                    BottomSheetMultiItem(readString(), readString())
                }


                val yearRangeExists = readInt()
                val yearRange = if (yearRangeExists == 0) {
                    null
                } else {
                    YearRange.CREATOR.createFromParcel(parcel)
                }


                // The mutable lists built above are handed over typed as read-only List.
                FilterUiState(quality, genres, countries, sort, yearRange)
            }

            override fun newArray(size: Int): Array<FilterUiState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
