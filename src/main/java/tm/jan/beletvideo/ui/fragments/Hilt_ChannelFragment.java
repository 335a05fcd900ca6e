/*
 * Gives ChannelFragment its Hilt injection and Hilt-aware context. Attaching builds a single
 * context wrapper, creates the component manager on first use and injects ChannelFragment fields
 * exactly once, guarded by the injected flag. After that, getContext, the default ViewModel
 * factory and the layout inflater all hand out objects tied to the same fragment component.
 * Because the wrapper is cached for the life of the instance, a re-attach to another activity
 * fails the state check.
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

public abstract class Hilt_ChannelFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Read outside the lock in generatedComponent; volatile makes that unsynchronized read see a
     * fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards the injector call so fields are filled on the first attach only, whichever overload
     * is called.
     */
    public boolean injected = false;

    public Hilt_ChannelFragment() {}

    /**
     * Lets a subclass name its layout so Fragment inflates it without an onCreateView override.
     */
    public Hilt_ChannelFragment(@LayoutRes int contentLayoutId) {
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
        // Returns null before attach and after detach, unless the Hilt flag disabling this
        // behaviour is set; then the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested with the default factory go through Hilt's factory, which wraps
        // the one Fragment would use.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper and the flag are captured together the first time; a null check on
            // componentContext keeps both fixed afterwards.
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
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is the same one being attached.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChannelFragment_GeneratedInjector) this.generatedComponent()).injectChannelFragment((ChannelFragment) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ChannelFragment_GeneratedInjector) this.generatedComponent()).injectChannelFragment((ChannelFragment) this);
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping the inflater's own, tied to this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
