package tm.jan.beletvideo.ui.fragments;

/**
 * Declares nothing, so any component can implement it with no work.
 */
public interface ContentsFragment_GeneratedInjector {
  void injectContentsFragment(ContentsFragment contentsFragment);
}
