/*
 * Builds the application's dependency graph and injects this application object from it at
 * startup. componentManager holds a supplier that creates the singleton component with a context
 * module bound to this application, generatedComponent returns what the manager provides, and
 * onCreate casts that result to the application injector.
 */
package tm.jan.beletvideo;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BVApp extends Application implements GeneratedComponentManager {

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerBVApp_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(Hilt_BVApp.this))
                .build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Keeps injection to a single run if onCreate is called again on the same object.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Inject the application once, before the superclass setup runs
        if (!injected) {
        injected = true;
        ((BVApp_GeneratedInjector) generatedComponent()).injectBVApp(UnsafeCasts.unsafeCast(this));
        }
        super.onCreate();
    }
}
