package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Empty entry point in FragmentComponent; it exposes no bindings at all.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecommendationsFragment_GeneratedInjector {
}
