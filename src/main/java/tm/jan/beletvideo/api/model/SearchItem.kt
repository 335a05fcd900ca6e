/*
 * Holds one search result as nullable fields. Every field defaults to null, so
 * kotlinx.serialization can decode partial JSON. A hand-written Parcelable implementation lets the
 * result pass between Android components, and toContent maps it to a Content. A Parcel carries no
 * field names, so writeToParcel and CREATOR.createFromParcel must keep the same field order and
 * the same null markers.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class SearchItem(
    val type: String? = null,
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val verticalThumbnail: String? = null,
    val horizontalThumbnail: String? = null,
    val uploadedDate: String? = null,
    val viewsCount: Long? = null,
    val duration: Long? = null,
    val watchedTime: Long? = null,
    val source: String? = null,
    val playlistVideos: List<Content>? = null,
    val channelYoutubeId: String? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val videosCount: Long? = null,
    val subscribersCount: Long? = null,
    val isSubscribed: Boolean? = null,
    val channelIsVerified: Boolean? = null,

    val qualities: List<String>? = null,
    val age: Int? = null
): Parcelable {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Only the listed fields are carried over. type, description, watchedTime and the rest are
     * dropped.
     */
    fun toContent() = Content(
        id = id,
        title = title,
        thumbnail = thumbnail,
        source = source,
        channelName = channelName,
        channelYoutubeId = channelYoutubeId,
        channelAvatarUrl = channelAvatarUrl,
        uploadedDate = uploadedDate,
        duration = duration,
        viewsCount = viewsCount,
        qualities = qualities
    )

    /**
     * Strings go through writeString, which records null by itself. Nullable numbers and booleans
     * need an explicit int marker first: 0 means null and nothing follows, 1 means the value
     * follows. For example, viewsCount = 42 writes 1 then 42L, while a null viewsCount writes only
     * 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(thumbnail)
        dest.writeString(verticalThumbnail)
        dest.writeString(horizontalThumbnail)
        dest.writeString(uploadedDate)
        if (viewsCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(viewsCount)
        }
        if (duration == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        if (watchedTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(watchedTime)
        }
        dest.writeString(source)
        // The list is written as a marker, then its size, then each Content in place, so the
        // reader knows how many entries to rebuild. An empty list writes 1 then 0 and comes back
        // empty rather than null.
        if (playlistVideos == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(playlistVideos.size)
            for (i in playlistVideos) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(channelYoutubeId)
        dest.writeString(channelName)
        dest.writeString(channelAvatarUrl)
        if (videosCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(videosCount)
        }
        if (subscribersCount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(subscribersCount)
        }
        if (isSubscribed == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Inside the marker, the boolean itself is stored as an int, 1 for true and 0 for
            // false.
            dest.writeInt((if (isSubscribed) 1 else 0))
        }
        if (channelIsVerified == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt((if (channelIsVerified) 1 else 0))
        }
        // writeStringList handles null by itself and is paired with createStringArrayList on the
        // reading side.
        dest.writeStringList(qualities)
        if (age == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(age)
        }
    }

    /**
     * The constructor arguments are read by position. Each read must therefore line up with both
     * the parameter order and the write order above, or later fields shift and get the wrong
     * values.
     */
    companion object CREATOR : Parcelable.Creator<SearchItem> {
        override fun createFromParcel(parcel: Parcel) = SearchItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // i is the entry count written before the list, and the ArrayList is presized to
                // it. Each entry is rebuilt through the CREATOR that parcelableCreator looks up
                // for Content.
                val i = parcel.readInt()
                val list: ArrayList<Content> = ArrayList(i)
                repeat(i) {
                    list.add(parcelableCreator<Content>().createFromParcel(parcel))
                }
                list
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * Parcel uses this to allocate typed arrays. Every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<SearchItem>(size)
    }
}
