package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_AllSubsFragment casts its component to this; AllSubsFragment declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AllSubsFragment_GeneratedInjector {
  void injectAllSubsFragment(AllSubsFragment allSubsFragment);
}
