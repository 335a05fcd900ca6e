package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_PlaylistDescriptionSheet casts its component to this; PlaylistDescriptionSheet declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaylistDescriptionSheet_GeneratedInjector {
  void injectPlaylistDescriptionSheet(PlaylistDescriptionSheet playlistDescriptionSheet);
}
