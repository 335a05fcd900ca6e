/*
 * Injects AllTransactionsFragment, which the casts require to be the runtime class, through a Hilt
 * fragment component when it first attaches. A lazily created FragmentComponentManager supplies
 * the component, which is cast to AllTransactionsFragment_GeneratedInjector and used once, guarded
 * by the injected flag. The host context is wrapped once and that wrapper then backs getContext,
 * while ViewModel and inflater lookups also pass through Hilt's fragment helpers.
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

public abstract class Hilt_AllTransactionsFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that a manager assigned inside the lock is visible, fully constructed, to
     * threads that take the unlocked path.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AllTransactionsFragment() {
        super();
    }

    public Hilt_AllTransactionsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test keeps later calls cheap, and the inner test stops
        // two threads racing here from each building a manager.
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
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory, which receives the default as
        // its delegate. ViewModel lookups in this fragment that rely on the default factory use
        // the result.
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
        // The base call runs first so that super.getContext() is already set when the wrapper is
        // built from it.
        super.onAttach(context);

        initializeComponentContext();
        if (!injected) {
            injected = true;
            AllTransactionsFragment_GeneratedInjector injector = (AllTransactionsFragment_GeneratedInjector) generatedComponent();
            AllTransactionsFragment fragment = (AllTransactionsFragment) this;
            injector.injectAllTransactionsFragment(fragment);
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
        // For activity hosts this overload is reached first, because the base onAttach(Context)
        // calls it. The cast of this to AllTransactionsFragment throws ClassCastException if the
        // runtime class is a different subclass.
        if (!injected) {
            injected = true;
            AllTransactionsFragment_GeneratedInjector injector = (AllTransactionsFragment_GeneratedInjector) generatedComponent();
            AllTransactionsFragment fragment = (AllTransactionsFragment) this;
            injector.injectAllTransactionsFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
