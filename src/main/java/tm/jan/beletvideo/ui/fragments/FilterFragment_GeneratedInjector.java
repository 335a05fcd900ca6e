package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_FilterFragment casts its component to this; FilterFragment declares no injected fields, so
 * the method sets nothing.
 */
public interface FilterFragment_GeneratedInjector {
  void injectFilterFragment(FilterFragment filterFragment);
}
