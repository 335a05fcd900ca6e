/*
 * Builds the history settings screen, whose one click handler passes showClearDialog a block that
 * deletes every search history entry through searchHistoryDao and then shows a success toast.
 */
package tm.jan.beletvideo.ui.preferences

import android.os.Bundle
import androidx.preference.Preference
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.ui.activities.BasePreferenceFragment

class HistorySettings : BasePreferenceFragment() {
    override val titleResourceId = R.string.history

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.history_settings, rootKey)

        findPreference<Preference>(
            "clear_search_history"
        )?.setOnPreferenceClickListener {
            showClearDialog(R.string.clear_search_history) {
                DatabaseHolder.database.searchHistoryDao().deleteAll()
                toastFromMainThread(requireContext(), R.string.success)
            }

            // Returning true marks the click as handled.
            true

        }
    }
}
