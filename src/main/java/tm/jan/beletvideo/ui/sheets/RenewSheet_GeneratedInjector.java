/*
 * Hilt_RenewSheet.inject casts generatedComponent() to this type and calls it once per sheet.
 */
package tm.jan.beletvideo.ui.sheets;

public interface RenewSheet_GeneratedInjector {
  void injectRenewSheet(RenewSheet renewSheet);
}
