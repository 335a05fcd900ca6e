/*
 * Base class that plugs the home fragment into Hilt injection. On the first attach,
 * initializeComponentContext wraps the host context once, and generatedComponent lazily builds a
 * FragmentComponentManager. The resulting component is cast to the generated injector and injects
 * the concrete subclass, and the injected flag keeps this to a single call. Afterwards getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory hand out the wrapped context, a
 * wrapped inflater and a Hilt-aware factory, so views and ViewModels created later reach the same
 * component.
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

public abstract class Hilt_HomeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context. It is built once by initializeComponentContext, is null
     * until the first attach or hosted getContext call, and is never cleared afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is built. While it is false, getContext reports
     * null whenever the fragment has no host.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock;
    /**
     * Set before injecting, so the two onAttach overloads inject only once between them.
     */
    public boolean injected;

    public Hilt_HomeFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from each building one.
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
        // After detach the base context is null, so this returns null instead of the stale cached
        // wrapper, unless the host disabled this behavior.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so ViewModels for this fragment can be created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper. Later calls keep it even under a new host, which
        // is what onAttach(Activity) checks against.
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
        // super.onAttach(context) may already have reached onAttach(Activity) for an activity host
        // and injected there, in which case this branch is skipped.
        if (!this.injected) {
            // The component must implement HomeFragment_GeneratedInjector, and this instance must
            // be a HomeFragment, or the casts throw ClassCastException.
            this.injected = true;
            ((HomeFragment_GeneratedInjector) this.generatedComponent()).injectHomeFragment((HomeFragment)(Object)
                                                                                                    this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a context wrapper tied to this fragment, so views inflated
        // with it can reach the fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Hands a layout resource id to Fragment. The lock and flag are set here too, because each
     * constructor must initialize them.
     */
    public Hilt_HomeFragment(int resource) {
        super(resource);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper =
                this.componentContext;
        // Attached first to activity A, the wrapper stays bound to A. A later attach to activity B
        // makes findActivity return A, not B, so checkState throws with this message. On the first
        // attach the wrapper is null and the check passes.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null ||
                        FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) ==
                                activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        this.initializeComponentContext();
        // Skipped if the other overload has already injected.
        if (!this.injected) {
            this.injected = true;
            ((HomeFragment_GeneratedInjector) this.generatedComponent()).injectHomeFragment((HomeFragment)(Object)
                                                                                                    this);
        }
    }
}
