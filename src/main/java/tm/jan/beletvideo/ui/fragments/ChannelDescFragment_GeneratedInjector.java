package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_ChannelDescFragment casts its component to this; ChannelDescFragment declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelDescFragment_GeneratedInjector {
  void injectChannelDescFragment(ChannelDescFragment channelDescFragment);
}
