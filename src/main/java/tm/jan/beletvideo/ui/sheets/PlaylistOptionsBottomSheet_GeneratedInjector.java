package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_PlaylistOptionsBottomSheet casts its component to this; PlaylistOptionsBottomSheet declares
 * no injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaylistOptionsBottomSheet_GeneratedInjector {
  void injectPlaylistOptionsBottomSheet(PlaylistOptionsBottomSheet playlistOptionsBottomSheet);
}
