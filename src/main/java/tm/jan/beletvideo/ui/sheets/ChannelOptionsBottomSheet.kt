/*
 * Shows a bottom sheet of actions for one channel, built once in onCreate from the fragment
 * arguments. A "Play all" entry is added first only when the boolean argument "isInFragment" is
 * true. "Share" and "Report" always follow. "Play all" fetches the channel's latest videos on the
 * activity's lifecycle scope and opens the first one. "Report" opens a registration dialog or a
 * report dialog depending on the stored token, then closes the sheet.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.NVideos
import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.dialogs.ReportDialog
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ChannelOptionsBottomSheet : Hilt_ChannelOptionsBottomSheet() {

    /**
     * Set only in onCreate; if the argument is missing it stays unset, and reading it would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var channelId: String
    var channelName: String? = null

    /**
     * Read from the "isInFragment" argument, not a key of its own name, and false when that
     * argument is absent.
     */
    var isInChannel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a channelId, onCreate stops here, so no menu items are built and setItems is
        // never called.
        channelId = arguments?.getString("channelId") ?: return
        channelName = arguments?.getString("channelName")
        isInChannel = arguments?.getBoolean("isInFragment", false) ?: false
        val menuItems = mutableListOf<BottomSheetItem>()
        if (isInChannel) {
            menuItems.add(
                BottomSheetItem(
                    getString(R.string.play_all),
                    R.drawable.ic_playlist_play,
                    onClick = {
                        // The activity's scope outlives this sheet, which closes on the tap.
                        val activity = requireActivity()
                        activity.lifecycleScope.launch {
                        try {
                            // Starts playback with the first video of the channel
                            // The request suspends without holding the main thread.
                            val channelInfo = loadChannel()
                            // A null or empty content list yields null here, so the tap then does
                            // nothing at all.
                            val video = channelInfo.content?.firstOrNull()
                            video?.let {
                                NavigationHelper.navigateVideo(
                                    activity,
                                    it.id,
                                    channelId = channelId,
                                    sourceList = it.source,
                                    videoTitle = it.title,
                                    viewCount = it.viewsCount,
                                    thumbnail = it.thumbnail
                                )
                            }
                        }catch (e: Exception){
                            // A failed request or navigation is only logged, and the user gets no
                            // message.
                            Timber.tag(TAG()).e(e.toString())
                        }
                        }
                    }
                )
            )
        }
        // The list therefore holds two items, or three with "Play all" at index 0.
        menuItems.addAll(
            mutableListOf(
                BottomSheetItem(
                    getString(R.string.share),
                    R.drawable.ic_share_grad,
                    onClick = {
                        Utils.shareBelet(
                            requireContext(),
                            channelId,
                            ShareObjectType.CHANNEL,
                            ShareData(channelName),
                            null,
                            null
                        )
                    }
                ),
                BottomSheetItem(
                    getString(R.string.report),
                    R.drawable.ic_report_grad,
                    onClick = {
                        if (PreferenceHelper.getToken()
                                .isEmpty()
                        ) {
                            // An empty token takes this branch, which shows registration prompts
                            // built from the channel-report strings instead of the report dialog.
                            RegisterDialog(
                                channelId = channelId,
                                titleRes = R.string.reg_report_channel_title,
                                messageRes = R.string.reg_report_desc
                            ).show(parentFragmentManager, RegisterDialog::class.java.name)
                            // The dialog was shown on the parent's fragment manager, so closing
                            // this sheet does not remove it. Any error from dismiss is swallowed.
                            try {
                                dismiss()
                            } catch (exc: Throwable) {

                            }
                        } else {
                            // Receives the channel id, the object type "channel" and null as its
                            // third argument.
                            ReportDialog(
                                channelId,
                                "channel",
                                null
                            ).show(parentFragmentManager, ReportDialog::class.java.name)
                            try {
                                dismiss()
                            } catch (exc: Throwable) {
                            }
                        }
                    }
                )
            )
        )
        // Passes the assembled items and null as the second argument.
        setItems(menuItems, null)
    }

    /**
     * The channel's latest videos, the first of which "Play all" starts with.
     */
    private suspend fun loadChannel(): NVideos {
        // Suspends on the Retrofit service call with "latest", 1 and 15. Any failure is thrown to
        // the caller, where the "Play all" handler catches and logs it.
        return RetrofitInstance.beletService.getChannelVideos(channelId, "latest", 1, 15)
    }

}
