/*
 * Base class that makes the library fragment injectable by Hilt. Attaching builds a context
 * wrapper once, then asks a lazily created FragmentComponentManager for the component and injects
 * the LibraryFragment instance through its generated injector, at most once. The wrapped context
 * is then what getContext returns, what the inflater is cloned around and what the ViewModel
 * factory is paired with. This lets later view inflation and ViewModel creation draw from the same
 * fragment component.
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

public abstract class Hilt_LibraryFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Cached wrapper around the host context. It is null until initializeComponentContext first
     * runs and is kept for good afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so threads passing the unlocked check in generatedComponent see a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context when the wrapper is first built. When false, getContext returns
     * null for an unhosted fragment.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock;
    /**
     * Guards against a second injection, since either onAttach overload can run the injection.
     */
    public boolean injected;

    public Hilt_LibraryFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking on every call. The second, under the lock, keeps
        // concurrent first callers from creating two managers.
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
        // With no host, super.getContext() is null, and the cached wrapper is withheld unless the
        // host context disabled this check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Lets ViewModels requested by this fragment be built through Hilt on top of the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initializeComponentContext() {
        // Builds the wrapper only once. Later hosts do not replace it, and onAttach(Activity)
        // relies on that to spot a different activity.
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
        // If super.onAttach(context) passed through onAttach(Activity), injection already happened
        // there and this is skipped.
        if (!this.injected) {
            // The flag is flipped before injecting. The component must implement
            // LibraryFragment_GeneratedInjector, and this must be a LibraryFragment, or a cast
            // fails.
            this.injected = true;
            ((LibraryFragment_GeneratedInjector) this.generatedComponent()).injectLibraryFragment((LibraryFragment)(Object)
                                                                                                         this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // Returns a copy of the inflater whose context is wrapped for this fragment, so inflated
        // views can look up its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Variant taking a layout resource id for Fragment. It still creates the lock and clears the
     * flag.
     */
    public Hilt_LibraryFragment(int resource) {
        super(resource);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper =
                this.componentContext;
        // Example: after a first attach to activity A, the wrapper resolves to A. Reattaching the
        // same instance to activity B fails this check and throws. A first attach passes because
        // the wrapper is null.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null ||
                        FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) ==
                                activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        this.initializeComponentContext();
        // Only the first of the two onAttach paths to arrive injects.
        if (!this.injected) {
            this.injected = true;
            ((LibraryFragment_GeneratedInjector) this.generatedComponent()).injectLibraryFragment((LibraryFragment)(Object)
                                                                                                         this);
        }
    }
}
