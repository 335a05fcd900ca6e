/*
 * Injects an AboutActivity once it has a context. The constructor registers a listener that calls
 * inject(). That method, guarded by this class's own injected flag, casts the activity's component
 * to AboutActivity_GeneratedInjector and passes itself in.
 */
package tm.jan.beletvideo.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_AboutActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_AboutActivity() {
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
      AboutActivity_GeneratedInjector injector = (AboutActivity_GeneratedInjector) generatedComponent();
      // Works only when the concrete subclass is AboutActivity; any other subclass fails here with
      // a ClassCastException.
      AboutActivity activity = (AboutActivity) this;
      injector.injectAboutActivity(activity);
    }
  }
}
