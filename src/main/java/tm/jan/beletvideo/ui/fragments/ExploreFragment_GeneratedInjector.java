package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_ExploreFragment casts its component to this; ExploreFragment declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExploreFragment_GeneratedInjector {
  void injectExploreFragment(ExploreFragment exploreFragment);
}
