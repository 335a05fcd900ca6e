/*
 * Turns an incoming link's path and query into intent extras that say what to open. Checks run in
 * a fixed order, and only the first path marker found adds extras.
 */
package tm.jan.beletvideo.helpers

import android.content.Intent
import android.net.Uri

object IntentHelper {
    /**
     * Returns the same intent with extras added, or unchanged for a null path or a path with no
     * marker. Markers match anywhere in the path, so a path with both /channel and /live counts as
     * a channel.
     */
    fun resolveType(
        intent: Intent,
        uri: Uri
    ): Intent {
        var intentInstance = intent
        when {
            uri.path?.contains("/channel") == true -> {
                intentInstance = intentInstance.putExtra(
                    "channelId",
                    uri.path?.let { Regex("channel" + "/(.*?)(/|\$)").find(it)?.groupValues?.get(1) })
            }
            uri.path?.contains("/playlist") == true -> {
                intentInstance = intentInstance.putExtra("playlistId", uri.getQueryParameter("list"))
            }
            // A /watch link without a query skips this branch and falls through to the later
            // checks.
            uri.path?.contains("/watch") == true && uri.query != null -> {
                val videoIdArg = uri.getQueryParameter("v")
                val streamIdArg = uri.getQueryParameter("l")
                val sourceListArg = uri.getQueryParameter("source")
                val contentId = uri.getQueryParameter("f")
                val contentType = uri.getQueryParameter("type")
                val seasonIdArg = uri.getQueryParameter("seasonId")
                val episodeIdArg = uri.getQueryParameter("episodeId")
                // A video id wins over a content id, which wins over a stream id, so ?v=a&f=b sets
                // only videoId a.
                when {
                    !videoIdArg.isNullOrBlank() -> {
                        intentInstance.putExtra("videoId", videoIdArg)
                        intentInstance = intentInstance.putExtra("sourceList", sourceListArg)
                    }
                    !contentId.isNullOrBlank() -> {
                        intentInstance.putExtra("contentId", contentId)
                        intentInstance.putExtra("content_type", contentType)
                        if (!episodeIdArg.isNullOrBlank()) intentInstance = intentInstance.putExtra("episodeId", episodeIdArg)
                    }
                    !streamIdArg.isNullOrBlank() -> {
                        intentInstance = intentInstance.putExtra("streamId", streamIdArg)
                    }
                }
            }
            uri.path?.contains("/register/qrCode") == true -> {
                intentInstance = intentInstance.putExtra("qrCodeSignIn",
                    uri.path?.let { Regex("qrCode" + "/(.*?)(/|\$)").find(it)?.groupValues?.get(1) })
            }
            uri.path?.contains("/subscriptions/requests") == true -> {
                intentInstance = intentInstance.putExtra("qr_payment",
                    uri.toString())
            }
            uri.path?.contains("/results") == true && uri.query != null -> {
                val queryString: String? = uri.getQueryParameter("search_query")
                intentInstance = intentInstance.putExtra("query", queryString)
            }
            uri.path?.contains("/live") == true -> {
                val intentId = uri.path?.let { Regex("live" + "/(.*?)(/|\$)").find(it)?.groupValues?.get(1) }
                intentInstance = intentInstance.putExtra("eventId", intentId)
            }
        }
        return intentInstance
    }
}
