/*
 * Serializable actor record; every field is required, so decoding fails when any is missing.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Actor(val actorId: String,
                 val name: String,
                 val thumbnail: String,
                 val actorType: String)
