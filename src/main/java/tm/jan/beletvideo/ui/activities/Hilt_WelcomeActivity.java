/*
 * Gives WelcomeActivity a lazily built ActivityComponentManager and injects it once the activity
 * has a context. The constructor's listener calls inject(), and inject() fetches the component
 * through generatedComponent(), which creates the manager on first use. onCreate fetches the
 * saved-state holder and, if it is invalid, supplies the default ViewModel creation extras.
 * onDestroy, which is final, clears that holder.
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

public abstract class Hilt_WelcomeActivity extends AppCompatActivity implements
    GeneratedComponentManager<Object> {
  // Should be marked volatile as the written object can be read from a different thread without
  // synchronization.
  public volatile ActivityComponentManager componentManager;

  /**
   * Locks only the first creation of componentManager; once it is set, reads skip the lock.
   */
  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_WelcomeActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked: the outer test avoids locking after creation, and the inner test keeps two
      // threads that both saw null from each building a manager.
      synchronized (componentManagerLock) {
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
    // factory this activity's ViewModels are built with.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag limits it to one run per instance.
   */
  public void inject() {
    if (!injected) {
      // Set before the injector runs, so a failed injection is not retried on later calls.
      injected = true;
      WelcomeActivity_GeneratedInjector injector = (WelcomeActivity_GeneratedInjector) generatedComponent();
      // The cast succeeds only when the concrete subclass is WelcomeActivity.
      injector.injectWelcomeActivity((WelcomeActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Check if the application is an instance of GeneratedComponentManager.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Runs only for an application that is a GeneratedComponentManager; otherwise the holder
      // stays null, which onDestroy checks.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    // Final, so subclasses cannot skip clearing the holder after super.onDestroy().
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
