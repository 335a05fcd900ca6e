/*
 * Handles a URL passed back as a fragment result. A link to the video already playing seeks the
 * player to its "t" time, and a link with no recognised YouTube id goes to Utils.openLinkFromHref.
 * A YouTube link to a different video matches no branch and is ignored.
 */
package tm.jan.beletvideo.ui.fragments

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import tm.jan.beletvideo.util.Utils
import kotlin.time.Duration
import kotlin.time.DurationUnit

class PlayerUrlResultListener(val fragment: PlayerFragment) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String, bundle: Bundle
    ) {
        run runFunc@{
            val url = bundle.getString("url") ?: return@runFunc
            val httpUrl = url.toHttpUrlOrNull()
            // Video id from the "v" query of youtube.com or the last path segment of youtu.be
            val id = when (httpUrl?.host) {
                "www.youtube.com" -> httpUrl?.queryParameter("v")
                "youtu.be" -> httpUrl?.pathSegments?.lastOrNull()
                else -> null
            }
            when {
                // Any other host, including youtube.com without the www prefix, or an empty id
                // ends up here.
                id.isNullOrEmpty() -> {
                    Utils.openLinkFromHref(fragment.requireContext(), url)
                }

                id == fragment.videoId -> {
                    // The "t" value is read as plain seconds first, then as a Kotlin Duration
                    // string. For example, "90" and "PT1M30S" both give 90 and seek to 90000 ms.
                    // Values that parse neither way skip the seek.
                    Uri.parse(url).getQueryParameter("t")?.let {
                        val start = it.toLongOrNull()
                        if (start != null) return@let start

                        Duration.parseOrNull(it)?.toLong(DurationUnit.SECONDS)
                    }?.let { start ->
                        fragment.exoPlayer.seekTo(start * 1000)
                    }
                }
            }
        }
    }
}
