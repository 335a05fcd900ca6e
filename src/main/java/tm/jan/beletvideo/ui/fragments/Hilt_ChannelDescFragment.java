/*
 * Adds Hilt injection to ChannelDescFragment, which extends this class. On the first onAttach the
 * fragment wraps its host context, lazily creates a FragmentComponentManager and passes itself to
 * the ChannelDescFragment injector. The injected flag keeps that to once per instance. getContext,
 * the default ViewModel factory and onGetLayoutInflater then return Hilt-aware objects, so views
 * and view models created later see the same component. The context wrapper is built once and
 * reused, which is why attaching to a different activity is rejected.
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

public abstract class Hilt_ChannelDescFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked locking in generatedComponent never hands another thread a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so whichever onAttach overload runs second skips the injector.
     */
    public boolean injected = false;

    public Hilt_ChannelDescFragment() {}

    /**
     * Passes the layout id to Fragment, whose default onCreateView inflates it.
     */
    public Hilt_ChannelDescFragment(@LayoutRes int contentLayoutId) {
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
        // When detached and the flag is off, this returns null, as Fragment does. With the flag
        // on, a detached fragment keeps returning the wrapper cached at its earlier attach.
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
        // Runs only once; later calls keep the first wrapper even if the base context changes.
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
        // Fails if an earlier attach built a wrapper whose activity differs from this one, because
        // the cached wrapper would still point at the old activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChannelDescFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelDescFragment((ChannelDescFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChannelDescFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelDescFragment((ChannelDescFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so views inflated through it can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
