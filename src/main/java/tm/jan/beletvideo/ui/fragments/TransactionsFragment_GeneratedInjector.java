/*
 * Hilt_TransactionsFragment casts its fragment component to this interface, so onAttach can inject
 * TransactionsFragment one time.
 */
package tm.jan.beletvideo.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TransactionsFragment_GeneratedInjector {
  void injectTransactionsFragment(TransactionsFragment transactionsFragment);
}
