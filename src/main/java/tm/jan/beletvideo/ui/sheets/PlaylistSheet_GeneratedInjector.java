package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_PlaylistSheet casts its component to this; PlaylistSheet declares no injected fields, so the
 * method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaylistSheet_GeneratedInjector {
  void injectPlaylistSheet(PlaylistSheet playlistSheet);
}
