/*
 * Hilt_TrialSheet.inject casts generatedComponent() to this type and calls it once per sheet.
 */
package tm.jan.beletvideo.ui.sheets;

public interface TrialSheet_GeneratedInjector {
  void injectTrialSheet(TrialSheet trialSheet);
}
