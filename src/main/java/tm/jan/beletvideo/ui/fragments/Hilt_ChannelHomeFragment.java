/*
 * Supplies Hilt injection for ChannelHomeFragment, which must be the concrete subclass for the
 * cast in onAttach to succeed. The first onAttach wraps the host context, lazily builds the
 * component manager and injects the subclass once. getContext, the default ViewModel factory and
 * onGetLayoutInflater then route through that component. Unlike its siblings, this class only
 * offers a no-argument constructor, so the subclass supplies its own view.
 */
package tm.jan.beletvideo.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChannelHomeFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Created lazily under componentManagerLock; volatile lets the first null check run without
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped to true before injection so a repeated onAttach does not inject twice.
     */
    public boolean injected = false;

    public Hilt_ChannelHomeFragment() {}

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
        // Mirrors Fragment's null result while detached. If FragmentGetContextFix is disabled, a
        // detached fragment instead gets the wrapper cached at its earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes Fragment's own default factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Built once per instance; the flag is read from the same base context at that moment.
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
        // Rejects attaching to a second activity, because componentContext would keep wrapping the
        // first.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChannelHomeFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelHomeFragment((ChannelHomeFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The Context overload skips the activity check but shares the injected guard with the
        // Activity overload.
        if (!injected) {
            injected = true;
            ((ChannelHomeFragment_GeneratedInjector) this.generatedComponent())
                    .injectChannelHomeFragment((ChannelHomeFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt wrapper so inflated views resolve dependencies from
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
