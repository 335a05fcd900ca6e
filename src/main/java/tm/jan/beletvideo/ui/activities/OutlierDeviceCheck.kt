package tm.jan.beletvideo.ui.activities

import android.os.Build
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.util.Utils

/** Closes the video on devices whose brand is listed as an outlier. */
class OutlierDeviceCheck : (Any?) -> Any? {
    override fun invoke(fragment: Any?): Any  {
        val playerFragment = fragment as NewPlayerFragment
        // The brand is lowercased, so outlierDevices entries must be lowercase to match.
        if (Build.BRAND.lowercase() in Utils.outlierDevices) {
            playerFragment.viewModel.nowPlayingNotification?.cancelNotification()
            playerFragment.closedVideo = true
        }

        // Returns true whether or not the brand matched.
        return true
    }
}
