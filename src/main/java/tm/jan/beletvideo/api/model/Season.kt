/*
 * Holds one season's id, number, title and description, serializable with kotlinx and passable
 * between Android components as a Parcelable. writeToParcel writes the four fields in a fixed
 * order, and Creator reads them back in that same order.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Season(
  val id: Int,
  val seasonNumber: Int,
  val title: String,
  val description: String
): Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeInt(id)
      writeInt(seasonNumber)
      writeString(title)
      writeString(description)
    }
  }

  class Creator : Parcelable.Creator<Season> {
    override fun createFromParcel(parcel: Parcel): Season {
      // Reads must follow the order of writeToParcel (two ints, then two strings). The !! throws
      // if a string was written as null.
      return Season(
        id = parcel.readInt(),
        seasonNumber = parcel.readInt(),
        title = parcel.readString()!!,
        description = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<Season?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Season> = Creator()
  }
}
