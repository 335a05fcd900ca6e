package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_NixEventFragment casts its component to this; NixEventFragment declares no injected fields,
 * so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NixEventFragment_GeneratedInjector {
  void injectNixEventFragment(NixEventFragment nixEventFragment);
}
