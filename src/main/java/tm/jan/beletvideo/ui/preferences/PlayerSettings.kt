/*
 * Player settings screen, built from the player_settings XML. Toggling auto_fullscreen sets the
 * "player_change" flag, and tapping caption_settings opens the system captioning screen.
 */
package tm.jan.beletvideo.ui.preferences

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.alderia.R
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.BasePreferenceFragment

class PlayerSettings : BasePreferenceFragment() {

    override val titleResourceId = R.string.player

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.player_settings, rootKey)
        // Both lookups use ?. so a key missing from the XML leaves that preference without a
        // listener instead of crashing.
        findPreference<SwitchPreferenceCompat>("auto_fullscreen")?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, _ ->
                PreferenceHelper.putBoolean("player_change", true)
                // The flag is written for either new value, and returning true lets the switch
                // save its new state.
                true
            }
        findPreference<Preference>("caption_settings")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                try {
                    startActivity(Intent("android.settings.CAPTIONING_SETTINGS"))
                } catch (_: ActivityNotFoundException) {
                    // Shown when no installed activity handles the captioning settings intent.
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
                }
                true
            }
    }

}
