/*
 * Serializable access token holder; the token is null when it is absent from the input.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessToken(
    val accessToken: String? = null
)
