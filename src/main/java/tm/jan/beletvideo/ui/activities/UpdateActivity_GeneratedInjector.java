package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_UpdateActivity casts its component to this; UpdateActivity declares no injected fields, so
 * the method sets nothing.
 */
public interface UpdateActivity_GeneratedInjector {
  void injectUpdateActivity(UpdateActivity updateActivity);
}
