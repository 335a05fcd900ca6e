/*
 * Adds Hilt injection to ChannelPlaylistsFragment through a lazily created
 * FragmentComponentManager. The first onAttach creates one wrapper around the host context and
 * calls the ChannelPlaylistsFragment injector once, tracked by injected. getContext returns that
 * wrapper, the default ViewModel factory is replaced with Hilt's, and the layout inflater is
 * cloned around a wrapper of its own context. These steps share componentContext, so the fragment
 * must stay with the activity it first attached to.
 */
package tm.jan.beletvideo.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChannelPlaylistsFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile, because generatedComponent reads it outside the lock in the double-checked
     * pattern.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads so the injector runs once per fragment instance.
     */
    public boolean injected = false;

    public Hilt_ChannelPlaylistsFragment() {}

    /**
     * Hands the layout id to Fragment for its default view inflation.
     */
    public Hilt_ChannelPlaylistsFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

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
        // Null while detached, unless the Hilt flag is set. In that case the cached wrapper from
        // the previous attach is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default from Fragment so injected view models can be created.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The first call builds the wrapper and reads the flag; every later call is a no-op.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes when there is no cached wrapper or it points at this same activity; otherwise
        // fails with the given message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChannelPlaylistsFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelPlaylistsFragment((ChannelPlaylistsFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injection happens after the wrapper exists, so injected code sees the Hilt context from
        // getContext.
        if (!injected) {
            injected = true;
            ((ChannelPlaylistsFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelPlaylistsFragment((ChannelPlaylistsFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper gives inflated views access to the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
