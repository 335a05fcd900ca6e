package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_RecommendationsFragment casts its component to this; RecommendationsFragment declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecommendationsFragment_GeneratedInjector {
  void injectRecommendationsFragment(RecommendationsFragment recommendationsFragment);
}
