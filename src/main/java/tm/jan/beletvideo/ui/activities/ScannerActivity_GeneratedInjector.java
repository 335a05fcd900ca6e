package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_ScannerActivity casts its component to this; ScannerActivity declares no injected fields, so
 * the method sets nothing.
 */
public interface ScannerActivity_GeneratedInjector {
  void injectScannerActivity(ScannerActivity scannerActivity);
}
