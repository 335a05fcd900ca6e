package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_FullscreenQueueSheet casts its component to this; FullscreenQueueSheet declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FullscreenQueueSheet_GeneratedInjector {
  void injectFullscreenQueueSheet(FullscreenQueueSheet fullscreenQueueSheet);
}
