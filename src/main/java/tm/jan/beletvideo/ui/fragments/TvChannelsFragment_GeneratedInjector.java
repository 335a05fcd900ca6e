/*
 * Hilt_TvChannelsFragment casts its fragment component to this interface, so onAttach can inject
 * TvChannelsFragment once.
 */
package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvChannelsFragment_GeneratedInjector {
  void injectTvChannelsFragment(TvChannelsFragment tvChannelsFragment);
}
