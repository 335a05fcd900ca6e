/*
 * Attaches CategoriesFragment, which the casts require to be the runtime class, to a Hilt fragment
 * component. On the first attach the host context is wrapped, a FragmentComponentManager is
 * created lazily with double-checked locking, and the component, cast to
 * CategoriesFragment_GeneratedInjector, injects this instance once. From then on getContext
 * returns the wrapper, and both ViewModel creation and layout inflation are routed through Hilt's
 * fragment helpers.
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

public abstract class Hilt_CategoriesFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * A lock object used only to create componentManager. It is final so that every thread
     * synchronizes on the same instance.
     */
    public final Object componentManagerLock = new Object();
    /**
     * A one-way flag: once it is true, neither onAttach overload injects again for the life of
     * this instance.
     */
    public boolean injected = false;

    public Hilt_CategoriesFragment() {
        super();
    }

    /**
     * Hands the layout id to Fragment so that its default onCreateView inflates it.
     */
    public Hilt_CategoriesFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    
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
        // Keeps the base rule that a detached fragment has no context. The exception is when the
        // flag read at first initialization disables this, in which case the wrapper from the
        // earlier attach is still returned.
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
        if (componentContext == null) {
            componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Both casts fail unless the component implements CategoriesFragment_GeneratedInjector
            // and this object is a CategoriesFragment.
            CategoriesFragment_GeneratedInjector injector = (CategoriesFragment_GeneratedInjector) generatedComponent();
            CategoriesFragment fragment = (CategoriesFragment) this;
            injector.injectCategoriesFragment(fragment);
        }
    }

    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            CategoriesFragment_GeneratedInjector injector = (CategoriesFragment_GeneratedInjector) generatedComponent();
            CategoriesFragment fragment = (CategoriesFragment) this;
            injector.injectCategoriesFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater's context wraps the original and carries this fragment, so views
        // inflated here are linked to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
