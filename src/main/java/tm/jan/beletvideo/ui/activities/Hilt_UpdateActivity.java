/*
 * Injects an UpdateActivity once it has a context. The constructor's listener calls inject().
 * Guarded by its own injected flag, inject() casts the component to
 * UpdateActivity_GeneratedInjector and passes itself in.
 */
package tm.jan.beletvideo.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_UpdateActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_UpdateActivity() {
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
      UpdateActivity_GeneratedInjector injector = (UpdateActivity_GeneratedInjector) generatedComponent();
      // Only an UpdateActivity subclass passes this cast.
      UpdateActivity activity = (UpdateActivity) this;
      injector.injectUpdateActivity(activity);
    }
  }
}
