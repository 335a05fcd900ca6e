/*
 * Base that prepares PlaylistsFragment for use with Hilt. On the first attach it wraps the host
 * context in a component context, and it injects the subclass exactly once through the component
 * from a lazily created manager. The same wrapper is returned by getContext and used to clone the
 * layout inflater. View models are created through Hilt's factory, which wraps the default one.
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

public abstract class Hilt_PlaylistsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Holds the wrapped host context from the first attach onward.
     */
    public ContextWrapper componentContext;
    /**
     * Lazily built; the volatile write publishes it safely to threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Read once from the host context; when it is true, getContext returns the wrapper even
     * without a live host context.
     */
    public boolean disableGetContextFix;
    /**
     * Marks that injection already ran. It is set first, so a repeated attach does nothing.
     */
    public boolean injected;

    public Hilt_PlaylistsFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Checking twice, with the lock in between, lets racing callers share one manager without
        // locking after creation.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A detached fragment gives null here unless the fix was disabled for this host.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to Hilt, which uses it for view models that are not Hilt
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Wrapping happens once; a later call with another host context keeps the original
        // wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The component used for injection must see the wrapped context, so wrapping precedes it.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((PlaylistsFragment_GeneratedInjector) generatedComponent()).injectPlaylistsFragment((PlaylistsFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper gives inflated views the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Lets a subclass pass a layout for Fragment to inflate; the fields start as in the other
     * constructor.
     */
    public Hilt_PlaylistsFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Reattaching to an activity other than the wrapped one violates this check; the first
        // attach has no wrapper and always passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Injection from the Activity overload also runs at most once, sharing the same flag.
        if (!this.injected) {
            this.injected = true;
            ((PlaylistsFragment_GeneratedInjector) generatedComponent()).injectPlaylistsFragment((PlaylistsFragment) this);
        }
    }
}
