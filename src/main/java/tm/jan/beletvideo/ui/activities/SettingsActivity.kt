package tm.jan.beletvideo.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.ActivitySettingsBinding
import tm.jan.beletvideo.ui.preferences.DownloadSettings
import tm.jan.beletvideo.ui.preferences.GeneralSettings
import tm.jan.beletvideo.ui.preferences.MainSettings
import tm.jan.beletvideo.ui.preferences.NotificationSettings
import tm.jan.beletvideo.ui.preferences.PlayerSettings

/**
 * Hosts the preference screens in R.id.settings. The "fragment" extra picks the first screen
 * (download, general, player, notification); without it the main settings open. The
 * screens set the toolbar title themselves (BasePreferenceFragment).
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.bind(layoutInflater.inflate(R.layout.activity_settings, null, false))
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // On recreation the fragment manager restores the screen that was showing.
        if (savedInstanceState != null) return
        // Passed on as "modeChange" when the settings are opened during playback.
        val isPlaying = intent.getBooleanExtra("modeChange", false)
        val fragment = when (intent.getStringExtra("fragment")) {
            "download" -> DownloadSettings()
            "general" -> GeneralSettings()
            "player" -> PlayerSettings()
            "notification" -> NotificationSettings()
            else -> MainSettings()
        }.apply { arguments = bundleOf("modeChange" to isPlaying) }
        supportFragmentManager.commitNow {
            replace(R.id.settings, fragment)
        }
    }
}
