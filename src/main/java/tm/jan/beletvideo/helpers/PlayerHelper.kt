package tm.jan.beletvideo.helpers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.RemoteActionCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.alderia.R
import java.util.Locale
import tm.jan.beletvideo.enums.PlayerEvent

/**
 * Player settings read from the preferences, and the titles and icons the players show.
 */
object PlayerHelper {
    private const val CAPTION_ENABLED = "caption_enabled"

    /**
     * Whether the player goes to fullscreen when the device is turned ("auto_fullscreen" in the
     * player settings).
     */
    val autoFullscreenEnabled: Boolean
        @JvmName("autoFullscreenEnabled") get() = getAutoFullscreenEnabled()

    fun getAutoFullscreenEnabled(): Boolean = PreferenceHelper.getBoolean("auto_fullscreen", false)

    /**
     * Whether captions are on; kept across videos and starts.
     */
    var captionEnabled: Boolean
        get() = PreferenceHelper.getBoolean(CAPTION_ENABLED, false)
        set(value) = PreferenceHelper.putBoolean(CAPTION_ENABLED, value)

    /**
     * The seek step of the rewind and forward controls in milliseconds ("seek_increment" holds
     * seconds, "10.0" by default).
     */
    val seekIncrement: Long
        @JvmName("seekIncrement") get() = getSeekIncrement()

    fun getSeekIncrement(): Long {
        return (PreferenceHelper.getString("seek_increment", "10.0").toFloat() * 1000).toLong()
    }

    /**
     * The default playback speed, e.g. "1.0".
     */
    fun getPlaybackSpeed(): String = PreferenceHelper.getString("playback_speed", "1.0")

    /**
     * The distinct (language, role flags) pairs of the audio tracks, optionally only of the selected
     * ones.
     */
    fun getAudioLanguagesAndRoleFlagsFromTrackGroups(
        groups: List<Tracks.Group>,
        keepOnlySelectedTracks: Boolean
    ): List<Pair<String?, Int>> {
        return groups.filter { it.type == C.TRACK_TYPE_AUDIO }
            .flatMap { group ->
                (0 until group.length)
                    .filter { !keepOnlySelectedTracks || group.isTrackSelected(it) }
                    .map { group.getTrackFormat(it).let { format -> format.language to format.roleFlags } }
            }
            .distinct()
    }

    fun haveAudioTrackRoleFlagSet(roleFlags: Int): Boolean {
        return roleFlags and (C.ROLE_FLAG_MAIN or C.ROLE_FLAG_DUB or C.ROLE_FLAG_DESCRIBES_VIDEO) != 0
    }

    /**
     * The audio track's language name, followed by its role (original, dubbed, descriptive) when
     * one is set.
     */
    fun getAudioTrackNameFromFormat(context: Context, audioLanguageAndRoleFlags: Pair<String?, Int>): String {
        val (language, roleFlags) = audioLanguageAndRoleFlags
        val name = language?.let { Locale.forLanguageTag(it).displayName }
            ?: context.getString(R.string.default_or_unknown_audio_track)
        val role = when {
            roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0 -> R.string.descriptive_audio_track
            roleFlags and C.ROLE_FLAG_DUB != 0 -> R.string.dubbed_audio_track
            roleFlags and C.ROLE_FLAG_MAIN != 0 -> R.string.original_or_main_audio_track
            else -> return name
        }
        return "$name (${context.getString(role)})"
    }

    /**
     * The name of the audio track that is playing, as [getAudioTrackNameFromFormat] gives it.
     */
    fun getCurrentAudioTrackTitle(context: Context, player: Player?): String {
        val selected = player?.currentTracks?.groups
            ?.let { getAudioLanguagesAndRoleFlagsFromTrackGroups(it, true) }
            ?.firstOrNull()
            ?: return context.getString(R.string.default_or_unknown_audio_track)
        return getAudioTrackNameFromFormat(context, selected)
    }

    /**
     * The label or language name of the caption track that is shown, null when none is.
     */
    fun getCurrentCaptionTitle(context: Context, player: Player?): String? {
        val group = player?.currentTracks?.groups
            ?.firstOrNull { it.type == C.TRACK_TYPE_TEXT && it.isSelected } ?: return null
        val format = (0 until group.length).firstOrNull { group.isTrackSelected(it) }
            ?.let { group.getTrackFormat(it) } ?: return null
        return format.label ?: format.language?.let { Locale.forLanguageTag(it).displayName }
            ?: context.getString(R.string.unknown)
    }

    fun hasCaptions(player: Player?): Boolean {
        return player?.currentTracks?.groups?.any { it.type == C.TRACK_TYPE_TEXT && it.length > 0 } == true
    }

    /**
     * The icon of the play/pause button: pause while playing, replay at the end, else play.
     */
    @DrawableRes
    fun getPlayPauseActionIcon(player: Player): Int {
        return when {
            player.isPlaying -> R.drawable.ic_pause
            player.playbackState == Player.STATE_ENDED -> R.drawable.ic_replay
            else -> R.drawable.ic_play
        }
    }

    /**
     * Animates the play/pause button into the icon of the new state.
     */
    fun getPlayPauseAnimatedIcon(button: ImageView, context: Context, player: Player) {
        val drawable = ContextCompat.getDrawable(
            context,
            if (player.isPlaying) R.drawable.anim_play_to_pause else R.drawable.anim_pause_to_play
        )
        button.setImageDrawable(drawable)
        (drawable as? Animatable)?.start()
    }

    @DrawableRes
    fun getMiniPlayPauseIcon(player: Player): Int {
        return if (player.isPlaying) R.drawable.ic_pause_28 else R.drawable.ic_play_28
    }

    /**
     * The icon flashed over the ad when it is paused or resumed, from the state before the tap.
     */
    @DrawableRes
    fun getPlayPauseAdIcon(player: Player): Int {
        return if (player.isPlaying) R.drawable.ic_pause else R.drawable.ic_play
    }

    /**
     * The broadcast action of the picture-in-picture controls; the player registers its receiver
     * for it.
     */
    fun getIntentAction(context: Context): String = "${context.packageName}.PLAYER_ACTION"

    /**
     * The picture-in-picture controls: rewind, play/pause and forward, or only play/pause for a
     * live stream.
     */
    fun getPiPModeActions(activity: Activity, isPlaying: Boolean, isLive: Boolean): List<RemoteActionCompat> {
        val playPause = if (isPlaying) {
            getPiPAction(activity, R.drawable.ic_pause, R.string.pause, PlayerEvent.Play_Pause, 0)
        } else {
            getPiPAction(activity, R.drawable.ic_play, R.string.play, PlayerEvent.Play_Pause, 0)
        }
        if (isLive) return listOf(playPause)
        return listOf(
            getPiPAction(activity, R.drawable.ic_rewind, R.string.rewind, PlayerEvent.Fast_Rewind, 1),
            playPause,
            getPiPAction(activity, R.drawable.ic_forward, R.string.forward, PlayerEvent.Fast_Forward, 2)
        )
    }

    private fun getPiPAction(
        context: Context,
        @DrawableRes icon: Int,
        @StringRes title: Int,
        event: PlayerEvent,
        requestCode: Int
    ): RemoteActionCompat {
        val intent = Intent(getIntentAction(context))
            .setPackage(context.packageName)
            .putExtra(PlayerEvent.ACTION_KEY, event)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val text = context.getString(title)
        return RemoteActionCompat(IconCompat.createWithResource(context, icon), text, text, pendingIntent)
    }
}
