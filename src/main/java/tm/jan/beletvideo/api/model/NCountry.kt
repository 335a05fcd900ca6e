/*
 * Serializable wrapper whose required countries key decodes into a list of Country entries.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NCountry(
    val countries: List<Country>
)
