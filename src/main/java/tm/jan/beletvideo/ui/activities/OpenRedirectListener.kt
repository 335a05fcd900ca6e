/*
 * Opens the migration redirect link, falling back to the Play Store listing address when bf or its
 * redirectUrl is null.
 */
package tm.jan.beletvideo.ui.activities

import android.view.View

import tm.jan.beletvideo.api.model.MigratedToBF
import tm.jan.beletvideo.util.Utils

class OpenRedirectListener(private val activity: ProfileActivity,private val bf: MigratedToBF?) : View.OnClickListener{
    override fun onClick(view: View) {
        Utils.openLinkFromHref(activity,bf?.redirectUrl ?: "https://play.google.com/store/apps/details?id=tm.belet.films")
    }
}
