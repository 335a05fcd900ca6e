package tm.jan.beletvideo.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A production country; countryCode is what content filters send.
 */
@Serializable
@Parcelize
data class Country(
    val countryCode: String? = null,
    val nameEn: String? = null
) : Parcelable
