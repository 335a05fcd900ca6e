/*
 * Opens the in-app web view on the migration object's learn-more address, titled with the redirect
 * title string, passing both values through the web_url and web_title extras.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Intent
import android.view.View

import com.alderia.R

import tm.jan.beletvideo.api.model.MigratedToBF

class OpenLearnMoreListener(private val activity: ProfileActivity,private val bf: MigratedToBF?) : View.OnClickListener{
    override fun onClick(view: View?) {
        // When bf is null, url is null and is put into the extra as null.
        val url = bf?.learnMore
        val context = activity
        val title = context.getString(R.string.redirect_title)
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra("web_url", url)
            .putExtra("web_title", title)
        context.startActivity(intent)
    }
}
