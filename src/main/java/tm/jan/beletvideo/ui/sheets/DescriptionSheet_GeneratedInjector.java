package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_DescriptionSheet casts its component to this; DescriptionSheet declares no injected fields,
 * so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DescriptionSheet_GeneratedInjector {
  void injectDescriptionSheet(DescriptionSheet descriptionSheet);
}
