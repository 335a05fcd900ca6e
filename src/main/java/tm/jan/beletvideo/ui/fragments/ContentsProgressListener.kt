/*
 * Passes a CacheWriter's progress on to the ProgressiveDownloader's own progress listener and
 * turns the byte counts into a percentage. Nothing is sent when the downloader has no listener.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.ProgressiveDownloader

class ContentsProgressListener(private val downloader: ProgressiveDownloader) :
        CacheWriter.ProgressListener {
        override fun onProgress(
            requestLength: Long,
            bytesCached: Long,
            newBytesCached: Long,
        ) {
            if (downloader.progressListener != null) {
                // An unset or zero length reports the unset percentage and avoids a division.
                // Otherwise, 250 of 1000 bytes gives 25.0.
                val percentDownloaded =
                    if (requestLength == C.LENGTH_UNSET.toLong() || requestLength == 0L) {
                        C.PERCENTAGE_UNSET.toFloat()
                    } else {
                        Util.percentFloat(bytesCached, requestLength)
                    }
                downloader.progressListener!!.onProgress(
                    requestLength,
                    bytesCached,
                    percentDownloaded,
                )
            }
        }
    }
