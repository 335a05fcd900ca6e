/*
 * Sets up SavedContentsFragment with a Hilt component created lazily, a wrapper around the host
 * context, and injection that happens once. Attaching through either onAttach overload wraps the
 * context and, the first time only, injects; getContext, the layout inflater and the view model
 * factory then all derive from the same component. Because the flag and wrapper are fields of the
 * instance, a re-attach redoes neither.
 */
package tm.jan.beletvideo.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for SavedContentsFragment. It owns the Hilt component, wraps the base context once and runs
 * injection at most once per instance.
 */
public abstract class Hilt_SavedContentsFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Read without the lock on the fast path, so it is volatile to publish the finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SavedContentsFragment() {
        super();
    }

    public Hilt_SavedContentsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so racing threads create just one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After the host context goes away, null comes back unless the flag captured at first
        // initialization turns this off; then the wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Guarded so the wrapper and the flag are captured only from the first attach.
        if (componentContext == null) {
            componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    
    @Override
    public final void onAttach(Context context) {
        // Runs first so super.getContext() already holds the host context when the wrapper is
        // built.
        super.onAttach(context);

        initializeComponentContext();
        if (!injected) {
            injected = true;
            SavedContentsFragment_GeneratedInjector injector = (SavedContentsFragment_GeneratedInjector) generatedComponent();
            // The cast assumes the concrete instance is a SavedContentsFragment; any other
            // subclass throws here.
            SavedContentsFragment fragment = (SavedContentsFragment) this;
            injector.injectSavedContentsFragment(fragment);
        }
    }

    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // Rejects a re-attach to a different activity than the one the existing wrapper was built
        // for.
        Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            SavedContentsFragment_GeneratedInjector injector = (SavedContentsFragment_GeneratedInjector) generatedComponent();
            SavedContentsFragment fragment = (SavedContentsFragment) this;
            injector.injectSavedContentsFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflation then sees the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
