/*
 * Builds an options sheet for one stream, which is passed as a Parcelable under stream_item. The
 * sheet offers a single Share entry and sets an empty listener.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle

import androidx.core.os.BundleCompat

import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import tm.jan.beletvideo.api.model.Stream
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem

@AndroidEntryPoint
class StreamOptionsBottomSheet : Hilt_StreamOptionsBottomSheet() {

    private lateinit var stream: Stream
    private var streamId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the parcel are missing, an empty Stream is used instead of failing.
        stream = arguments?.let {
            BundleCompat.getParcelable(it, "stream_item", Stream::class.java)
        } ?: Stream()
        // When the stream has no streamId, onCreate returns here and never assigns items or
        // listener.
        streamId = stream.streamId ?: return

        items = mutableListOf<BottomSheetItem>().apply {
            this.addAll(
                arrayListOf(
                    BottomSheetItem(
                        getString(R.string.share),
                        R.drawable.ic_share_grad,
                        onClick = { shareStream() }
                    ),
                )
            )
        }
        listener = {}
    }

    private fun shareStream() {
        (activity as MainActivity)
    }
}
