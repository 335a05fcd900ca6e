package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_EventOptionsBottomSheet casts its component to this; EventOptionsBottomSheet declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EventOptionsBottomSheet_GeneratedInjector {
  void injectEventOptionsBottomSheet(EventOptionsBottomSheet eventOptionsBottomSheet);
}
