package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_RouterActivity casts its component to this; RouterActivity declares no injected fields, so
 * the method sets nothing.
 */
public interface RouterActivity_GeneratedInjector {
  void injectRouterActivity(RouterActivity routerActivity);
}
