package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_AllTransactionsFragment casts its component to this; AllTransactionsFragment declares no
 * injected fields, so the method sets nothing.
 */
public interface AllTransactionsFragment_GeneratedInjector {
  void injectAllTransactionsFragment(AllTransactionsFragment allTransactionsFragment);
}
