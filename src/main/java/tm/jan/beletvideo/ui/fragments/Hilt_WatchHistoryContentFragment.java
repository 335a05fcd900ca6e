/*
 * Hooks WatchHistoryContentFragment into dependency injection through a base class over androidx
 * Fragment. Only the implicit no-argument constructor exists, since none is declared. On attach,
 * it builds a context wrapper once and has the fragment component, created lazily under a lock,
 * inject the instance through WatchHistoryContentFragment_GeneratedInjector. The injected flag
 * makes that happen once. getContext, the layout inflater and the view-model factory are then
 * served in component-aware form, and onAttach casts this to WatchHistoryContentFragment.
 */
package tm.jan.beletvideo.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WatchHistoryContentFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Only initializeComponentContext assigns it, and only while null, so the first wrapper is kept.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so that readers outside the lock in generatedComponent see a completely constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes injection one-time even if onAttach runs through both overloads or more than once.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The first caller builds the manager while holding the lock; the inner check keeps a thread
    // that waited from building another.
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
    // A true flag can only follow creation of componentContext, so that wrapper is returned even
    // without a host context; with the flag false, a missing host context yields null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Raises IllegalStateException if an existing wrapper points to a different activity than this
    // attach supplies.
    Preconditions.checkState(componentContext == null
      || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((WatchHistoryContentFragment_GeneratedInjector) generatedComponent()).injectWatchHistoryContentFragment((WatchHistoryContentFragment) this);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((WatchHistoryContentFragment_GeneratedInjector) generatedComponent()).injectWatchHistoryContentFragment((WatchHistoryContentFragment) this);
    }
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Both calls read the host context, so this must come after super.onAttach; the null check
      // turns later calls into no-ops.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per call lets inflated views reach the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory serves view models that the Hilt factory does not create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
