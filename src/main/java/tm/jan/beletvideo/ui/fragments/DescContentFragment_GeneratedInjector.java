package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_DescContentFragment casts its component to this; DescContentFragment declares no injected
 * fields, so the method sets nothing.
 */
public interface DescContentFragment_GeneratedInjector {
  void injectDescContentFragment(DescContentFragment descContentFragment);
}
