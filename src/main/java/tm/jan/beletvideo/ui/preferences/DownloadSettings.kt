/*
 * Builds the download settings screen: a button that wipes every download after a confirmation
 * dialog, a Wi-Fi switch that sends new network requirements to AltDownloadService, and a row
 * showing used and free space of the download directory. The switch and the clear button work
 * through listeners attached after the XML preferences are inflated. The storage row is filled in
 * by a custom adapter when its view holder is created. Its figures come from StatFs on the
 * directory from DownloadUtil and from DownloadUtil.getAvailableStorage, so they show the moment
 * the row is built, not later changes.
 */
package tm.jan.beletvideo.ui.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.StatFs
import android.view.ViewGroup
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.preference.Preference
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.extensions.formatFileSize
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.services.AltDownloadService
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.ui.activities.BasePreferenceFragment
import tm.jan.beletvideo.ui.views.DrawableTextView

class DownloadSettings : BasePreferenceFragment() {
    override val titleResourceId = R.string.downloads

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.download_settings, rootKey)

        findPreference<Preference>("clear_all_downloads")?.also {
            // The clear button's enabled state follows PreferenceHelper.matchesToken, and
            // preferences that depend on it are told about any change below.
            val hasToken = !PreferenceHelper.matchesToken("")

            // The preference is only touched when its state differs, so an unchanged preference is
            // not redrawn and its dependents are not notified again.
            if (it.isEnabled != hasToken) {
                // Setting the state also redraws the preference.
                it.isEnabled = hasToken
                it.notifyDependencyChange(it.shouldDisableDependents())
            }
        }?.setOnPreferenceClickListener {
            showClearDownloadsDialog()
            true
        }

        // Returning true lets the switch store its new value after the service has been told about
        // it.
        findPreference<SwitchPreferenceCompat>("download_wifi_toggle")?.setOnPreferenceChangeListener { _, wifiOnly ->
            updateDownloadPrefs(requireContext(), wifiOnly as Boolean)
            true
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        // Wraps the default adapter so the storage row can be filled in when its holder is
        // created; other rows pass through unchanged.
        return object : PreferenceGroupAdapter(preferenceScreen) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PreferenceViewHolder {
                with(super.onCreateViewHolder(parent, viewType)) {
                    if (itemView.id == R.id.storage_layout) {
                        val storageUsed =
                            itemView.findViewById<DrawableTextView>(R.id.storage_used)
                        val storageFree =
                            itemView.findViewById<DrawableTextView>(R.id.storage_free)
                        val storageLinearIndicator =
                            itemView.findViewById<LinearProgressIndicator>(R.id.storage_indicator)

                        requireContext().apply {
                            // Inside with, this is the StatFs, so the context is reached as
                            // this@apply.
                            with(StatFs(DownloadUtil.getDownloadDirectory(this).path)) {
                                // Used space is totalBytes minus the available figure. With 64 GB
                                // total and 16 GB available, the row shows 48 GB used and the bar
                                // gets 48 / 64 * 100 = 75.
                                storageUsed.text = getString(
                                    R.string.used_volume,
                                    formatFileSize(totalBytes - DownloadUtil.getAvailableStorage(this@apply), 0)
                                )

                                storageFree.text = getString(
                                    R.string.free_volume,
                                    formatFileSize(DownloadUtil.getAvailableStorage(this@apply), null)
                                )

                                // Share of the download volume that is in use, in percent
                                storageLinearIndicator.progress =
                                    (((totalBytes - DownloadUtil.getAvailableStorage(this@apply)).toFloat() / totalBytes) * 100).toLong()
                                        .toInt()
                            }
                        }
                    }
                    return this
                }
            }
        }
    }

    private fun updateDownloadPrefs(context: Context, wifiOnly: Boolean) {
        // Only unmetered networks are allowed when wifiOnly is set, and any connected network
        // otherwise. The intent goes through startService because the foreground flag is false.
        val requirements =
            Requirements(if (wifiOnly) Requirements.NETWORK_UNMETERED else Requirements.NETWORK)
        context.startService(
            DownloadService.buildSetRequirementsIntent(
                context,
                AltDownloadService::class.java,
                requirements,
                false
            )
        )
    }

    /**
     * The download tracker removes all downloads only when the positive button is pressed, and a
     * toast follows from the main thread.
     */
    private fun showClearDownloadsDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.download_clear_all)
            .setMessage(requireContext().getText(R.string.irreversible))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.yes) { _, _ ->
                DownloadUtil.getDownloadTracker(requireContext()).removeAllDownload()
                toastFromMainThread(requireContext(), R.string.download_in_queue)
            }
            .show()

    }
}
