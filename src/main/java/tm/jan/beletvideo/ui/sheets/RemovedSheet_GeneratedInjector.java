/*
 * Hilt_RemovedSheet.inject casts generatedComponent() to this type and calls it once per sheet.
 */
package tm.jan.beletvideo.ui.sheets;

public interface RemovedSheet_GeneratedInjector {
  void injectRemovedSheet(RemovedSheet removedSheet);
}
