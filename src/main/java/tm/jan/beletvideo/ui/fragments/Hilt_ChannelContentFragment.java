/*
 * Injects ChannelContentFragment, which the casts require to be the runtime class, via a Hilt
 * fragment component. Only the no-argument constructor exists. The first attach wraps the host
 * context, builds a FragmentComponentManager lazily under componentManagerLock, and uses the
 * component cast to ChannelContentFragment_GeneratedInjector once, as the injected flag records.
 * getContext, the default ViewModel factory and layout inflation then go through that wrapper and
 * Hilt's fragment helpers.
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

public abstract class Hilt_ChannelContentFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    /**
     * Volatile, together with the locked second null check in generatedComponent, means only one
     * manager is ever assigned and other threads see it fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null for a detached fragment unless the flag, set at first initialization,
        // disables that. In that case the cached wrapper is returned even without a base context.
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
        if (componentContext == null) {
            componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // The base onAttach(Context) calls this overload for activity hosts, so this one still
        // injects first in that case; the order in which the two methods are declared has no
        // effect.
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            ChannelContentFragment_GeneratedInjector injector = (ChannelContentFragment_GeneratedInjector) generatedComponent();
            ChannelContentFragment fragment = (ChannelContentFragment) this;
            injector.injectChannelContentFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // When the host has no activity, the overload above is skipped and injection happens here
        // instead.
        super.onAttach(context);

        initializeComponentContext();
        if (!injected) {
            injected = true;
            ChannelContentFragment_GeneratedInjector injector = (ChannelContentFragment_GeneratedInjector) generatedComponent();
            ChannelContentFragment fragment = (ChannelContentFragment) this;
            injector.injectChannelContentFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
