package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_HistoryContentFragment casts its component to this; HistoryContentFragment declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HistoryContentFragment_GeneratedInjector {
  void injectHistoryContentFragment(HistoryContentFragment historyContentFragment);
}
