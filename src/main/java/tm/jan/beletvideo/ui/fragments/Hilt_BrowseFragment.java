/*
 * Prepares BrowseFragment, which the casts require to be the runtime class, for Hilt injection.
 * Attaching wraps the host context once, lazily creates a FragmentComponentManager, and injects
 * through the component cast to BrowseFragment_GeneratedInjector, with the injected flag limiting
 * this to one time. The wrapper then answers getContext, and the ViewModel factory and layout
 * inflater are passed through Hilt's fragment helpers.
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

public abstract class Hilt_BrowseFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Read once from the base context at first initialization. When true, getContext keeps
     * returning the wrapper even after the base context has become null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BrowseFragment() {
        super();
    }

    public Hilt_BrowseFragment(int contentLayoutId) {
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
        // Before any attach this flag is still false, so a fragment that has never attached
        // returns null here.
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
            // Reads the flag from the same base context the wrapper was built from; the two
            // assignments happen together, and only once.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        if (!injected) {
            injected = true;
            BrowseFragment_GeneratedInjector injector = (BrowseFragment_GeneratedInjector) generatedComponent();
            BrowseFragment fragment = (BrowseFragment) this;
            injector.injectBrowseFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // Checked before initializeComponentContext because that call does nothing once the
        // wrapper exists. Without this test, a fragment moved to another activity would keep the
        // old wrapper.
        Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            BrowseFragment_GeneratedInjector injector = (BrowseFragment_GeneratedInjector) generatedComponent();
            BrowseFragment fragment = (BrowseFragment) this;
            injector.injectBrowseFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper carrying this fragment, so views inflated for it
        // get a context linked to this fragment rather than only the activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
