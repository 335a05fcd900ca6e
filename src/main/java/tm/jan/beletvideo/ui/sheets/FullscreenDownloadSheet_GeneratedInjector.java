package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_FullscreenDownloadSheet casts its component to this; FullscreenDownloadSheet declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FullscreenDownloadSheet_GeneratedInjector {
  void injectFullscreenDownloadSheet(FullscreenDownloadSheet fullscreenDownloadSheet);
}
