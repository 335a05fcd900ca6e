package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_AboutActivity casts its component to this; AboutActivity declares no injected fields, so the
 * method sets nothing.
 */
public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
