package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_PlaylistFragment casts its component to this; PlaylistFragment declares no injected fields,
 * so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaylistFragment_GeneratedInjector {
  void injectPlaylistFragment(PlaylistFragment playlistFragment);
}
