package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_AllSportsFragment casts its component to this; AllSportsFragment declares no injected
 * fields, so the method sets nothing.
 */
public interface AllSportsFragment_GeneratedInjector {
  void injectAllSportsFragment(AllSportsFragment allSportsFragment);
}
