/*
 * Connects AllSubsFragment, which the casts require to be the runtime class, to a Hilt fragment
 * component. The first attach wraps the host context, creates a FragmentComponentManager under
 * componentManagerLock, and hands this instance to the component viewed as
 * AllSubsFragment_GeneratedInjector; the injected flag blocks a second injection. Afterwards
 * getContext returns the wrapper, ViewModels come from Hilt's fragment factory, and inflated views
 * get a context tied to this fragment.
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

public abstract class Hilt_AllSubsFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AllSubsFragment() {
        super();
    }

    /**
     * Passes the layout resource to Fragment, whose default onCreateView then inflates that
     * layout.
     */
    public Hilt_AllSubsFragment(int contentLayoutId) {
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
        // Every call returns whatever the single manager yields; the manager object itself is
        // created only once per fragment instance.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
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

    /**
     * Runs only while componentContext is null, so the wrapper and the flag are fixed by the first
     * attach and reused by every later one.
     */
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
            AllSubsFragment_GeneratedInjector injector = (AllSubsFragment_GeneratedInjector) generatedComponent();
            AllSubsFragment fragment = (AllSubsFragment) this;
            injector.injectAllSubsFragment(fragment);
        }
    }

    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedActivity = componentContext;
        // On a re-attach, the old wrapper must still lead to this same activity. A different
        // activity fails here instead of silently keeping a wrapper bound to the previous one.
        Preconditions.checkState(
            wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        if (!injected) {
            injected = true;
            AllSubsFragment_GeneratedInjector injector = (AllSubsFragment_GeneratedInjector) generatedComponent();
            AllSubsFragment fragment = (AllSubsFragment) this;
            injector.injectAllSubsFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The clone keeps the inflater's settings but uses a wrapper that carries this fragment,
        // so views inflated through it see a context linked to this fragment and not only to the
        // activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
