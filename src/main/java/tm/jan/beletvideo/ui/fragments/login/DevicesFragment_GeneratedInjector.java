package tm.jan.beletvideo.ui.fragments.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_DevicesFragment casts its component to this; DevicesFragment declares no injected fields, so
 * the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DevicesFragment_GeneratedInjector {
  void injectDevicesFragment(DevicesFragment devicesFragment);
}
