package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_AboutActivity.inject casts the activity component to.
 */
public interface AboutActivity_GeneratedInjector {
}
