package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_SportsFragment casts its component to this; SportsFragment declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SportsFragment_GeneratedInjector {
  void injectSportsFragment(SportsFragment sportsFragment);
}
