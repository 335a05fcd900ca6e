/*
 * Hilt_RegisterSheet.inject casts generatedComponent() to this type and calls it once per sheet.
 */
package tm.jan.beletvideo.ui.sheets;

public interface RegisterSheet_GeneratedInjector {
  void injectRegisterSheet(RegisterSheet registerSheet);
}
