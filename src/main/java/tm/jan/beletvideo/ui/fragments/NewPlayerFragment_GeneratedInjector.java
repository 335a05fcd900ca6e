package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_NewPlayerFragment casts its component to this; NewPlayerFragment declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewPlayerFragment_GeneratedInjector {
  void injectNewPlayerFragment(NewPlayerFragment newPlayerFragment);
}
