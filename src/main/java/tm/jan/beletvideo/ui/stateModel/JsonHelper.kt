/*
 * Shared Json instance that skips unknown input keys instead of failing to decode.
 */
package tm.jan.beletvideo.ui.stateModel

import kotlinx.serialization.json.Json

object JsonHelper {
    val json = Json {
        ignoreUnknownKeys = true
    }
}
