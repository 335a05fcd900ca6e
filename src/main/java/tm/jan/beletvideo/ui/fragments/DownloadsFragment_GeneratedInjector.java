package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_DownloadsFragment casts its component to this; DownloadsFragment declares no injected
 * fields, so the method sets nothing.
 */
public interface DownloadsFragment_GeneratedInjector {
  void injectDownloadsFragment(DownloadsFragment downloadsFragment);
}
