package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_UpdateActivity.inject casts the activity component to.
 */
public interface UpdateActivity_GeneratedInjector {
}
