/*
 * Makes ChannelVideosFragment injectable by Hilt. Attaching builds and caches a context wrapper,
 * creates the FragmentComponentManager under a lock on first use and runs the
 * ChannelVideosFragment injector once per instance. Afterwards getContext returns the cached
 * wrapper. The default ViewModel factory and the layout inflater are wrapped too, so everything
 * created by the fragment sees the same component. Re-attaching to a different activity fails
 * because the cached wrapper cannot follow it.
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

public abstract class Hilt_ChannelVideosFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so a thread that sees it non-null outside the lock sees the whole manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Becomes true before the injector runs, preventing a second injection from the other onAttach
     * overload.
     */
    public boolean injected = false;

    public Hilt_ChannelVideosFragment() {}

    /**
     * Forwards the layout id so Fragment inflates it in its default onCreateView.
     */
    public Hilt_ChannelVideosFragment(@LayoutRes int contentLayoutId) {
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
        // Detached with the flag off gives null. With the flag on, the wrapper from an earlier
        // attach is returned even after detach.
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
        // Only the first call builds; componentContext and disableGetContextFix are then fixed for
        // this instance.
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
        // A non-null wrapper tied to another activity makes this check fail, blocking reuse of a
        // fragment across activities.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        // The cast requires this object to be a ChannelVideosFragment; the injector then fills its
        // fields from the component.
        if (!injected) {
            injected = true;
            ((ChannelVideosFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelVideosFragment((ChannelVideosFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChannelVideosFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelVideosFragment((ChannelVideosFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper bound to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
