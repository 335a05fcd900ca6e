package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_PlansActivity casts its component to this; PlansActivity declares no injected fields, so the
 * method sets nothing.
 */
public interface PlansActivity_GeneratedInjector {
  void injectPlansActivity(PlansActivity plansActivity);
}
