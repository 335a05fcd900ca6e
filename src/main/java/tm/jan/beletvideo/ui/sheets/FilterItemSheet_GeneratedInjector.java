package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_FilterItemSheet casts its component to this; FilterItemSheet declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FilterItemSheet_GeneratedInjector {
  void injectFilterItemSheet(FilterItemSheet filterItemSheet);
}
