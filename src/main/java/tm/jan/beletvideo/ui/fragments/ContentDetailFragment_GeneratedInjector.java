package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_ContentDetailFragment casts its component to this; ContentDetailFragment declares no
 * injected fields, so the method sets nothing.
 */
public interface ContentDetailFragment_GeneratedInjector {
  void injectContentDetailFragment(ContentDetailFragment contentDetailFragment);
}
