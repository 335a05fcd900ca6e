package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_DevicesActivity.inject casts the activity component to.
 */
public interface DevicesActivity_GeneratedInjector {
}
