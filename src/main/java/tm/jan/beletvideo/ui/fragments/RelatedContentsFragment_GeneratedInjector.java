package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_RelatedContentsFragment casts its component to this; RelatedContentsFragment declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RelatedContentsFragment_GeneratedInjector {
  void injectRelatedContentsFragment(RelatedContentsFragment relatedContentsFragment);
}
