/*
 * Base class through which Hilt injects the live event fragment. The first attach wraps the host
 * context, creates the FragmentComponentManager lazily, and injects the LiveEventFragment via the
 * component's generated injector, guarded so it runs once. The same wrapper backs getContext and
 * the cloned layout inflater, and the ViewModel factory is wrapped by Hilt. As a result, views and
 * ViewModels made by this fragment share one component.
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

public abstract class Hilt_LiveEventFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Holds the wrapped host context. It is set by initializeComponentContext on first use and
     * then left unchanged.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Obtained from the host context alongside the wrapper. Until it is true, getContext returns
     * null whenever the fragment is unhosted.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock;
    /**
     * Keeps the two onAttach overloads from injecting the fragment twice.
     */
    public boolean injected;

    public Hilt_LiveEventFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked fast path once created. The locked recheck ensures only one manager is built
        // when threads race on first use.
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
        // Returns null once the fragment has lost its host, rather than the old wrapper, unless
        // the host context disabled that fix.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Lets this fragment's ViewModels be produced through Hilt while keeping the default
        // factory as the base.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initializeComponentContext() {
        // Runs its body only once. The wrapper keeps its first activity, which onAttach(Activity)
        // compares against later hosts.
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
        // super.onAttach(context) can call into onAttach(Activity) when hosted by an activity. If
        // injection already happened there, this is skipped.
        if (!this.injected) {
            // Set before injecting. The component must implement
            // LiveEventFragment_GeneratedInjector, and this must be a LiveEventFragment, or a cast
            // throws ClassCastException.
            this.injected = true;
            ((LiveEventFragment_GeneratedInjector) this.generatedComponent()).injectLiveEventFragment((LiveEventFragment)(Object)
                                                                                                               this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context for this fragment and clones the inflater, so inflated
        // views can reach the fragment component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Passes a layout resource id to Fragment and initializes the lock and flag like the default
     * constructor.
     */
    public Hilt_LiveEventFragment(int resource) {
        super(resource);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper =
                this.componentContext;
        // Example: a first attach to activity A binds the wrapper to A. Attaching the same
        // fragment to activity B makes findActivity return A, so the check throws. On a first
        // attach the wrapper is null and the check passes.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null ||
                        FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) ==
                                activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        this.initializeComponentContext();
        // Injects only if the other onAttach path has not.
        if (!this.injected) {
            this.injected = true;
            ((LiveEventFragment_GeneratedInjector) this.generatedComponent()).injectLiveEventFragment((LiveEventFragment)(Object)
                                                                                                               this);
        }
    }
}
