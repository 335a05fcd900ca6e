/*
 * Serializable page of channels plus a next-page number; missing fields decode as an empty list
 * and zero.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Subscriptions(
    val content:List<Channel>? = listOf(),
    val nextPage:Int? = 0)
