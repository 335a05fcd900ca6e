package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_SavedContentsFragment casts its component to this; SavedContentsFragment declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SavedContentsFragment_GeneratedInjector {
  void injectSavedContentsFragment(SavedContentsFragment savedContentsFragment);
}
