package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_AppealSheet casts its component to this; AppealSheet declares no injected fields, so the
 * method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AppealSheet_GeneratedInjector {
  void injectAppealSheet(AppealSheet appealSheet);
}
