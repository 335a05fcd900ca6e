package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_ChannelVideosFragment casts its component to this; ChannelVideosFragment declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelVideosFragment_GeneratedInjector {
  void injectChannelVideosFragment(ChannelVideosFragment channelVideosFragment);
}
