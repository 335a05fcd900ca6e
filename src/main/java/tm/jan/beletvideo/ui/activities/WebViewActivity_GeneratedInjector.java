package tm.jan.beletvideo.ui.activities;

/**
 * Empty marker type that the Hilt_WebViewActivity listener casts the activity component to.
 */
public interface WebViewActivity_GeneratedInjector {
}
