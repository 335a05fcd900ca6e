/*
 * Inflates the notification settings screen from XML and attaches no listeners or other logic.
 */
package tm.jan.beletvideo.ui.preferences

import android.os.Bundle
import com.alderia.R
import tm.jan.beletvideo.ui.activities.BasePreferenceFragment

class NotificationSettings : BasePreferenceFragment() {
    override val titleResourceId = R.string.notifications

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.notification_settings, rootKey)
    }
}
