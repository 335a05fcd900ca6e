package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_SettingsActivity.inject casts the activity component to.
 */
public interface SettingsActivity_GeneratedInjector {
}
