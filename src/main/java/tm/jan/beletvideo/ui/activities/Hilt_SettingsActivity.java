/*
 * Injects a SettingsActivity once it has a context. The constructor's listener calls inject().
 * Guarded by this class's injected flag so it runs once, inject() casts the component to
 * SettingsActivity_GeneratedInjector and passes itself in.
 */
package tm.jan.beletvideo.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_SettingsActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_SettingsActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      SettingsActivity_GeneratedInjector injector = (SettingsActivity_GeneratedInjector) generatedComponent();
      // Only a SettingsActivity subclass passes this cast.
      SettingsActivity activity = (SettingsActivity) this;
      injector.injectSettingsActivity(activity);
    }
  }
}
