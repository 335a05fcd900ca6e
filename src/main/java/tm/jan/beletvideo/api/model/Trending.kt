/*
 * Carries optional filter and paging values for a trending query, serializable by kotlinx and
 * passable as an Android Parcelable. writeToParcel writes each nullable Int as a presence flag (0
 * or 1) followed by the value only when present, and writes the strings and country list directly.
 * Creator reads the fields back in exactly the same order.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Trending(
    val genreId: Int? = null,
    val subgenreId: Int? = null,
    val sortBy: String? = null,
    val searchStr: String? = null,
    val productionCountries: List<String>? = null,
    var page: Int? = null,
    var limit: Int? = null
) : Parcelable {
    class Creator : Parcelable.Creator<Trending> {
        override fun createFromParcel(parcel: Parcel): Trending {
            // Reads must mirror writeToParcel's order: genreId 5 arrives as 1 then 5; null arrives
            // as a lone 0, so no second int is consumed.
            return Trending(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Trending?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trending> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (genreId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(genreId)
        }
        if (subgenreId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(subgenreId)
        }
        parcel.writeString(sortBy)
        parcel.writeString(searchStr)
        parcel.writeStringList(productionCountries)
        if (page == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // page is a var property, so Kotlin cannot smart-cast it after the null check; the
            // earlier branch guarantees it is non-null here.
            parcel.writeInt(page!!)
        }
        if (limit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(limit!!)
        }
    }
}
