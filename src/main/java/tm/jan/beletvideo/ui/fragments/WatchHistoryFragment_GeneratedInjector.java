package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_WatchHistoryFragment casts its component to this; WatchHistoryFragment declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchHistoryFragment_GeneratedInjector {
  void injectWatchHistoryFragment(WatchHistoryFragment watchHistoryFragment);
}
