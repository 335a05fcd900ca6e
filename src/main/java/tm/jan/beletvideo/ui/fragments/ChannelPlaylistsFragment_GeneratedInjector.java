package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_ChannelPlaylistsFragment casts its component to this; ChannelPlaylistsFragment declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelPlaylistsFragment_GeneratedInjector {
  void injectChannelPlaylistsFragment(ChannelPlaylistsFragment channelPlaylistsFragment);
}
