package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_PlayingQueueSheet casts its component to this; PlayingQueueSheet declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlayingQueueSheet_GeneratedInjector {
  void injectPlayingQueueSheet(PlayingQueueSheet playingQueueSheet);
}
