/*
 * Serializable, parcelable genre record with optional subgenres; defaults let absent JSON keys
 * decode.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Genre(
    val id: Int = 0,
    val title: String = "",
    val subGenres: List<SubGenre>? = null
) : Parcelable
