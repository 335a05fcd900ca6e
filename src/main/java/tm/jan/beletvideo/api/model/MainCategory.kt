/*
 * Carries a category record that can be serialized and also passed between Android components as a
 * Parcel. writeToParcel writes the fields in a fixed order and createFromParcel reads them back in
 * that same order, so the two must change together. Genre and SubGenre entries are written by
 * their own writeToParcel and read back through each type's creator, so their formats must match
 * too.
 */
package tm.jan.beletvideo.api.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class MainCategory(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val thumbnail: String = "",
    val genres: List<Genre> = emptyList(),
    val subGenres: List<SubGenre>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(thumbnail)
        // The count goes first so createFromParcel knows how many Genre entries to read; an empty
        // list writes only 0.
        parcel.writeInt(genres.size)
        for (genre in genres) {
            genre.writeToParcel(parcel,flags)
        }

        // A leading 0 marks a null list, 1 a list that follows
        if (subGenres == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subGenres.size)
            for (subGenre in subGenres) {
                subGenre.writeToParcel(parcel,flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainCategory> {
            override fun createFromParcel(parcel: Parcel): MainCategory {
                val id = parcel.readInt()
                // The !! throws if a null string is read here; writeToParcel never writes one
                // because these fields are non-null.
                val type = parcel.readString()!!
                val title = parcel.readString()!!
                val thumbnail = parcel.readString()!!
                val genresSize = parcel.readInt()
                val genres = ArrayList<Genre>(genresSize)
                for (i in 0 until genresSize) {
                    genres.add(parcelableCreator<Genre>().createFromParcel(parcel))
                }
                // A 0 flag means the list was null when written, so null is restored rather than
                // an empty list.
                val subGenres = if (parcel.readInt() == 0) {
                    null
                } else {
                    val subGenresSize = parcel.readInt()
                    ArrayList<SubGenre>(subGenresSize).apply {
                        for (i in 0 until subGenresSize) {
                            add(SubGenre.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return MainCategory(id, type, title, thumbnail, genres, subGenres)
            }

            override fun newArray(size: Int): Array<MainCategory?> = arrayOfNulls(size)
        }
    }
}
