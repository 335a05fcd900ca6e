package tm.jan.beletvideo.ui.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for FullscreenDownloadSheet. Its lifecycle hooks are final, so subclasses cannot bypass the
 * context wrapping or the one-time inject().
 */
public abstract class Hilt_FullscreenDownloadSheet extends ExpandedBottomSheet {

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public boolean injected = false;

    /**
     * Returns the Hilt-wrapped context, or null while the fragment has no context of its own.
     **/
    @Override
    public final Context getContext() {
        // A null base context gives null unless an earlier initialisation set
        // disableGetContextFix; in that case the cached wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Created at most once per instance, so later calls keep the first wrapper.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read only together with the first wrapper, so this flag never changes afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before the cast, so any later attach skips this block.
            injected = true;
            FullscreenDownloadSheet_GeneratedInjector injector = (FullscreenDownloadSheet_GeneratedInjector) generatedComponent();
            FullscreenDownloadSheet sheet = (FullscreenDownloadSheet)this;
            injector.injectFullscreenDownloadSheet(sheet);
        }
    }

    /**
     * This override guarantees that our base context (or any subclass) are also wrapped in
     * ContextWrapper.
     **/
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * This override guarantees that inflated layouts also have our custom context wrapper as needed.
     **/
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity.
        ContextWrapper componentContext = this.componentContext;
        // Passes on first attach, before any wrapper exists, or when the same activity attaches
        // again.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}
