package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * The session token from signIn together with the code the user received.
 */
@Serializable
data class CheckBody(
    val token: String,
    val code: String
)
