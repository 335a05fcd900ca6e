package tm.jan.beletvideo.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A live TV channel of the grid. isFree, isPaid, isPremium and price decide how it may be opened.
 */
@Serializable
@Parcelize
data class TVChannel(
    val id: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val isFree: Boolean? = null,
    val isPaid: Boolean? = null,
    val isPremium: Boolean? = null,
    val price: Int? = null
) : Parcelable
