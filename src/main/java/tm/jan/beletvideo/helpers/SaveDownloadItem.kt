package tm.jan.beletvideo.helpers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tm.jan.beletvideo.BVApp
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.DownloadItem

/**
 * Stores [video] with its thumbnail for the Downloads list once its [download] is queued (from the video's options
 * or the player's download button). A download of another video writes nothing.
 */
fun saveDownloadItem(download: Download, video: Content) {
    CoroutineScope(Dispatchers.IO).launch {
        //When download is queued, we need to store the downloaded item in database so it can be listed later.
        if (download.request.id != video.id) return@launch
        val applicationContext = BVApp.instance.applicationContext
        ImageHelper.getImage(
            applicationContext,
            video.thumbnail, // Thumbnail
            listOf()
        )?.let { image ->
            try {
                // MODE_PRIVATE replaces any earlier thumbnail file with the same
                // request id.
                applicationContext.openFileOutput(
                    download.request.id,
                    Context.MODE_PRIVATE
                ).use { outputStream ->
                    // PNG is lossless, so the quality value of 100 has no effect.
                    image.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
            } catch (e: Exception) {
                // A thumbnail failure is only logged; the database row is still
                // written.
                e.printStackTrace()
            }
        }
        // The thumbnail URI points at the file named by the request id even when no
        // image was fetched or saving it failed.
        val downloadedItem = DownloadItem(
            youtubeId = download.request.id,
            title = video.title,
            description = video.description,
            uploadedDate = video.uploadedDate,
            channelName = video.channelName,
            channelYoutubeId = video.channelYoutubeId,
            channelAvatarUrl = video.channelAvatarUrl,
            duration = video.duration,
            viewsCount = video.viewsCount,
            likes = null,
            channelSubscribersCount = video.channelSubscribersCount,
            downloadUri = download.request.uri.toString(),
            thumbnailUri = Uri.fromFile(File(BVApp.instance.applicationContext.filesDir, download.request.id)).toString(),
            resolution = null,
            updateTimeMs = download.updateTimeMs
        )
        val downloadItemDao = DatabaseHolder.database.downloadedVideosDao()
        // Upsert keyed by the request id, so a repeated QUEUED event for the same
        // video replaces the row instead of adding a second one.
        downloadItemDao.upsert(downloadedItem)
    }
}
