/*
 * Shows server errors to the user and moves between screens inside the MainActivity found behind a
 * given Context. Screen destinations (channel, content detail, playlist, tournament) go through
 * the activity's navController and then move the main and player motion layouts to their end state
 * if the main layout is at progress 0. The video, event and live players work differently: if the
 * id matches the item already in the queue, the existing player fragment is expanded again;
 * otherwise the container is replaced with a new fragment built from a bundle of arguments. The
 * error helpers all use getHttpError. It reads the JSON error body into a message and clears
 * stored auth on a 401.
 */
package tm.jan.beletvideo.helpers

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import kotlinx.serialization.decodeFromString
import retrofit2.HttpException
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.api.model.Season
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.UpdateActivity
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.sheets.RenewSheet
import tm.jan.beletvideo.ui.stateModel.JsonHelper
import tm.jan.beletvideo.ui.views.SingleViewTouchableMotionLayout
import tm.jan.beletvideo.util.EventQueue
import tm.jan.beletvideo.util.PlayingQueue

object NavigationHelper {
    /**
     * Returns the message field of the response's JSON error body. It returns null when there is
     * no response or body, or when the body does not decode as a Message. A 401 clears the auth
     * preferences first, so every error helper that reaches this logs the user out as a side
     * effect.
     */
    fun getHttpError(e: HttpException): String? {
        if (e.response()?.code() == 401) {
            PreferenceHelper.clearAuthPreferences()
        }
        return e.response()?.errorBody()?.string()?.let { errorRes ->
            runCatching {
                JsonHelper.json.decodeFromString<Message>(errorRes).message
            }.getOrNull()
        }
    }

    fun handleErrorResponse(exception: HttpException, fragment: Fragment, show: Boolean) {

        // A 403 opens UpdateActivity and finishes every activity in the task through
        // finishAffinity, so no toast is shown whatever show is. Any other code falls back to
        // server_error when the body has no message.
        if (exception.code() == 403) {
            val intent = Intent(fragment.requireContext(), UpdateActivity::class.java)
            fragment.requireActivity().startActivity(intent)
            fragment.requireActivity().finishAffinity()
        } else {
            val errorMessage =
                getHttpError(exception) ?: fragment.getString(R.string.server_error)

            // show only controls the toast. getHttpError has already run, so a 401 clears auth
            // even when nothing is shown.
            if (show)
                fragment.context?.toastFromMainThread(errorMessage)
        }
    }

    /**
     * Same text as readErrorResponse for HTTP errors, but shown as a toast. Failures that are not
     * HTTP errors get the generic error string rather than unknown_error.
     */
    fun handleServerError(e: Exception, context: Context) {
        if (e is HttpException) {
            val errorMessage = getHttpError(e) ?: context.getString(R.string.server_error)
            context.toastFromMainThread(errorMessage)
        } else {
            context.toastFromMainThread(R.string.error)
        }
    }

    fun navigateChannel(navId: Int, context: Context, id: String?) {
        // A null id returns before any navigation or layout change.
        if (id == null) return
        val mainActivity = context.findMainActivity()
        if (mainActivity != null) {
            mainActivity.navController.navigate(R.id.openChannel, bundleOf("channelId" to id, "pageId" to navId))
        }
        try {
            // The layouts move only when the main motion layout sits exactly at progress 0f; at
            // any other progress they stay as they are. Either player layout may be absent, and
            // then it is skipped. Exceptions here are logged and not passed on, so the navigation
            // above still stands.
            if (mainActivity?.binding?.mainMotionLayout?.progress == 0f) {
                mainActivity.binding.mainMotionLayout.transitionToEnd()
                mainActivity.findViewById<SingleViewTouchableMotionLayout?>(R.id.player_motion_layout)?.transitionToEnd()
                mainActivity.findViewById<SingleViewTouchableMotionLayout?>(R.id.live_player_motion_layout)?.transitionToEnd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateEvent(
        context: Context,
        id: String?,
        eventType: String? = null,
        eventTitle: String? = null,
        eventThumbnail: String? = null
    ) {
        // The bundle is only used when a new NewPlayerFragment replaces the container. A null id
        // is not rejected here.
        val bundle = bundleOf(
            "eventId" to id,
            "event_type" to eventType,
            "event_title" to eventTitle,
            "the_thumbnail" to eventThumbnail
        )
        val mainActivity = context.findMainActivity()
        val currentEvent = EventQueue.currentEvent
        // If the requested id is already the current event, the running player is expanded again
        // instead of restarted. The main layout goes to its start state, and each
        // NewPlayerFragment has its container made non-clickable and linLayout shown. Its motion
        // layout then runs back to start over 250 ms with yt_transition enabled again.
        if (currentEvent != null && currentEvent.eventId == id) {
            if (mainActivity != null) {
                mainActivity.binding.mainMotionLayout.transitionToStart()
                for (frag in mainActivity.supportFragmentManager.fragments) {
                    // Fragments that are not a NewPlayerFragment, or whose binding is null, are
                    // skipped.
                    val binding = (frag as? NewPlayerFragment)?.binding ?: continue
                    binding.apply {
                        mainContainer.isClickable = false
                        linLayout.visibility = View.VISIBLE
                        newPlayerMotionLayout.apply {
                            setTransitionDuration(250)
                            transitionToStart()
                            getConstraintSet(R.id.end)
                            enableTransition(R.id.yt_transition, true)
                        }
                    }
                }
                mainActivity.requestOrientationChange()
            }
        } else {
            // commitNow applies the replace at once, before the method returns. With no
            // MainActivity nothing happens.
            mainActivity?.supportFragmentManager?.commitNow {
                replace(R.id.container, NewPlayerFragment::class.java, bundle)
            }

        }
    }


    /**
     * Opens the content detail screen; a null contentType is still put in the bundle.
     */
    fun navigateFilmDesc(context: Context, id: String?, contentType: String?) {
        if (id == null) return
        val mainActivity = context.findMainActivity()
        if (mainActivity != null) {
            mainActivity.navController.navigate(
                R.id.openContentDetail, bundleOf(
                    "contentId" to id,
                    "content_type" to contentType
                )
            )
        }
        try {
            if (mainActivity?.binding?.mainMotionLayout?.progress == 0f) {
                mainActivity.binding.mainMotionLayout.transitionToEnd()
                mainActivity.findViewById<SingleViewTouchableMotionLayout?>(R.id.player_motion_layout)?.transitionToEnd()
                mainActivity.findViewById<SingleViewTouchableMotionLayout?>(R.id.live_player_motion_layout)?.transitionToEnd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the playlist screen with isPrivate passed through as given.
     */
    fun navigatePlaylist(context: Context, id: String?, isPrivate: Boolean) {
        if (id == null) return
        val mainActivity = context.findMainActivity()
        if (mainActivity != null) {
            mainActivity.navController.navigate(
                R.id.openPlaylist, bundleOf(
                    "playlistId" to id,
                    "isPrivate" to isPrivate
                )
            )
        }

        try {
            // Only player_motion_layout is moved here, not the live player layout. It is looked up
            // as non-null, so if it is missing the resulting exception is caught and logged.
            if (mainActivity?.binding?.mainMotionLayout?.progress == 0f) {
                mainActivity.binding.mainMotionLayout.transitionToEnd()
                mainActivity.findViewById<SingleViewTouchableMotionLayout>(R.id.player_motion_layout).transitionToEnd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateStream(
        context: Context,
        id: String?,
        eventType: String? = null,
        eventTitle: String? = null,
        eventThumbnail: String? = null,
    ) {
        // The title goes under "videoTitle", not "event_title" as in navigateEvent. The receiving
        // fragment must read these exact keys.
        val bundle = bundleOf(
            "streamId" to id,
            "event_type" to eventType,
            "videoTitle" to eventTitle,
            "the_thumbnail" to eventThumbnail
        )
        val mainActivity = context.findMainActivity()
        val currentStream = PlayingQueue.currentStream
        // Same expand-again path as navigateEvent, but it checks PlayingQueue.currentStream and
        // acts on LivePlayerFragment instances.
        if (currentStream != null && currentStream.id == id) {
            if (mainActivity != null) {
                mainActivity.binding.mainMotionLayout.transitionToStart()
                for (frag in mainActivity.supportFragmentManager.fragments) {
                    val binding = (frag as? LivePlayerFragment)?.binding ?: continue
                    binding.apply {
                        mainContainer.isClickable = false
                        linLayout.visibility = View.VISIBLE
                        livePlayerMotionLayout.apply {
                            setTransitionDuration(250)
                            transitionToStart()
                            getConstraintSet(R.id.end)
                            enableTransition(R.id.yt_transition, true)
                        }
                    }
                }
                mainActivity.requestOrientationChange()
            }
        } else {
            mainActivity?.supportFragmentManager?.commitNow {
                replace(R.id.container, LivePlayerFragment::class.java, bundle)
            }
        }
    }

    /**
     * Opens the tournament screen. Unlike the other screen navigators, it moves
     * new_player_motion_layout to its end state instead of the video and live player layouts.
     */
    fun navigateTournament(context: Context, id: String?) {
        if (id == null) return
        val mainActivity = context.findMainActivity()
        if (mainActivity != null) {
            mainActivity.navController.navigate(R.id.openTournament, bundleOf("tournamentId" to id))
        }

        try {
            if (mainActivity?.binding?.mainMotionLayout?.progress == 0f) {
                mainActivity.binding.mainMotionLayout.transitionToEnd()
                mainActivity.findViewById<SingleViewTouchableMotionLayout?>(R.id.new_player_motion_layout)
                    ?.transitionToEnd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offers the subscription (the renew sheet, with its trial and payment options) over the
     * hosting MainActivity.
     */
    fun navigateSubscribe(context: Context) {
        // Without a MainActivity behind the context, no sheet is shown.
        val mainActivity = context.findMainActivity() ?: return
        // The tag check keeps a second RenewSheet from being added while one is already in the
        // fragment manager.
        if (mainActivity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name) == null)
            RenewSheet().show(mainActivity.supportFragmentManager, RenewSheet::class.java.name)
    }

    // Unwraps context wrappers until the hosting MainActivity is found
    private fun Context.findMainActivity(): MainActivity? {
        // Follows the baseContext chain one wrapper at a time. A theme wrapper around MainActivity
        // resolves after one step, and a base that is neither a MainActivity nor a ContextWrapper
        // ends the walk with null.
        var c: Context? = this
        while (true) {
            when (c) {
                is MainActivity -> return c
                is ContextWrapper -> c = c.baseContext
                else -> return null
            }
        }
    }

    fun navigateVideo(
        context: Context,
        id: String?,
        playlistId: String? = null,
        contentType: String? = "video",
        channelId: String? = null,
        sourceList: String? = null,
        requestUri: String? = null,
        fromDownloads: Boolean = false,
        fromTestHls: Boolean = false,
        videoTitle: String? = null,
        viewCount: Long? = null,
        thumbnail: String? = null,
        fromLiked: Boolean? = false,
        shuffleQueue: Boolean? = false,
        playlistName: String? = null,
        isPrivate: Boolean? = null,
        listTitle: String? = null,
        videoList: ArrayList<Content>? = arrayListOf(),
        seasons: List<Season>? = arrayListOf()
    ) {
        // A null id returns before the bundle is built.
        if (id == null) return
        // The keys, including the capitalised "ListTitle", must match exactly what PlayerFragment
        // reads. Null values are stored as null entries.
        val bundle = bundleOf(
            "videoId" to id,
            "content_type" to contentType,
            "playlistId" to playlistId,
            "channelId" to channelId,
            "sourceList" to sourceList,
            "videoTitle" to videoTitle,
            "viewCount" to viewCount,
            "the_thumbnail" to thumbnail,
            "shuffleQueue" to shuffleQueue,
            "requestUri" to requestUri,
            "fromDownloads" to fromDownloads,
            "fromLiked" to fromLiked,
            "playlistName" to playlistName,
            "isPrivate" to isPrivate,
            "videoList" to videoList,
            "seasons" to seasons,
            "ListTitle" to listTitle,
            "fromTestHls" to fromTestHls,
        )
        val mainActivity = context.findMainActivity()
        val currentStream = PlayingQueue.currentStream
        // Checks the same PlayingQueue.currentStream as navigateStream. On a match, any
        // PlayerFragment is expanded again instead of being replaced.
        if (currentStream != null && currentStream.id == id) {
            if (mainActivity != null) {
                mainActivity.binding.mainMotionLayout.transitionToStart()
                for (frag in mainActivity.supportFragmentManager.fragments) {
                    val binding = (frag as? PlayerFragment)?.binding ?: continue
                    binding.apply {
                        mainContainer.isClickable = false
                        linLayout.visibility = View.VISIBLE
                        playerMotionLayout.apply {
                            setTransitionDuration(250)
                            transitionToStart()
                            getConstraintSet(R.id.end)
                            enableTransition(R.id.yt_transition, true)
                        }
                    }
                }
                mainActivity.requestOrientationChange()
            }
        } else {
            mainActivity?.supportFragmentManager?.commitNow {
                replace(R.id.container, PlayerFragment::class.java, bundle)
            }
        }
    }

    /**
     * Gives the same message as handleServerError but returns it instead of showing it. Failures
     * that are not HTTP errors map to unknown_error.
     */
    fun readErrorResponse(e: Exception, context: Context): String {
        return if (e is HttpException) {
            getHttpError(e) ?: context.getString(R.string.server_error)
        } else {
            context.getString(R.string.unknown_error)
        }
    }

    /**
     * id is passed as the URL to load, and the page opens in payment mode with an explicitly null
     * eventId.
     */
    fun routeToPayment(context: Context, id: String?) {
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("web_url", id)
            putExtra("web_title", context.getString(R.string.payment))
            putExtra("web_payment", true)
            putExtra("due_sports", false)
            putExtra("eventId", null as String?)
        }
        context.startActivity(intent)
    }

}
