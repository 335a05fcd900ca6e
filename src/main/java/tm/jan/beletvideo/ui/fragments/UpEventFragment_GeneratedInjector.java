/*
 * Hilt_UpEventFragment casts its fragment component to this interface, so onAttach can inject
 * UpEventFragment once.
 */
package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpEventFragment_GeneratedInjector {
  void injectUpEventFragment(UpEventFragment upEventFragment);
}
