package tm.jan.beletvideo.ui.activities

import android.widget.ImageView
import androidx.activity.result.ActivityResultCallback
import com.alderia.R

/** Stores the voice permission result and starts voice search once it is granted. */
class VoicePermissionCallback(
    private val activity: MainActivity
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val granted = result as Boolean
        activity.hasVoicePermission = granted

        // The flag is stored even when denied, so VoiceTouchListener keeps intercepting. The voice
        // button is only clicked once searchView exists.
        if (!granted || !activity.isSearchInitialized()) return

        activity
            .searchView
            .findViewById<ImageView>(R.id.search_voice_btn)
            .performClick()
    }
}
