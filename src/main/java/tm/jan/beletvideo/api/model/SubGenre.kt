/*
 * Holds a subgenre's id and title, decoded from JSON and parcelable, with id then title written
 * and read back in that same order.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubGenre(
    val id: Int = 0,
    val title: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubGenre> {
            // The title is read with a non-null assertion, which relies on writeToParcel always
            // writing the non-nullable title property.
            override fun createFromParcel(parcel: Parcel): SubGenre = SubGenre(
                id = parcel.readInt(),
                title = parcel.readString()!!
            )
            override fun newArray(size: Int): Array<SubGenre?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
    }
}
