/*
 * Hilt_ZoomSheet.inject casts generatedComponent() to this type and calls it once per sheet.
 */
package tm.jan.beletvideo.ui.sheets;

public interface ZoomSheet_GeneratedInjector {
  void injectZoomSheet(ZoomSheet zoomSheet);
}
