/*
 * Injects a DevicesActivity once it has a context. The constructor's listener calls inject(). That
 * method uses a per-class injected flag so it runs once, then casts the component to
 * DevicesActivity_GeneratedInjector and hands itself over.
 */
package tm.jan.beletvideo.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_DevicesActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_DevicesActivity() {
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
      DevicesActivity_GeneratedInjector injector = (DevicesActivity_GeneratedInjector) generatedComponent();
      // The cast requires the concrete subclass to be DevicesActivity; otherwise a
      // ClassCastException is thrown.
      DevicesActivity activity = (DevicesActivity) this;
      injector.injectDevicesActivity(activity);
    }
  }
}
