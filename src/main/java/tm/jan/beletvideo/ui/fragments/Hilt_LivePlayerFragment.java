/*
 * Base class that injects the live player fragment with Hilt. When attached, it wraps the host
 * context once, creates the FragmentComponentManager on first demand, and calls the generated
 * injector on the component for the LivePlayerFragment, at most once. getContext returns the
 * wrapper, onGetLayoutInflater clones the inflater around a wrapper, and the ViewModel factory is
 * wrapped by Hilt. Together these keep views and ViewModels on this fragment's component.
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

public abstract class Hilt_LivePlayerFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Wrapper for the host context. It is made once in initializeComponentContext, null until
     * then, and never reset.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so that double-checked creation in generatedComponent publishes the manager
     * correctly across threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is built. When false, getContext returns null
     * for a detached fragment.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock;
    /**
     * Records that injection has happened, so neither onAttach overload repeats it.
     */
    public boolean injected;

    public Hilt_LivePlayerFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids the lock after creation. The inner check under the lock stops
        // racing first callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the fragment has no host, this returns null instead of the stale wrapper, unless
        // the host context disabled the fix.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so this fragment's ViewModels can be built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initializeComponentContext() {
        // Builds the wrapper only on the first call. It then stays bound to the first activity,
        // which onAttach(Activity) checks.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        // When super.onAttach(context) passed through onAttach(Activity), injection has already
        // run and this branch is skipped.
        if (!this.injected) {
            // Flag first, then injection. The component must implement
            // LivePlayerFragment_GeneratedInjector, and the instance must be a LivePlayerFragment,
            // or a cast throws.
            this.injected = true;
            ((LivePlayerFragment_GeneratedInjector) this.generatedComponent()).injectLivePlayerFragment((LivePlayerFragment)(Object)
                                                                                                                this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // Hands back a clone of the inflater whose context is wrapped for this fragment, so views
        // inflated through it can reach its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper =
                this.componentContext;
        // Binding check: after attaching to activity A, the wrapper resolves to A. A later attach
        // to activity B therefore fails and throws with this message. The first attach passes
        // because the wrapper is null.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null ||
                        FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) ==
                                activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        this.initializeComponentContext();
        // Skipped when onAttach(Context) already performed the injection.
        if (!this.injected) {
            this.injected = true;
            ((LivePlayerFragment_GeneratedInjector) this.generatedComponent()).injectLivePlayerFragment((LivePlayerFragment)(Object)
                                                                                                                this);
        }
    }
}
