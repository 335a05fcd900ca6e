/*
 * Gives WebViewActivity a lazily built ActivityComponentManager and injects it from the
 * constructor's context listener. The injection runs inline in that listener, so there is no
 * inject() method to override. onCreate fetches the saved-state holder and, if it is invalid,
 * gives it the default ViewModel creation extras. onDestroy clears the holder and is final.
 */
package tm.jan.beletvideo.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WebViewActivity extends AppCompatActivity implements
    GeneratedComponentManager<Object> {
  // Should be marked volatile as the written object can be read from a different thread without
  // synchronization.
  public volatile ActivityComponentManager componentManager;

  /**
   * Taken only while the manager is still null; later calls read the volatile field without
   * locking.
   */
  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_WebViewActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          // Set before injecting, so a second callback does nothing and a failed injection is not
          // retried.
          injected = true;
          WebViewActivity_GeneratedInjector injector = (WebViewActivity_GeneratedInjector) generatedComponent();
          // Hilt_WebViewActivity.this is needed because a plain this here would be the anonymous
          // listener, not the activity.
          WebViewActivity activity = (WebViewActivity) Hilt_WebViewActivity.this;
          injector.injectWebViewActivity(activity);
        }
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null test stops two threads that both passed the outer check from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass's default factory to DefaultViewModelFactories, which returns the
    // factory this activity's ViewModels use.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Check if the application is an instance of GeneratedComponentManager.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Runs only when the application is a GeneratedComponentManager; otherwise the holder stays
      // null and onDestroy skips clearing.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    // Because this method is final, WebViewActivity cannot override onDestroy, and any holder set
    // in onCreate is cleared after super.onDestroy().
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
