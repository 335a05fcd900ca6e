/*
 * Base class that gives the liked-videos fragment Hilt field injection. On attach it creates one
 * context wrapper, builds the FragmentComponentManager on first use, and injects the
 * LikedVideosFragment through the component's generated injector. The injected flag makes this
 * happen at most once. getContext, the cloned layout inflater and the default ViewModel factory
 * are all routed through the wrapper or Hilt, so everything created from this fragment afterwards
 * shares its component.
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

public abstract class Hilt_LikedVideosFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Context wrapper created on the first initializeComponentContext call and reused from then
     * on; null before any attach.
     */
    public ContextWrapper componentContext;
    /**
     * Marked volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read once from the host context with the wrapper. If false, getContext yields null while the
     * fragment is detached.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock;
    /**
     * Ensures injection runs once even though both onAttach overloads try it.
     */
    public boolean injected;

    public Hilt_LikedVideosFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Lock only while the manager is still null. The repeated test inside the lock keeps a
        // single instance when two threads race.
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
        // A detached fragment has a null base context, and this hides the cached wrapper then,
        // unless the host context turned the check off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Combines the default factory with Hilt so this fragment's ViewModels can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initializeComponentContext() {
        // Creates the wrapper on the first call only. Reattaching does not rebuild it, and
        // onAttach(Activity) uses this to detect a new activity.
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
        // super.onAttach(context) can route through onAttach(Activity) for an activity host. If
        // injection already ran there, this branch skips it.
        if (!this.injected) {
            // The flag is set before the call. The component must implement
            // LikedVideosFragment_GeneratedInjector, and the instance must be a
            // LikedVideosFragment, or a ClassCastException follows.
            this.injected = true;
            ((LikedVideosFragment_GeneratedInjector) this.generatedComponent()).injectLikedVideosFragment((LikedVideosFragment)(Object)
                                                                                                                  this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so views inflated for this fragment can
        // reach its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Accepts a layout resource id for Fragment, and still sets up the lock and the injected flag.
     */
    public Hilt_LikedVideosFragment(int resource) {
        super(resource);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper =
                this.componentContext;
        // The wrapper is tied to the activity of the first attach. Attached to A and then to B,
        // findActivity gives A, which is not B, so checkState throws. A null wrapper on first
        // attach always passes.
        Preconditions.checkState(
                viewComponentManager$FragmentContextWrapper == null ||
                        FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) ==
                                activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        this.initializeComponentContext();
        // Skips the injection if onAttach(Context) already injected.
        if (!this.injected) {
            this.injected = true;
            ((LikedVideosFragment_GeneratedInjector) this.generatedComponent()).injectLikedVideosFragment((LikedVideosFragment)(Object)
                                                                                                                  this);
        }
    }
}
