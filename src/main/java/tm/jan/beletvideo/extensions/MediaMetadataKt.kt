/*
 * Converts a Media3 MediaMetadata into the support library's MediaMetadataCompat for session code
 * that uses the older type. Each nullable Media3 field is copied only when present, so an absent
 * field leaves its key unset. The title fills both the title and the display title keys.
 */
package tm.jan.beletvideo.extensions

import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import androidx.media3.common.C
import androidx.media3.common.MediaMetadata

fun MediaMetadata.toMediaMetadataCompat(duration: Long, fallbackArtwork: Bitmap?): MediaMetadataCompat {
    val builder = MediaMetadataCompat.Builder().also { builder ->
        title?.let {
            builder.putText(MediaMetadataCompat.METADATA_KEY_TITLE, it)
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it)
        }
        description?.let { builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, it) }
        artist?.let { builder.putText(MediaMetadataCompat.METADATA_KEY_ARTIST, it) }
        albumTitle?.let { builder.putText(MediaMetadataCompat.METADATA_KEY_ALBUM, it) }
        albumArtist?.let { builder.putText(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, it) }
        recordingYear?.let { builder.putLong(MediaMetadataCompat.METADATA_KEY_YEAR, it.toLong()) }
        artworkUri?.let {
            val artworkUriString = it.toString()
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, artworkUriString)
            // The same URI string is used for both the display icon and the album art URI.
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artworkUriString)
        }
        // Written even when fallbackArtwork is null.
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, fallbackArtwork)

        // C.TIME_UNSET marks an unknown duration, and in that case no duration key is written.
        if (duration != C.TIME_UNSET)
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)

        mediaType?.let {
            // The media type is stored as a long under a Media3 compat extras key.
            builder.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT", it.toLong())
        }
    }
    return builder.build()
}
