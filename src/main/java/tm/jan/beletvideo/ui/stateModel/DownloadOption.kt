/*
 * Parcelable through @Parcelize, so it fits in a Bundle; only fileSize may be null.
 */
package tm.jan.beletvideo.ui.stateModel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadOption(
    val title: String,
    val fileSize: String? = null
) : Parcelable
