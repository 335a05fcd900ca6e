package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_WebViewActivity casts its component to this; WebViewActivity declares no injected fields, so
 * the method sets nothing.
 */
public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
