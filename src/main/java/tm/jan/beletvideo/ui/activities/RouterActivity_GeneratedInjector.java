package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_RouterActivity.inject casts the activity component to.
 */
public interface RouterActivity_GeneratedInjector {
}
