/*
 * Gives the delete-device bottom sheet its own Hilt fragment component and injects its
 * dependencies on attach. Both onAttach overloads wrap the host context, then call inject, which
 * builds the component lazily through generatedComponent. getContext and onGetLayoutInflater hand
 * out wrapped contexts so that views and lookups reach the component. The wrapper, the injected
 * flag and the component manager are shared per instance and are never reset.
 */
package tm.jan.beletvideo.ui.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for DeleteDeviceSheet, which extends BottomSheetDialogFragment directly, so it owns its
 * fragment component. Its lifecycle hooks are final, so subclasses cannot bypass the context
 * wrapping or the one-time inject().
 */
public abstract class Hilt_DeleteDeviceSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {

    /**
     * Set on the first initializeComponentContext after attach and kept afterwards, so it always
     * wraps the first host context.
     */
    public ContextWrapper componentContext;

    /**
     * When true, getContext keeps returning the stored wrapper even after super.getContext() turns
     * null, for example after detach.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so when both onAttach overloads fire in one attach the
     * injection happens at most once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking builds at most one manager per sheet.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns the Hilt-wrapped context, or null while the fragment has no context of its own.
     **/
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built over the default one, so ViewModels created from this sheet go
        // through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same context that was wrapped, so it is fixed at the first
            // wrap.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            DeleteDeviceSheet_GeneratedInjector injector = (DeleteDeviceSheet_GeneratedInjector) generatedComponent();
            // The cast requires the runtime instance to be a DeleteDeviceSheet; otherwise it
            // throws ClassCastException.
            DeleteDeviceSheet sheet = (DeleteDeviceSheet)this;
            injector.injectDeleteDeviceSheet(sheet);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a fresh wrapper, so inflated views resolve the
        // component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A null wrapper means a first attach. A non-null wrapper passes only for the same
        // activity; any other activity throws IllegalStateException.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}
