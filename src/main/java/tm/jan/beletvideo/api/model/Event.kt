/*
 * Holds one event record from the API, serializable with kotlinx and parcelable by hand so it can
 * be passed in Android bundles. writeToParcel and Creator.createFromParcel must mirror each other
 * field by field. Strings are written directly. Each nullable Boolean or Long gets an int presence
 * flag (0 for null, 1 for present) followed by its value. Reordering or adding a field means
 * changing both sides in step.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import tm.jan.beletvideo.ui.stateModel.UpTo

@Serializable
data class Event(
    val eventId: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val tournamentTitle: String? = null,
    val isNotificationEnabled: Boolean? = null,
    val status: String? = null,
    val isAvailable: Boolean? = null,
    val startTime: String? = null,
    val startTimeInUnix: Long? = null,
    val views: Long? = null,
    val tournamentId: String? = null,
    val tournamentThumbnail: String? = null,
    val duration: Long? = null
) : Parcelable {
    /**
     * Builds an UpTo from only the id, title and thumbnail, dropping every other field.
     */
    fun toAdjacent() = UpTo(eventId, title, thumbnail)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventId)
        dest.writeString(title)
        dest.writeString(thumbnail)
        dest.writeString(tournamentTitle)
        if (isNotificationEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are stored as ints: true writes flag 1 then 1, false writes flag 1 then 0,
            // and null writes flag 0 alone.
            dest.writeInt(if (isNotificationEnabled) 1 else 0)
        }
        dest.writeString(status)
        if (isAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAvailable) 1 else 0)
        }
        dest.writeString(startTime)
        // Example: a null startTimeInUnix writes a single int 0 and no long, so the reader must
        // not call readLong after seeing 0.
        if (startTimeInUnix == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startTimeInUnix)
        }
        if (views == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(views)
        }
        dest.writeString(tournamentId)
        dest.writeString(tournamentThumbnail)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // Values are read in the constructor's positional order, which matches the write
            // order. Each nullable field reads its presence flag before its value.
            return Event(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
