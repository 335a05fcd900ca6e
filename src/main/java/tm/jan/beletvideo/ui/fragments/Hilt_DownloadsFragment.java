/*
 * Abstract base for DownloadsFragment, which the injection call casts this to, adding Hilt
 * injection to the fragment lifecycle. On attach it builds a component-bound context wrapper once,
 * then gets the generated component from a lazily created manager and injects the fragment, at
 * most once per instance. Afterwards getContext and the layout inflater use that wrapper instead
 * of the host context, and ViewModel creation goes through a factory supplied by Hilt.
 */
package tm.jan.beletvideo.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A class extending {@link Fragment}, injected with a Dagger Hilt component. Uses a generated
 * {@link ContextWrapper} as its {@link Context}.
 */
public abstract class Hilt_DownloadsFragment extends Fragment
    implements GeneratedComponentManager<Object> {
  @SuppressWarnings("ContextWrapper")
  public ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked null check in generatedComponent sees a fully built manager when
   * another thread has already published it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  /**
   * Both onAttach overloads run the injection step, so this flag limits injection to one pass even
   * if both run or the fragment is attached again.
   */
  public boolean injected = false;

  public Hilt_DownloadsFragment() {
  }

  public Hilt_DownloadsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // super.onAttach runs first so the wrapper is built from a context that is already set;
    // reattaching to an activity other than the one behind the existing wrapper fails this check.
    Preconditions.checkState(
        componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((DownloadsFragment_GeneratedInjector) this.generatedComponent())
        .injectDownloadsFragment((DownloadsFragment) this);
    }
  }

  // Inflates views with a context wrapper bound to this fragment's component.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((DownloadsFragment_GeneratedInjector) this.generatedComponent())
        .injectDownloadsFragment((DownloadsFragment) this);
    }
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext because the overridden getContext calls back into this method and
      // would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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
    // After detach super.getContext is null: with disableGetContextFix false this returns null,
    // and with it true the wrapper built on attach is still returned.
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
}
