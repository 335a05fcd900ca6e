package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_VideoOptionsBottomSheet casts its component to this; VideoOptionsBottomSheet declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoOptionsBottomSheet_GeneratedInjector {
  void injectVideoOptionsBottomSheet(VideoOptionsBottomSheet videoOptionsBottomSheet);
}
