/*
 * A player listener that keeps a custom player view's play/pause button and keep-screen-on flag in
 * step with batched player events. Every other callback is empty, so onEvents holds all the
 * behavior. It reads state from the player passed to onEvents and writes to
 * view.binding.playPauseBTN and view.keepScreenOn.
 */
package tm.jan.beletvideo.ui.views

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import tm.jan.beletvideo.helpers.PlayerHelper

class PlayerEventListener(val view: CustomExoPlayerView) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // A batch in which play-when-ready and is-playing both changed takes the animated path.
        // This check comes first because such a batch would also match the broader branch below.
        if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)
            && events.contains(Player.EVENT_IS_PLAYING_CHANGED)
        ) {
            // Passes the button, the context and the player to PlayerHelper, which sets an
            // animated play/pause icon for the player's state.
            PlayerHelper.getPlayPauseAnimatedIcon(
                view.binding.playPauseBTN,
                view.context,
                player
            )
            // The screen stays on while playing, while buffering with play intended, or during an
            // ad. For example, playWhenReady true in STATE_BUFFERING gives true, and a pause in
            // STATE_READY gives false.
            view.keepScreenOn =
                player.isPlaying || (player.playWhenReady && player.playbackState == Player.STATE_BUFFERING) || player.isPlayingAd
        } else if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_POSITION_DISCONTINUITY
            )
        ) {
            // For any other change in play state, playback state or position, the icon is set
            // directly from PlayerHelper.getPlayPauseActionIcon, with no animation.
            view.binding.playPauseBTN.setImageResource(PlayerHelper.getPlayPauseActionIcon(player))
            // The same keep-screen-on rule as above, recomputed here so it also follows buffering
            // and end-of-playback changes.
            view.keepScreenOn =
                player.isPlaying || (player.playWhenReady && player.playbackState == Player.STATE_BUFFERING) || player.isPlayingAd
        }

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "onCues(CueGroup(cues, /* presentationTimeUs= */ C.TIME_UNSET))",
            "androidx.media3.common.text.CueGroup",
            "tm.jan.beletvideo.ui.views.onCues"
        )
    )
    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

}
