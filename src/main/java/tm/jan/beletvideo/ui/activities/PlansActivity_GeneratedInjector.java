package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_PlansActivity.inject casts the activity component to.
 */
public interface PlansActivity_GeneratedInjector {
}
