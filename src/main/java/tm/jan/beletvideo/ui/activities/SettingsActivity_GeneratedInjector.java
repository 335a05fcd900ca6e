package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_SettingsActivity casts its component to this; SettingsActivity declares no injected fields,
 * so the method sets nothing.
 */
public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
