/*
 * Carries one stream's metadata, decoded from JSON by kotlinx.serialization and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, so adding or reordering a property means changing both together.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Stream(
    val streamId: String? = null,
    val videoType: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val startTime: String? = null,
    val viewsCount: Long? = null,
    val channelName: String? = null,
    val channelYoutubeId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Stream> {
            // Reads fields in exactly the order writeToParcel writes them. The Int read before
            // viewsCount mirrors the 0/1 marker: a written 0 yields null, and a 1 is followed by
            // the Long value.
            override fun createFromParcel(parcel: Parcel): Stream = Stream(
                streamId = parcel.readString(),
                videoType = parcel.readString(),
                title = parcel.readString(),
                thumbnail = parcel.readString(),
                startTime = parcel.readString(),
                viewsCount = if (parcel.readInt() == 0) null else parcel.readLong(),
                channelName = parcel.readString(),
                channelYoutubeId = parcel.readString()
            )
            override fun newArray(size: Int): Array<Stream?> = arrayOfNulls(size)
        }
    }
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(streamId)
        dest.writeString(videoType)
        dest.writeString(title)
        dest.writeString(thumbnail)
        dest.writeString(startTime)
        // A leading 0/1 flag marks whether the nullable view count follows
        if (viewsCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(viewsCount)}
        dest.writeString(channelName)
        dest.writeString(channelYoutubeId)
    }
}
