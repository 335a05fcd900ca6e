package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_DevicesActivity casts its component to this; DevicesActivity declares no injected fields, so
 * the method sets nothing.
 */
public interface DevicesActivity_GeneratedInjector {
  void injectDevicesActivity(DevicesActivity devicesActivity);
}
