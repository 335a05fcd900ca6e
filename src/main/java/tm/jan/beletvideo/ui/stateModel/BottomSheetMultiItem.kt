/*
 * Parcelable id and title pair for multi-select sheets that converts to a country or a genre, with
 * a null title becoming an empty string.
 */
package tm.jan.beletvideo.ui.stateModel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import tm.jan.beletvideo.api.model.Country
import tm.jan.beletvideo.api.model.Genre

@Parcelize
data class BottomSheetMultiItem(
    val id: String?,
    val title: String?
) : Parcelable {
    fun toCountry() = Country(nameEn = title ?: "", countryCode = id)
    /**
     * A null id gives 0, but a non-numeric id throws NumberFormatException.
     */
    fun toGenre() = Genre(title = title ?: "", id = id?.toInt() ?: 0)
    override fun toString() = "BottomSheetMultiItem(id=$id, title=$title)"
}
