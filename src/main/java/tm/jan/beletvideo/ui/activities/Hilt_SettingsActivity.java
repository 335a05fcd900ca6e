package tm.jan.beletvideo.ui.activities;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Hides the base injected flag; this class and Hilt_BaseActivity each keep their own separate
 * injection state.
 */
public abstract class Hilt_SettingsActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_SettingsActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable() {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // Set before the lookup, so repeated context callbacks never inject twice.
    if (!injected) {
      injected = true;
      SettingsActivity_GeneratedInjector injector = (SettingsActivity_GeneratedInjector) generatedComponent();
      SettingsActivity activity = (SettingsActivity) this;
      // Fails fast when no component is available.
      injector.getClass();
    }
  }
}
