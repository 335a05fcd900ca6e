/*
 * Carries a start and end year as a Parcelable so it can pass through a Bundle. start is written
 * before end, and the parcel constructor reads them back in that same order, so the two must stay
 * matched.
 */
package tm.jan.beletvideo.ui.viewModel

import android.os.Parcel
import android.os.Parcelable

data class YearRange(val start: Int, val end: Int) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt()
	)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(start)
		dest.writeInt(end)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks up a static CREATOR field, and naming the companion object CREATOR provides
	 * it.
	 */
	companion object CREATOR : Parcelable.Creator<YearRange> {
		override fun createFromParcel(parcel: Parcel): YearRange {
			return YearRange(parcel)
		}

		override fun newArray(size: Int): Array<YearRange?> {
			return arrayOfNulls(size)
		}
	}
}
