package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_LivePlayerFragment casts its component to this; LivePlayerFragment declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LivePlayerFragment_GeneratedInjector {
  void injectLivePlayerFragment(LivePlayerFragment livePlayerFragment);
}
