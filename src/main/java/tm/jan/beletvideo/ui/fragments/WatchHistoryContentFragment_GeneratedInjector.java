package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_WatchHistoryContentFragment casts its component to this; WatchHistoryContentFragment
 * declares no injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchHistoryContentFragment_GeneratedInjector {
  void injectWatchHistoryContentFragment(WatchHistoryContentFragment watchHistoryContentFragment);
}
