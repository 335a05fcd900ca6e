package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that Hilt_ScannerActivity.inject casts the activity component to.
 */
public interface ScannerActivity_GeneratedInjector {
}
