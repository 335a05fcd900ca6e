package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_PlaylistsFragment casts its component to this; PlaylistsFragment declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaylistsFragment_GeneratedInjector {
  void injectPlaylistsFragment(PlaylistsFragment playlistsFragment);
}
