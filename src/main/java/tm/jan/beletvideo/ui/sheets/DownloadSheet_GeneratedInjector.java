package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_DownloadSheet casts its component to this; DownloadSheet declares no injected fields, so the
 * method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DownloadSheet_GeneratedInjector {
  void injectDownloadSheet(DownloadSheet downloadSheet);
}
