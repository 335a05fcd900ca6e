package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_LibraryFragment casts its component to this; LibraryFragment declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LibraryFragment_GeneratedInjector {
  void injectLibraryFragment(LibraryFragment libraryFragment);
}
