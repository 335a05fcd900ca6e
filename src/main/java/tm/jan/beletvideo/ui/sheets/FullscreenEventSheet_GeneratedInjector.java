package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_FullscreenEventSheet casts its component to this; FullscreenEventSheet declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FullscreenEventSheet_GeneratedInjector {
  void injectFullscreenEventSheet(FullscreenEventSheet fullscreenEventSheet);
}
