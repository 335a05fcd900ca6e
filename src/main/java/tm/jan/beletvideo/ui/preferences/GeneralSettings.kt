/*
 * Builds the general settings screen. Changing the language rewrites the stored value, applies it
 * again through Localization and AppCompatDelegate, and raises flags in PreferenceHelper for other
 * code to read. The restricted mode and reset entries also set the reset flag, and the reset
 * dialog wipes all stored settings before applying the locale and theme again.
 */
package tm.jan.beletvideo.ui.preferences

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.helpers.ThemeHelper
import tm.jan.beletvideo.ui.activities.BasePreferenceFragment

class GeneralSettings : BasePreferenceFragment() {
    /**
     * This is set from the modeChange argument that MainSettings passes; when it is true, a
     * language change also records mode_change.
     */
    private var isPlaying = false
    override val titleResourceId = R.string.general

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            isPlaying = getBoolean("modeChange")
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.general_settings, rootKey)

        findPreference<ListPreference>("language")?.setOnPreferenceChangeListener { _, newValue ->
            PreferenceHelper.settings.edit().putString("language", newValue.toString()).apply()
            Localization.updateLanguage(requireContext())
            updateLocale()

            if (isPlaying) PreferenceHelper.putBoolean("mode_change", true)

            PreferenceHelper.putLangChange(true)
            true
        }

        findPreference<Preference>("restricted_mode")?.setOnPreferenceClickListener {
            PreferenceHelper.putResetSettings(true)
            true
        }

        findPreference<Preference>("reset_settings")?.setOnPreferenceClickListener {
            showResetDialog()
            PreferenceHelper.putResetSettings(true)
            true
        }
    }

    private fun showResetDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.reset)
            .setMessage(requireContext().getText(R.string.reset_message))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.restore) { _, _ ->
                PreferenceHelper.settings.edit().clear().apply()

                updateLocale()
                ThemeHelper.updateTheme()

                toastFromMainThread(requireContext(), R.string.success)
            }
            .show()
    }

    private fun updateLocale() {
        // Any value other than sys uses the default locale list. After a reset the key is gone, so
        // the fallback sys gives an empty list, which hands the locale back to the system.
        val language = PreferenceHelper.getString("language", "sys")
        AppCompatDelegate.setApplicationLocales(
            if (language == "sys") {
                LocaleListCompat.getEmptyLocaleList()
            } else
                LocaleListCompat.getDefault()
        )
    }
}
