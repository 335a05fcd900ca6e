package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_DeleteDeviceSheet casts its component to this; DeleteDeviceSheet declares no injected
 * fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteDeviceSheet_GeneratedInjector {
  void injectDeleteDeviceSheet(DeleteDeviceSheet deleteDeviceSheet);
}
