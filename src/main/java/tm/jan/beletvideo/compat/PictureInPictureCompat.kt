/*
 * Applies picture-in-picture parameters to an activity only where the platform can accept them.
 */
package tm.jan.beletvideo.compat

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

object PictureInPictureCompat {
    /**
     * Does nothing below API 26 or on devices without picture-in-picture.
     */
    fun setPictureInPictureParams(activity: Activity, params: PictureInPictureParamsCompat) {
        // Both checks must pass. The API-level test comes first and guards the API 26 call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            activity.setPictureInPictureParams(params.toPictureInPictureParams())
        }
    }
}
