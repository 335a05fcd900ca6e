package tm.jan.beletvideo.util

import androidx.annotation.StringRes

/**
 * What a use case reports with its [Resource]: an internal code, a server or exception text, a
 * string resource to show when there is no text, and the HTTP status when it matters (202, 429).
 */
data class ResponseMessage(
    val code: Int = 0,
    val message: String? = null,
    @StringRes val statusMessage: Int? = null,
    val statusCode: Int? = null
)
