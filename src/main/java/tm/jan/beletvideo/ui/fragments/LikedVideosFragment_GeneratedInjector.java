package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_LikedVideosFragment casts its component to this; LikedVideosFragment declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LikedVideosFragment_GeneratedInjector {
  void injectLikedVideosFragment(LikedVideosFragment likedVideosFragment);
}
