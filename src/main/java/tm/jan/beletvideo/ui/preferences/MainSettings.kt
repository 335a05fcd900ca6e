/*
 * Shows the top-level settings list. When the general entry is clicked, it swaps in
 * GeneralSettings and forwards the modeChange flag it was created with.
 */
package tm.jan.beletvideo.ui.preferences

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.preference.Preference
import com.alderia.R
import tm.jan.beletvideo.ui.activities.BasePreferenceFragment

class MainSettings : BasePreferenceFragment() {
    override val titleResourceId: Int = R.string.settings
    private var isPlaying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            isPlaying = getBoolean("modeChange")
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)

        findPreference<Preference>("general")?.setOnPreferenceClickListener {
            navigateToSettingsFragment(GeneralSettings().apply {
                arguments = bundleOf("modeChange" to isPlaying)
            })
        }
    }

    private fun navigateToSettingsFragment(fragment: Fragment): Boolean {
        // commitNow replaces the content of the settings container at once and adds nothing to the
        // back stack. The method returns true so it can serve as a click result.
        parentFragmentManager.commitNow {
            replace(R.id.settings, fragment)
        }
        return true
    }
}
