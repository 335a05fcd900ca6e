package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_PromoActivity.inject casts the activity component to.
 */
public interface PromoActivity_GeneratedInjector {
}
