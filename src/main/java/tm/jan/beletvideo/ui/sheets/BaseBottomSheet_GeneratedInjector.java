package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_BaseBottomSheet casts its component to this; BaseBottomSheet declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseBottomSheet_GeneratedInjector {
  void injectBaseBottomSheet(BaseBottomSheet baseBottomSheet);
}
