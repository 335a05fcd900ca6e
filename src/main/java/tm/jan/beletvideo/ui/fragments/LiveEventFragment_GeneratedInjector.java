package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_LiveEventFragment casts its component to this; LiveEventFragment declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveEventFragment_GeneratedInjector {
  void injectLiveEventFragment(LiveEventFragment liveEventFragment);
}
