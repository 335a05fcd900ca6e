package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_PlaybackOptionsSheet casts its component to this; PlaybackOptionsSheet declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaybackOptionsSheet_GeneratedInjector {
  void injectPlaybackOptionsSheet(PlaybackOptionsSheet playbackOptionsSheet);
}
