package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_ExpandedBottomSheet casts its component to this; ExpandedBottomSheet declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExpandedBottomSheet_GeneratedInjector {
  void injectExpandedBottomSheet(ExpandedBottomSheet expandedBottomSheet);
}
