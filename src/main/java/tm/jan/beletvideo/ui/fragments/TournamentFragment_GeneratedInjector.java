/*
 * Hilt_TournamentFragment casts its fragment component to this interface, so onAttach can inject
 * TournamentFragment once.
 */
package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TournamentFragment_GeneratedInjector {
  void injectTournamentFragment(TournamentFragment tournamentFragment);
}
