/*
 * Carries subscription state and a subscriber count through Android parcels. writeToParcel writes
 * ints and a long in a fixed order, and createFromParcel reads them back in that same order, so
 * any field change must update both methods together.
 */
package tm.jan.beletvideo.ui.stateModel

import android.os.Parcel
import android.os.Parcelable

data class SubStatus(
    val isSubscribed: Boolean?,
    val isRelated: Boolean = false,
    val subscribersCount: Long?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isSubscribed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSubscribed) 1 else 0)
        }
        // isRelated is non-null, so it is written as a bare 1 or 0 with no presence flag.
        dest.writeInt(if (isRelated) 1 else 0)
        if (subscribersCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(subscribersCount)
        }
    }

    /**
     * Named CREATOR so that Android finds it as the class's static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<SubStatus> {
        override fun createFromParcel(parcel: Parcel): SubStatus {
            // Named arguments are evaluated in source order, matching the write order:
            // isSubscribed=false, isRelated=true, count=null writes 1,0,1,0 and reads back to the
            // same values.
            return SubStatus(
                isSubscribed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isRelated = parcel.readInt() != 0,
                subscribersCount = if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<SubStatus?> = arrayOfNulls(size)
    }
}
