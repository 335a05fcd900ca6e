/*
 * Base class that connects the matches fragment to Hilt injection. The first attach builds a
 * single context wrapper, creates the FragmentComponentManager lazily, and injects the
 * MatchesFragment through the component's generated injector. A flag keeps the injection to one
 * call. getContext, the cloned layout inflater and the Hilt-wrapped ViewModel factory all build on
 * the same component, so objects created by the fragment afterwards share its bindings.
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

public abstract class Hilt_MatchesFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Wrapped host context. It is null until initializeComponentContext first runs and kept
     * unchanged afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile because generatedComponent reads it without the lock before the double-checked
     * creation.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Fetched from the host context alongside the wrapper. While false, getContext returns null
     * whenever the fragment is unhosted.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock;
    /**
     * Makes sure the fragment is injected only once across both onAttach overloads.
     */
    public boolean injected;

    public Hilt_MatchesFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Lock-free once the manager exists. The recheck under the lock keeps two threads arriving
        // while it is null from creating two.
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
        // Detached fragments have a null base context, so null is returned instead of the old
        // wrapper, unless the host context disabled this.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Puts Hilt in front of the default factory so this fragment's ViewModels can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initializeComponentContext() {
        // First call only. The wrapper remembers its first activity, and onAttach(Activity) uses
        // it to reject a different one.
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
        // super.onAttach(context) may have already gone through onAttach(Activity) and injected,
        // so this branch can be skipped.
        if (!this.injected) {
            // The flag is set before injecting. The component must implement
            // MatchesFragment_GeneratedInjector, and this must be a MatchesFragment, or a
            // ClassCastException is thrown.
            this.injected = true;
            ((MatchesFragment_GeneratedInjector) this.generatedComponent()).injectMatchesFragment((MatchesFragment)(Object)
                                                                                                          this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper for this fragment, so views it inflates can reach
        // the fragment component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Takes a layout resource id for Fragment and still creates the lock and resets the flag.
     */
    public Hilt_MatchesFragment(int resource) {
        super(resource);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper =
                this.componentContext;
        // Example: a first attach to activity A ties the wrapper to A. Moving the same instance to
        // activity B makes findActivity return A, so checkState throws. On the first attach the
        // wrapper is null and the check passes.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null ||
                        FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) ==
                                activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        this.initializeComponentContext();
        // Injects only if onAttach(Context) has not already done so.
        if (!this.injected) {
            this.injected = true;
            ((MatchesFragment_GeneratedInjector) this.generatedComponent()).injectMatchesFragment((MatchesFragment)(Object)
                                                                                                          this);
        }
    }
}
